/*
 * Serializable holder of title, zpar and mstate strings, small enough to pass in a Bundle, as with
 * TemplateFragment's "data_bean" argument.
 */
package com.rendador;

import java.io.Serializable;

public class mmTablayout_bean implements Serializable {
    private String title;
    private String zpar;
    /**
     * mstate has package access, so com.rendador classes can use it directly; the no-argument and
     * two-argument constructors leave it null.
     */
    String mstate;
    public mmTablayout_bean(){}
    public mmTablayout_bean(String title,String zpar) {
        this.title = title;
        this.zpar = zpar;
    }

    public mmTablayout_bean(String title,String zpar,String state) {
        this.title = title;
        this.zpar = zpar;
        this.mstate = state;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZpar() {
        return zpar;
    }

    public String getMstate() {
        return mstate;
    }

    public void setMstate(String mState) {
        this.mstate = mState;
    }

    public void setZpar(String zpar) {

        this.zpar = zpar;
    }
}
