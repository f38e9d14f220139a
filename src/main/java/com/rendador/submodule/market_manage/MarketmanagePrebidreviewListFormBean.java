/*
 * Serializable row of a title, a content string and two int flags; the three constructors set
 * growing subsets, and any flag not passed stays 0.
 */
package com.rendador.submodule.market_manage;

import java.io.Serializable;

public class MarketmanagePrebidreviewListFormBean implements Serializable {
    private String title;
    private String content;

    /**
     * Both flags are plain ints reached only through the constructors or setters, and no value
     * range is checked.
     */
    private int isRichtext;
    private int isTopAddSeparator;

    public int getIsRichtext() {
        return isRichtext;
    }

    public void setIsRichtext(int isRichtext) {
        this.isRichtext = isRichtext;
    }

    public int getIsTopAddSeparator() {
        return isTopAddSeparator;
    }

    public void setIsTopAddSeparator(int isTopAddSeparator) {
        this.isTopAddSeparator = isTopAddSeparator;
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
     * With no no-argument constructor, every instance starts with a title and content, either of
     * which may be null.
     */
    public MarketmanagePrebidreviewListFormBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
    /**
     * isTopAddSeparator stays 0 here; the four-argument form sets it.
     */
    public MarketmanagePrebidreviewListFormBean(String title, String content,int isRichtext) {
        this.title = title;
        this.content = content;
        this.isRichtext = isRichtext;
    }
    public MarketmanagePrebidreviewListFormBean(String title, String content,int isRichtext,int isTopAddSeparator) {
        this.title = title;
        this.content = content;
        this.isRichtext = isRichtext;
        this.isTopAddSeparator = isTopAddSeparator;
    }
}
