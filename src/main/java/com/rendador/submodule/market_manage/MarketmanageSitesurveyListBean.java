/*
 * Holds a page of site survey reports under the ret, msg and data envelope. Each ListBean row
 * points to a bid by bidId and records when the report was made, who carried it out and why, the
 * base case, a preliminary conclusion, a feasibility judgement and remarks, all as free text, plus
 * creator and creation time.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** A page of site surveys (marketingSiteSurvey). */
public class MarketmanageSitesurveyListBean {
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
             * bidId is the only link from a survey to its bid; as an int it reads 0 when nothing
             * set it.
             */
            public int bidId;
            public int isLaunchedNext;
            public String projectName;
            public String bidNo;
            /**
             * Both reportTime and createTime are strings, so ordering rows by time needs parsing
             * first.
             */
            public String reportTime;
            public String executor;
            public String ownerName;
            public String executorPurpose;
            public String baseCase;
            public String preliminaryConclusion;
            /**
             * feasibility is text rather than a flag, so tests on it must compare strings and
             * handle null.
             */
            public String feasibility;
            public String remark;
            public String createrName;
            public String createTime;
            public int getId() { return id; }
            public int getBidId() { return bidId; }
            public int getIsLaunchedNext() { return isLaunchedNext; }
            public String getProjectName() { return projectName; }
            public String getBidNo() { return bidNo; }
            public String getReportTime() { return reportTime; }
            public String getExecutor() { return executor; }
            public String getOwnerName() { return ownerName; }
            public String getExecutorPurpose() { return executorPurpose; }
            public String getBaseCase() { return baseCase; }
            public String getPreliminaryConclusion() { return preliminaryConclusion; }
            public String getFeasibility() { return feasibility; }
            public String getRemark() { return remark; }
            public String getCreaterName() { return createrName; }
            public String getCreateTime() { return createTime; }
        }
    }
}
