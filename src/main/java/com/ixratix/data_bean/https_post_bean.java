package com.ixratix.data_bean;

/** siteApi/goodsList as https_post reads it. */
public class https_post_bean extends siteApi_list_bean {
}
