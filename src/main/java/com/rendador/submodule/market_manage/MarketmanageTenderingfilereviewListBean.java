/*
 * Models a page of tendering file review records. Each row links to a bid by bidId, stores a
 * review deadline, an annex string and the creator and creation time, and embeds the bid's pre-bid
 * details as a MarketingBidBeforeBean, so the project name and bid number are read through that
 * nested object rather than from the row itself.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of tendering file reviews (marketingBiddingFileReview). */
public class MarketmanageTenderingfilereviewListBean {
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
            public int isLaunchedNext;
            /**
             * The deadline is a string; comparing it with the current time needs parsing, and a
             * null deadline must be handled.
             */
            public String reviewDeadline;
            public String annex;
            public String createrName;
            public String createTime;
            /**
             * May be null, in which case getMarketingBidBefore().getProjectName() throws
             * NullPointerException.
             */
            public MarketingBidBeforeBean marketingBidBefore;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getReviewDeadline() { return reviewDeadline; }
            public String getAnnex() { return annex; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
            public MarketingBidBeforeBean getMarketingBidBefore() { return marketingBidBefore; }

            /**
             * Same fields as the pre-bid class in the prebid review page but a separate type; code
             * written for one will not accept the other.
             */
            public static class MarketingBidBeforeBean {
                public int id;
                public String projectName;
                public String bidNo;
                public String membershipGroup;
                /**
                 * A double, so an absent fee reads 0.0, indistinguishable from a fee of zero.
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
