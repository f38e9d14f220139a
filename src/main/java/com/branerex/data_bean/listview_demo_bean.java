package com.branerex.data_bean;

import com.ixratix.data_bean.siteApi_list_bean;

/** The reply of /siteApi/goodsList as listview_demo reads it: one page of goods. */
public class listview_demo_bean extends siteApi_list_bean {
}
