/*
 * Holds one application's urgency, video, attachment, expiry and picture values, all kept as text
 * under data.
 */
package com.calritor.data_bean;

/**
 * One application (api-m/userTransactionInstance/selectByPrimaryKey) as the edit screen reads it.
 */
public class shiwu_shenqing_details_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String urgentLevel;
        /**
         * video, annex and picture are plain strings; the caller must parse any structure inside
         * them.
         */
        private String video;
        private String annex;
        private String expire;
        private String picture;

        public String getUrgentLevel() {
            return urgentLevel;
        }

        public String getVideo() {
            return video;
        }

        public String getAnnex() {
            return annex;
        }

        public String getExpire() {
            return expire;
        }

        public String getPicture() {
            return picture;
        }
    }
}
