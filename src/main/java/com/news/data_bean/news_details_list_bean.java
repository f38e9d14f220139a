package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/selectRecordByNewsId: a page of the read records of a news item (who read it
 * and when) and their total.
 */
public class news_details_list_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            private String checkTime;

            public String getUserName() {
                return userName;
            }

            public String getCheckTime() {
                return checkTime;
            }
        }
    }
}
