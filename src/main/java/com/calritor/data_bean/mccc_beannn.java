/*
 * Holds a title string and a boolean flag named onme, both readable and writable through plain
 * accessors.
 */
package com.calritor.data_bean;

public class mccc_beannn {
    private String title;
    private boolean onme;

    /**
     * onme keeps Java's default of false when this one-argument constructor is used.
     */
    public mccc_beannn(String title){
        this.title=title;


    }
    public mccc_beannn(String title,boolean onme){
        this.title=title;
        this.onme=onme;

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOnme() {
        return onme;
    }

    public void setOnme(boolean onme) {
        this.onme = onme;
    }
}
