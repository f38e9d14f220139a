package com.ixratix.data_bean;

/** siteApi/goodsList as mmframenttext reads it. */
public class mmframenttext_bean extends siteApi_list_bean {
}
