/*
 * Represents a page of contract negotiation records inside a ret, msg and data envelope. Each row
 * links to a bid and a review by integer ids and stores when and with whom the negotiation took
 * place, which departments took part, what was discussed and its result, all as text, plus two int
 * flags.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of contract negotiations (marketingContractNegotiate). */
public class MarketmanageContractTalkListBean {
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
            public int reviewId;
            /**
             * isSuccess and isLaunchedNext are ints, not booleans, so values other than the one a
             * caller tests for must be handled; an unset one reads 0.
             */
            public int isSuccess;
            public int isLaunchedNext;
            public String projectName;
            public String bidNo;
            public String contractName;
            /**
             * negotiateDate is text, not a date type; sorting or comparing rows by it compares
             * characters unless it is parsed first.
             */
            public String negotiateDate;
            public String remark;
            public String oppositeSideName;
            public String manageDepartment;
            public String organizationDepartment;
            public String participant;
            public String negotiateContent;
            public String negotiateResult;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getReviewId() { return reviewId; }
            public int getIsSuccess() { return isSuccess; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getProjectName() { return projectName; }
            public String getBidNo() { return bidNo; }
            public String getContractName() { return contractName; }
            public String getNegotiateDate() { return negotiateDate; }
            public String getRemark() { return remark; }
            public String getOppositeSideName() { return oppositeSideName; }
            public String getManageDepartment() { return manageDepartment; }
            public String getOrganizationDepartment() { return organizationDepartment; }
            public String getParticipant() { return participant; }
            public String getNegotiateContent() { return negotiateContent; }
            public String getNegotiateResult() { return negotiateResult; }
        }
    }
}
