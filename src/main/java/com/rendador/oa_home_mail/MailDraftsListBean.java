/*
 * Holds one page of mailbox rows under data.list; each row carries id, theme, times, read and
 * reply states, sender and star mark. Only the row type has setters, and only for four of its
 * fields.
 */
package com.rendador.oa_home_mail;

import java.util.List;

/**
 * api-n/internalMailUser/selectAllMail: a page of one mailbox's rows (inbox, drafts, sent,
 * deleted); the star box's rows are copied into this shape too.
 */
public class MailDraftsListBean {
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
         * The setters cover exactly id, theme, createTime and starTarget, the four fields that
         * MailStarmailListBean rows carry; a row built with the default constructor and these
         * setters keeps sendTime and senderName null and isRead, replyMailState and senderId at 0.
         */
        public static class ListBean {
            private int id;
            private String theme;
            private String createTime;
            private String sendTime;
            /**
             * isRead, replyMailState and starTarget are ints, so a value the source leaves out
             * reads as 0.
             */
            private int isRead;
            private int replyMailState;
            private int senderId;
            private String senderName;
            private int starTarget;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getReplyMailState() {
                return replyMailState;
            }

            public int getSenderId() {
                return senderId;
            }

            public String getSenderName() {
                return senderName;
            }

            public int getStarTarget() {
                return starTarget;
            }

            public void setStarTarget(int starTarget) {
                this.starTarget = starTarget;
            }
        }
    }
}
