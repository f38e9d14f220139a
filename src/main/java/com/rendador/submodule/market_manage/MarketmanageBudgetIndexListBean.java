/*
 * Holds one reply for the budget index list: a status int and a message at the top, a page object
 * under data, and the page's rows in data.list. Every field is public and has a getter that
 * returns it unchanged, so readers can use either; nothing here validates, copies or computes.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of budget indexes (marketingBudget). */
public class MarketmanageBudgetIndexListBean {
    public int ret;
    public String msg;
    /**
     * A reference field, so it stays null unless something assigns it; check it before reaching
     * into the page with getData().getList().
     */
    public DataBean data;
    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        public int pageNum;
        public int pageSize;
        public int total;
        public List<ListBean> list;
        public int getPageNum() { return pageNum; }
        public int getPageSize() { return pageSize; }
        public int getTotal() { return total; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            public int id;
            /**
             * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
             */
            public int isLaunchedNext;
            public String projectName;
            public String bidNo;
            public String contractName;
            public String attachmentUrl;
            public String redTape;
            public String visibleUserlName;
            public String createrName;
            public String createTime;
            public int getId() { return id; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getProjectName() { return projectName; }
            public String getBidNo() { return bidNo; }
            public String getContractName() { return contractName; }
            public String getAttachmentUrl() { return attachmentUrl; }
            public String getRedTape() { return redTape; }
            public String getVisibleUserlName() { return visibleUserlName; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
        }
    }
}
