/*
 * Wraps a single workflow record under the ret and msg envelope, with the result in data rather
 * than a list.
 */
package com.rendador.submodule.market_manage;


/** Reply of customWorkflow/selectByName: the workflow with its id and form id. */
public class MarketmanageWorkflownameGetIdBean {
    public int ret;
    public String msg;
    public DataBean data;
    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        public int id;
        public String name;
        /**
         * id and formId have no initializer, so unset ones read 0, unlike the -1 used in the
         * draftable workflow page.
         */
        public int formId;
        public int getId() { return id; }
        public String getName() { return name; }
        public int getFormId() { return formId; }
    }
}
