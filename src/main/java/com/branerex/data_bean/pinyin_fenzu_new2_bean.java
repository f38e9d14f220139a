package com.branerex.data_bean;

/**
 * The /siteApi/goodsList reply as this screen reads it: the same goods page as listview_demo_bean.
 */
public class pinyin_fenzu_new2_bean extends listview_demo_bean {
}
