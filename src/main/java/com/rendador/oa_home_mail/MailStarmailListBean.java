/*
 * Holds starred rows one level deeper than the other mailbox pages, so the list is reached by
 * getData().getData().getList(), with each of the three steps returning null when its level is
 * absent. Each row has only id, theme, creation time and star mark; int fields read 0 when absent.
 */
package com.rendador.oa_home_mail;

import java.util.List;

/**
 * api-n/internalMailUser/getStarTarget: the starred rows, a page wrapped once more in data.data.
 */
public class MailStarmailListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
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
             * These four fields match the ones MailDraftsListBean rows can set.
             */
            public static class ListBean {
                private int id;
                private String theme;
                private String createTime;
                private int starTarget;

                public int getId() {
                    return id;
                }

                public String getTheme() {
                    return theme;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getStarTarget() {
                    return starTarget;
                }
            }
        }
    }
}
