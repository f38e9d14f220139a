/*
 * Holds the workflows a task may name as its response form. Each DataBean gives an id, a name and
 * allowIssueApp, and is Serializable so one entry can be passed on.
 */
package com.rendador.submodule.task;

import java.io.Serializable;
import java.util.List;

/**
 * api-m/customWorkflow/selectByCondition (category 任务管理): the response workflows a task can name.
 */
public class TaskOfferworkflowListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * A String, not a boolean, so it is compared as text.
         */
        private String allowIssueApp;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAllowIssueApp() {
            return allowIssueApp;
        }
    }
}
