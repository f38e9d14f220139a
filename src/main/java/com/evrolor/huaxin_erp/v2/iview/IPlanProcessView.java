/*
 * Empty callback contract; implementing it adds no methods to a class.
 */
package com.evrolor.huaxin_erp.v2.iview;

public interface IPlanProcessView {

}
