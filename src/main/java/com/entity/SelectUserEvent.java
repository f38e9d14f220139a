/*
 * Mutable pair of an int id and a String name, set together by the constructor and changed one at
 * a time through the setters.
 */
package com.entity;

/**
 * 描述：选择指定用户界面传递出去内容
 */
public class SelectUserEvent {
    private int assignCheckId;
    private String assignCheckName;

    /**
     * The name is stored as given, including null.
     */
    public SelectUserEvent(int assignCheckId, String assignCheckName) {
        this.assignCheckId = assignCheckId;
        this.assignCheckName = assignCheckName;
    }

    public int getAssignCheckId() {
        return assignCheckId;
    }

    public void setAssignCheckId(int assignCheckId) {
        this.assignCheckId = assignCheckId;
    }

    public String getAssignCheckName() {
        return assignCheckName;
    }

    public void setAssignCheckName(String assignCheckName) {
        this.assignCheckName = assignCheckName;
    }
}
