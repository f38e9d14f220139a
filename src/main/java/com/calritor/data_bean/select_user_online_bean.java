/*
 * Holds a page of online users: data wraps list, and each list entry gives only a user's real
 * name.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of the users online (api-m/logInStatistics/getOnline).
 */
public class select_user_online_bean {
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
            /**
             * The only field per entry; no id is kept, so entries with the same name cannot be
             * told apart.
             */
            private String realName;

            public String getRealName() {
                return realName;
            }
        }
    }
}
