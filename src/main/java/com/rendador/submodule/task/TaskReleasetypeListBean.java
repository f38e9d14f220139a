package com.rendador.submodule.task;

import java.util.List;

/**
 * api-t/taskList/getTaskTypeForm: the task forms a task can be released with.
 */
public class TaskReleasetypeListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String formName;

        public int getId() {
            return id;
        }

        public String getFormName() {
            return formName;
        }
    }
}
