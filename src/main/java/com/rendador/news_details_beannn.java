/*
 * Holds one announcement's status code, message and a DataBean of content, media lists, source,
 * issuer, release time and view count. Every field is read-only here and nothing assigns it, so
 * absent Strings stay null and absent ints 0.
 */
package com.rendador;

/**
 * api-m/announcements/selectById: one news item (ret 201 = not to be shown); pictures, attachments
 * (addresses and names) and videos are comma-separated lists.
 */
public class news_details_beannn {
    /**
     * A missing ret reads as 0, so a check against 201 treats an absent code like any other value
     * that is not 201.
     */
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String body;
        /**
         * body and richText are separate Strings; nothing here chooses between them or keeps them
         * in step.
         */
        private String richText;
        private String homepic;
        private String picUrls;
        private String attachmentAddress;
        private String attachmentName;
        private String videoUrl;
        private String source;
        private String issuerName;
        private String releaseTime;
        /**
         * An int, so an absent view count reads as 0.
         */
        private int checkNum;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getRichText() {
            return richText;
        }

        public String getHomepic() {
            return homepic;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getAttachmentAddress() {
            return attachmentAddress;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getSource() {
            return source;
        }

        public String getIssuerName() {
            return issuerName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getCheckNum() {
            return checkNum;
        }
    }
}
