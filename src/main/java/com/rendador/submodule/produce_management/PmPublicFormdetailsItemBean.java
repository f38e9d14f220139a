/*
 * Serializable row of title, content and textColor strings plus two int flags. Four constructors
 * each set title and content and one subset of the rest. Unset ints stay 0 and an unset textColor
 * stays null.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;

public class PmPublicFormdetailsItemBean implements Serializable {
    private String title;
    private String content;
    private String textColor;

    public int getIsRichtext() {
        return isRichtext;
    }

    public void setIsRichtext(int isRichtext) {
        this.isRichtext = isRichtext;
    }

    private int isRichtext;
    private int isTopAddSeparator;

    public int getIsTopAddSeparator() {
        return isTopAddSeparator;
    }

    public void setIsTopAddSeparator(int isTopAddSeparator) {
        this.isTopAddSeparator = isTopAddSeparator;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Flags stay 0 and textColor stays null.
     */
    public PmPublicFormdetailsItemBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
    public PmPublicFormdetailsItemBean(String title, String content,int isRichtext) {
        this.title = title;
        this.content = content;
        this.isRichtext = isRichtext;
    }
    /**
     * Sets both flags but leaves textColor null.
     */
    public PmPublicFormdetailsItemBean(String title, String content,int isRichtext,int isTopAddSeparator) {
        this.title = title;
        this.content = content;
        this.isRichtext = isRichtext;
        this.isTopAddSeparator = isTopAddSeparator;
    }
    /**
     * A literal null third argument selects this constructor, since the int overloads cannot take
     * null; the flags stay 0.
     */
    public PmPublicFormdetailsItemBean(String title, String content,String textColor) {
        this.title = title;
        this.content = content;
        this.textColor = textColor;
    }
}
