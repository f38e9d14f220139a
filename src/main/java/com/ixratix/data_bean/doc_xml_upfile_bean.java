package com.ixratix.data_bean;

/** siteApi/filelist as doc_xml_upfile reads it. */
public class doc_xml_upfile_bean extends siteApi_list_bean {
}
