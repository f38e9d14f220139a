package com.rendador.submodule.task;

import java.util.List;

/**
 * The offers of a task: api-t/offer/selectOfferByTaskId, api-t/score/selectMyScoreByTaskId.
 */
public class TaskListItemOfferListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /** The offer form's fields, name -> value. */
        private Object customData;
        /** The scores given, "field评分" -> score. */
        private Object scoreCustomData;
        private String offererName;
        private int winningState;
        /** Comma-separated ids of the users who score this offer. */
        private String scorerId;

        public int getId() {
            return id;
        }

        public Object getCustomData() {
            return customData;
        }

        public Object getScoreCustomData() {
            return scoreCustomData;
        }

        public String getOffererName() {
            return offererName;
        }

        public int getWinningState() {
            return winningState;
        }

        public void setWinningState(int winningState) {
            this.winningState = winningState;
        }

        public String getScorerId() {
            return scorerId;
        }
    }
}
