/*
 * Turns a numeric plan status into its display label through a switch, with no lookup table or
 * state.
 */
package com.evrolor.huaxin_erp.v2.global;

public class GlobalStatus {

    /**
     * 检查计划状态
     */
    public static String checkPlanStatus(int status){
        // Starts empty so codes outside 1 to 4, e.g. 0 or 5, return "" rather than null.
        String result = "";
        switch (status){
            case 1:
                result = "进行中";
                break;
            case 2:
                result = "审批拒绝";
                break;
            // Example: checkPlanStatus(3) returns "审批通过".
            case 3:
                result = "审批通过";
                break;
            case 4:
                result = "草稿";
                break;
            default:
                break;
        }
        return result;
    }

}
