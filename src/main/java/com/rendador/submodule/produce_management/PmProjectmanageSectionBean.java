package com.rendador.submodule.produce_management;

/** EventBus event of the department picker (news.bumen_list in "from_sq" mode): the chosen department's id and name. */
public class PmProjectmanageSectionBean {
    private String aid;
    private String atitle;

    public PmProjectmanageSectionBean(String aid, String atitle) {
        this.aid = aid;
        this.atitle = atitle;
    }

    public String getAid() { return aid; }
    public String getAtitle() { return atitle; }
}
