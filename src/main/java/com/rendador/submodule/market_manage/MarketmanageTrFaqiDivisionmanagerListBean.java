/*
 * Holds a ret and msg envelope whose data is a plain list of users, each reduced to an integer id
 * and a real name.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** Users with the job 部门经理 (multiuser-anon/selectOnlyUserInf). */
public class MarketmanageTrFaqiDivisionmanagerListBean {
    public int ret;
    public String msg;
    public List<DataBean> data;
    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public int id;
        public String realName;
        public int getId() { return id; }
        public String getRealName() { return realName; }
    }
}
