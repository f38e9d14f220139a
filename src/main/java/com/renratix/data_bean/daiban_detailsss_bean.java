/*
 * Maps the single data object of the detail response into nine string fields, read back through
 * plain getters. Nothing here converts or checks them, so dates, urgency and media references stay
 * as the raw strings sent, and any member the response omits reads as null.
 */
package com.renratix.data_bean;

/**
 * api-m/userTransactionInstance/selectByPrimaryKey, the fields the approval detail reads.
 */
public class daiban_detailsss_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String formName;
        /**
         * The field names are the JSON member names the parser matches, so this one binds only to
         * a member spelled exactly fromDataId.
         */
        private String fromDataId;
        private String workflowId;
        private String caseName;
        private String annex;
        private String urgentLevel;
        private String expire;
        private String picture;
        private String video;

        public String getFormName() {
            return formName;
        }

        public String getFromDataId() {
            return fromDataId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public String getCaseName() {
            return caseName;
        }

        public String getAnnex() {
            return annex;
        }

        public String getUrgentLevel() {
            return urgentLevel;
        }

        public String getExpire() {
            return expire;
        }

        public String getPicture() {
            return picture;
        }

        public String getVideo() {
            return video;
        }
    }
}
