/*
 * Carries a page of contract review rows under the ret, msg and data envelope. Each row ties to a
 * bid through bidId and carries a numeric state, the contract's terms as text, and URLs for the
 * business, technology and safety files plus a letter of acceptance. Unlike the archive page there
 * is no reviewId here, and the fourth document is a letter of acceptance rather than a contract.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of contract reviews with countersign (marketingContractReview). */
public class MarketmanageContractRjsListBean {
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
            public int bidId;
            /**
             * state is a bare int with no constants defined here, and when unset it reads 0.
             */
            public int state;
            public int isLaunchedNext;
            public String projectName;
            public String bidNo;
            public String contractName;
            /**
             * Money, period and rate are strings; callers must parse them before arithmetic, and
             * Double.parseDouble throws on null or on text such as "12%".
             */
            public String contractMoney;
            public String contractPeriod;
            public String oppositeSideName;
            public String rate;
            public String payType;
            public String scopeOfWorkDescribe;
            public String businessUrl;
            public String technologyUrl;
            public String safetyUrl;
            public String letterOfAcceptanceUrl;
            public String createrName;
            public String createTime;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getState() { return state; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getProjectName() { return projectName; }
            public String getBidNo() { return bidNo; }
            public String getContractName() { return contractName; }
            public String getContractMoney() { return contractMoney; }
            public String getContractPeriod() { return contractPeriod; }
            public String getOppositeSideName() { return oppositeSideName; }
            public String getRate() { return rate; }
            public String getPayType() { return payType; }
            public String getScopeOfWorkDescribe() { return scopeOfWorkDescribe; }
            public String getBusinessUrl() { return businessUrl; }
            public String getTechnologyUrl() { return technologyUrl; }
            public String getSafetyUrl() { return safetyUrl; }
            public String getLetterOfAcceptanceUrl() { return letterOfAcceptanceUrl; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
        }
    }
}
