/*
 * Gson-style model of a file preview reply. data is one file or regulation with its name, number,
 * drafter, effective date, reviser, update time, body text and attachment address, all strings.
 */
package com.ixratix.data_bean;

/**
 * api-m/SystemManagement/preview: one file/regulation with its text and attachment.
 */
public class zhidu_de_beannn {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds an address as text; nothing here checks its form, and it is null when the reply
         * has no attachment.
         */
        private String attachmentUrl;
        private String systemName;
        private String fileNumber;
        private String nominator;
        private String effectiveDate;
        private String reviser;
        private String updateTime;
        /**
         * Like every field here it is filled by name from the reply, so the JSON key must read
         * deputyTest exactly.
         */
        private String deputyTest;

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getFileNumber() {
            return fileNumber;
        }

        public String getNominator() {
            return nominator;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getReviser() {
            return reviser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getDeputyTest() {
            return deputyTest;
        }
    }
}
