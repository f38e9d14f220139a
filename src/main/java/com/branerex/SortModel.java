package com.branerex;

/**
 * A name in a list sorted by pinyin, with its record id, its pinyin and the letter of its group
 * ("#" for names that do not start with a letter).
 */
public class SortModel {
    private String id;
    private String name;
    private String sortLetters;
    private String pinyin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
