/*
 * Describes a page of workflow instances, each row carrying its own status, a user name, a case
 * name, annex text and an opaque customData value, plus a nested MarketingBidBeforeBean holding
 * the pre-bid project. Reading a project's name from a row goes through the row, then
 * getMarketingBidBefore, then getProjectName, and the middle step may be null.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of workflow instances with their pre-bid record (prebid review and buy tendering file lists). */
public class MarketmanagePrebidreviewListBean {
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
            public int status;
            public int isLaunchedNext;
            public String userName;
            public String caseName;
            public String createTime;
            public String annex;
            /**
             * Typed as Object so it accepts whatever structure arrives; callers must test its
             * runtime type, for example with instanceof, before casting.
             */
            public Object customData;
            public MarketingBidBeforeBean marketingBidBefore;
            public int getId() { return id; }
            public int getStatus() { return status; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getUserName() { return userName; }
            public String getCaseName() { return caseName; }
            public String getCreateTime() { return createTime; }
            public String getAnnex() { return annex; }
            public Object getCustomData() { return customData; }
            public MarketingBidBeforeBean getMarketingBidBefore() { return marketingBidBefore; }

            /**
             * Declared separately from the identically shaped class in the tendering file review
             * page, so the two are distinct types and a value of one cannot be assigned to the
             * other.
             */
            public static class MarketingBidBeforeBean {
                public int id;
                public String projectName;
                public String bidNo;
                public String membershipGroup;
                /**
                 * tenderFee is a double: unset it reads 0.0, and sums such as 0.1 + 0.2 give
                 * 0.30000000000000004, so totals built from it may need rounding.
                 */
                public double tenderFee;
                public String projectDescribe;
                public String ownerName;
                public String qualificationRequirement;
                public String performanceRequirements;
                public String biddingAgency;
                public int getId() { return id; }
                public String getProjectName() { return projectName; }
                public String getBidNo() { return bidNo; }
                public String getMembershipGroup() { return membershipGroup; }
                public double getTenderFee() { return tenderFee; }
                public String getProjectDescribe() { return projectDescribe; }
                public String getOwnerName() { return ownerName; }
                public String getQualificationRequirement() { return qualificationRequirement; }
                public String getPerformanceRequirements() { return performanceRequirements; }
                public String getBiddingAgency() { return biddingAgency; }
            }
        }
    }
}
