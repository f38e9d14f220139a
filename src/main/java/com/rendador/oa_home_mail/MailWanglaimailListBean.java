/*
 * Holds one page of mails of a correspondence under data.list; each mail carries id, theme,
 * content, creation and send time, sender, receivers and media fields. The row type alone is
 * Serializable, so a row can be written with Java serialization while the page and its wrapper
 * cannot.
 */
package com.rendador.oa_home_mail;

import java.io.Serializable;
import java.util.List;

/**
 * api-n/internalReplyMail/getContactsMails and selectContactsMails: a page of the mails of one
 * correspondence; a mail travels to its details screen in an Intent extra.
 */
public class MailWanglaimailListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All fields are int or String, so a row serializes with no further types; no
         * serialVersionUID is declared, so the runtime derives one from the class shape and
         * changing the fields changes it.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String theme;
            private String content;
            private String createTime;
            private String sendTime;
            private int senderId;
            private String senderName;
            /**
             * receiverIds and receiverNames are separate Strings; nothing here splits or pairs
             * them.
             */
            private String receiverIds;
            private String receiverNames;
            private String picUrls;
            private String videoUrls;
            private String attachment;

            public int getId() {
                return id;
            }

            public String getTheme() {
                return theme;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getSenderId() {
                return senderId;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getReceiverIds() {
                return receiverIds;
            }

            public String getReceiverNames() {
                return receiverNames;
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
}
