/*
 * A notice page, read as getData().getList(). Each ListBean carries an id, title, body and
 * releaseTime, all as strings, with no setters.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/selectAllAnnouncements: a page of notices.
 */
public class news_beannn_lisct {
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
            /**
             * releaseTime is kept as unparsed text. Sorting or date arithmetic on it needs parsing
             * first.
             */
            private String releaseTime;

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
        }
    }
}
