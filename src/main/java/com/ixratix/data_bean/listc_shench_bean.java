package com.ixratix.data_bean;

/** siteApi/goodsList as listc_shench reads it. */
public class listc_shench_bean extends siteApi_list_bean {
}
