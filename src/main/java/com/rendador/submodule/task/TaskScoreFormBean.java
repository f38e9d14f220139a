package com.rendador.submodule.task;

import java.io.Serializable;

/**
 * One row of an offer's form on the score and offer-detail screens: field title, its content, the
 * score given and whether the field is scored.
 */
public class TaskScoreFormBean implements Serializable {
    private String title;
    private String content;
    private String score;
    private boolean isScore;

    public TaskScoreFormBean(String title, String content, String score, boolean isScore) {
        this.title = title;
        this.content = content;
        this.score = score;
        this.isScore = isScore;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean getIsScore() {
        return isScore;
    }

    public void setIsScore(boolean isScore) {
        this.isScore = isScore;
    }
}
