package com.calritor.data_bean;

/**
 * A picked value sent back over EventBus: its id (aid), its text (atitle) and the form row it is for.
 */
public class cckk_beannncc {
    private String aid;
    private String atitle;
    private int position;

    public cckk_beannncc(String aid, String atitle) {
        this.aid = aid;
        this.atitle = atitle;
    }

    public cckk_beannncc(String aid, String atitle, int position) {
        this(aid, atitle);
        this.position = position;
    }

    public String getAid() {
        return aid;
    }

    public String getAtitle() {
        return atitle;
    }

    public int getPosition() {
        return position;
    }
}
