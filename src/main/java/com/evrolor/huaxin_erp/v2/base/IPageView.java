/*
 * Callback through which a presenter hands one page of rows to a view.
 */
package com.evrolor.huaxin_erp.v2.base;

import java.util.List;

public interface IPageView
{
    <T> void fillData(List<T> ts, boolean loadmore);

}
