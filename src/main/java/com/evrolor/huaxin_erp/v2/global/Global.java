/*
 * Shared int and string constants; several groups reuse the same values, e.g. MONTH, DEV_OPS,
 * WAIT_APPLY and DEPARTMENT_SELE are all 1, so a bare value cannot tell which group it came from.
 */
package com.evrolor.huaxin_erp.v2.global;

public interface Global {

    int DEV_OPS = 1;

    int SAFE_MANAGER = 11;

    int MONTH = 1;

    /**
     * Text form of MONTH; changing one without the other makes them disagree.
     */
    String MONTH_STR = "1";

    int WEEK = 2;

    String WEEK_STR = "2";

    int WAIT_CHECK = 2;

    int DEPARTMENT_SELE = 1;

    int DEPARTMENT_PROJECT = 2;

    int WAIT_APPLY = 1;

    int SUCCESS = 200;

    int REJECT = 2;

    int CROSS = 3;

    int RUNNING = 0;

    String DOWNLOAD_PATH = "/erp/";

    int COMPETE = 2;

    int WORKFLOW_TYPE_MEET_APPLY = 1;//会议申请
    int WORKFLOW_TYPE_QJ_APPLY = 2;//请假申请
    int WORKFLOW_TYPE_CAR_APPLY = 3;//用车申请
    int WORKFLOW_TYPE_OUT_APPLY = 4;//出差申请
    int WORKFLOW_TYPE_MANNER_APPLY = 5;//采购申请
    int WORKFLOW_TYPE_PLAN_APPLY = 6;//自定义申请

    int WORK_PLAN = 6;

}
