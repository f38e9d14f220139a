package com.ixratix.data_bean;

/** siteApi/goodsList as cshenpi_liucheng reads it. */
public class cshenpi_liucheng_bean extends siteApi_list_bean {
}
