/*
 * Holds one mailbox row as a DataBean: the mail's int id, theme, content, send time, receivers,
 * copy receivers and three media or attachment fields, all read through getters. Nothing here
 * assigns them, so absent Strings are null and an absent mailId is 0.
 */
package com.rendador.oa_home_mail;

/**
 * api-n/internalMailUser/selectOne: one mailbox row with its mail (mailId is the mail itself).
 */
public class MailDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mailId;
        private String theme;
        private String content;
        private String sendTime;
        /**
         * Ids and names of receivers and copy receivers come as separate Strings; any splitting or
         * pairing of them happens outside this class.
         */
        private String receiverIds;
        private String receiverNames;
        private String ccPeopleIds;
        private String ccPeopleNames;
        private String picUrls;
        private String videoUrls;
        private String attachment;

        public int getMailId() {
            return mailId;
        }

        public String getTheme() {
            return theme;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getReceiverIds() {
            return receiverIds;
        }

        public String getReceiverNames() {
            return receiverNames;
        }

        public String getCcPeopleIds() {
            return ccPeopleIds;
        }

        public String getCcPeopleNames() {
            return ccPeopleNames;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getVideoUrls() {
            return videoUrls;
        }

        public String getAttachment() {
            return attachment;
        }
    }
}
