package com.ixratix.data_bean;

/** siteApi/goodsList as cclistctest reads it. */
public class cclistctest_bean extends siteApi_list_bean {
}
