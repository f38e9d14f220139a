package com.rendador;

import com.ixratix.data_bean.siteApi_list_bean;

/**
 * A page of the goods list (siteApi/goodsList): data holds the goods of the page.
 */
public class product_bean extends siteApi_list_bean {
}
