/*
 * A news page, read as getData().getList(). Each ListBean adds ifRead and state to the id, title,
 * body and release time.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/selectAllByUserIdConditions and getMyReleased: a page of news, with the
 * user's read flag (ifRead "1" = read) and the review state of own releases.
 */
public class news_center_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String body;
            private String releaseTime;
            /**
             * ifRead is a string code, so test it with "1".equals(ifRead). That returns false both
             * for "0" and for a null field, so an unset item counts as unread.
             */
            private String ifRead;
            /**
             * state is kept as a raw string, and this class gives it no meaning of its own.
             */
            private String state;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBody() {
                return body;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getIfRead() {
                return ifRead;
            }

            public String getState() {
                return state;
            }
        }
    }
}
