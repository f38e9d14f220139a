package com.lordavel.data_bean;

import com.branerex.data_bean.listview_demo_bean;

/**
 * The /siteApi/goodsList reply as this screen reads it: the same goods page as listview_demo_bean.
 */
public class mlstlistc_bean extends listview_demo_bean {
}
