package com.ixratix.data_bean;

/** siteApi/goodsList as shenpilisttext reads it. */
public class shenpilisttext_bean extends siteApi_list_bean {
}
