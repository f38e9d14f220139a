package com.lordavel.data_bean;

/**
 * One level of the approval chain: the chosen licheng_bean row (id, pid, name), how many rows share
 * its pid, and which arrow ("上" or "下") was last pressed on it.
 */
public class duo_ceng_banncn {
    private int id;
    private int pid;
    private String name;
    private int item_num;
    private String mmclick;

    public int getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id.intValue();
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getMmclick() {
        return mmclick;
    }

    public void setMmclick(String mmclick) {
        this.mmclick = mmclick;
    }
}
