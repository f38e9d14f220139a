/*
 * Returns data directly as a list of receivers, each with an int user id, a name and an int
 * isRead; both ints read 0 when absent, so an absent read state looks the same as a sent 0.
 */
package com.rendador.oa_home_mail;

import java.util.List;

/**
 * api-n/internalMailUser/getUnreadList: the receivers of a mail with their read state.
 */
public class MailDetailsRecipientReadstateListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String userName;
        private int isRead;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
