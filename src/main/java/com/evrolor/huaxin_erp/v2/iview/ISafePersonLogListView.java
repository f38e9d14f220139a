/*
 * Declares no members of its own beyond those inherited from IPageView.
 */
package com.evrolor.huaxin_erp.v2.iview;

import com.evrolor.huaxin_erp.v2.base.IPageView;

public interface ISafePersonLogListView extends IPageView {



}
