/*
 * Models one page of contract archive records: the top level carries ret and msg with the page
 * under data, and each ListBean row links back to a bid and a review by integer ids and points to
 * four separate document URLs. Fields are public and each getter simply returns its field.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of contract archives (marketingContractSign). */
public class MarketmanageContractFileListBean {
    public int ret;
    public String msg;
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
             * bidId and reviewId are plain ints, so a row with no link read into it shows 0 for
             * both rather than null.
             */
            public int bidId;
            public int reviewId;
            public int isLaunchedNext;
            public String projectName;
            public String bidNo;
            public String contractName;
            /**
             * Four independent URL strings, each of which may be null on its own; code opening a
             * document must test the one it uses.
             */
            public String businessUrl;
            public String technologyUrl;
            public String safetyUrl;
            public String contractUrl;
            public String createrName;
            public String createTime;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getReviewId() { return reviewId; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getProjectName() { return projectName; }
            public String getBidNo() { return bidNo; }
            public String getContractName() { return contractName; }
            public String getBusinessUrl() { return businessUrl; }
            public String getTechnologyUrl() { return technologyUrl; }
            public String getSafetyUrl() { return safetyUrl; }
            public String getContractUrl() { return contractUrl; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
        }
    }
}
