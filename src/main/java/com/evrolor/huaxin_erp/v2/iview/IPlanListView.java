/*
 * Receives a raw, untyped List, so implementations must cast elements themselves.
 */
package com.evrolor.huaxin_erp.v2.iview;

import java.util.List;

public interface IPlanListView {

    void bindData(List list);
}
