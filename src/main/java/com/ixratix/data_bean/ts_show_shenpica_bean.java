package com.ixratix.data_bean;

/** siteApi/malist as ts_show_shenpica reads it. */
public class ts_show_shenpica_bean extends siteApi_list_bean {
}
