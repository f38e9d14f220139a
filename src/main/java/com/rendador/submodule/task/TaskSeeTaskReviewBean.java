/*
 * Holds the list of reviews published for a task; each review gives the text, author, time and
 * addresses of attached media.
 */
package com.rendador.submodule.task;

import java.util.List;

/**
 * api-t/taskEvaluation/seleteEvaluation: the reviews published for a task.
 */
public class TaskSeeTaskReviewBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String userName;
        private String createTime;
        /** JSON array of picture URLs. */
        private String pictureUrl;
        /** Comma-separated attachment URLs. */
        private String annexUrl;
        /**
         * A single String with no format noted, unlike pictureUrl and annexUrl, which need JSON or
         * comma splitting before use.
         */
        private String videoUrl;

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the raw string; parsing it is left to the caller.
         */
        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getAnnexUrl() {
            return annexUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
