/*
 * Holds a single int constant, SELECT_MONTH_TIME, equal to 1.
 */
package com.evrolor.huaxin_erp.v2.event;

public interface MsgConsract {

    int SELECT_MONTH_TIME = 1;

}
