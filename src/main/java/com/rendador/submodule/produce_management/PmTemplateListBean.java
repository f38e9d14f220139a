package com.rendador.submodule.produce_management;

/** Page of api-m/customWorkflow/selectAllByPaging as the template list reads it: the same page as the apply list's. */
public class PmTemplateListBean extends PmFaqiapplyListBean {
}
