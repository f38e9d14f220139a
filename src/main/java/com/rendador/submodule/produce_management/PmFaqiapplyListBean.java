/*
 * Holds a page of workflow definitions, each row giving the workflow's id, its form's id and name,
 * its own name and its category.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-m/customWorkflow/selectAllByPaging (workflows one can draft); missing ids read -1. */
public class PmFaqiapplyListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            /**
             * Both ids start at -1, so a row read without them reports -1 instead of 0 and can be
             * told apart from one that set 0.
             */
            private int id = -1;
            private int formId = -1;
            private String name;
            private String category;
            private String formName;
            public int getId() { return id; }
            public int getFormId() { return formId; }
            public String getName() { return name; }
            public String getCategory() { return category; }
            public String getFormName() { return formName; }
        }
    }
}
