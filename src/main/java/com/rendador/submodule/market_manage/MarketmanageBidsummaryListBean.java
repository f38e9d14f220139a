/*
 * Holds a status code, a message, paging numbers and the rows, each with ids, two int states, the
 * summary's texts, two signature fields, creator, time and a nested project record. All fields are
 * public and the getters return them unchanged. Nothing here assigns any field, so absent Strings
 * are null and absent ints 0.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of bid summaries (marketingTenderingSummary). */
public class MarketmanageBidsummaryListBean {
    public int ret;
    public String msg;
    public DataBean data;
    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        public int pageNum;
        public int pageSize;
        /**
         * total is an int beside pageNum and pageSize; none is checked here against the length of
         * list, which can also be null.
         */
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
             * isLaunchedNext and winningState are ints; an absent one reads as 0, the same as a
             * sent 0, so a check on either cannot tell the two apart.
             */
            public int isLaunchedNext;
            public int winningState;
            /**
             * This projectDescribe is separate from the one inside marketingBidBefore; nothing
             * links them, so the two can hold different text.
             */
            public String projectDescribe;
            public String dutyOfficer;
            public String tenderPople;
            /**
             * The opening date is a String; ordering or comparing rows by it needs parsing outside
             * this class.
             */
            public String bidOpeningDate;
            public String bidOpeningAdderss;
            public String tenderer;
            public String assessmentMethod;
            public String baseNumberTender;
            public String tendererAnalysis;
            public String offerAnalysis;
            public String tenderingSummary;
            public String remark;
            /**
             * dutyOfficerSign and tenderPopleSign are plain Strings with no format checked here.
             */
            public String dutyOfficerSign;
            public String tenderPopleSign;
            public String createrName;
            public String createTime;
            /**
             * Null when a row has no project; code reading the project name or fee through it must
             * check first.
             */
            public MarketingBidBeforeBean marketingBidBefore;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public int getWinningState() { return winningState; }
            public String getProjectDescribe() { return projectDescribe; }
            public String getDutyOfficer() { return dutyOfficer; }
            public String getTenderPople() { return tenderPople; }
            public String getBidOpeningDate() { return bidOpeningDate; }
            public String getBidOpeningAdderss() { return bidOpeningAdderss; }
            public String getTenderer() { return tenderer; }
            public String getAssessmentMethod() { return assessmentMethod; }
            public String getBaseNumberTender() { return baseNumberTender; }
            public String getTendererAnalysis() { return tendererAnalysis; }
            public String getOfferAnalysis() { return offerAnalysis; }
            public String getTenderingSummary() { return tenderingSummary; }
            public String getRemark() { return remark; }
            public String getDutyOfficerSign() { return dutyOfficerSign; }
            public String getTenderPopleSign() { return tenderPopleSign; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
            public MarketingBidBeforeBean getMarketingBidBefore() { return marketingBidBefore; }

            public static class MarketingBidBeforeBean {
                public int id;
                public String projectName;
                public String bidNo;
                public String membershipGroup;
                /**
                 * tenderFee is a double, so an absent fee reads as 0.0 and values can carry binary
                 * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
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
