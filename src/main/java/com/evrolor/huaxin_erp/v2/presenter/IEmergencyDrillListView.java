/*
 * Marks emergency drill list views, adding no methods beyond IPageView's own.
 */
package com.evrolor.huaxin_erp.v2.presenter;

import com.evrolor.huaxin_erp.v2.base.IPageView;

public interface IEmergencyDrillListView extends IPageView {
}
