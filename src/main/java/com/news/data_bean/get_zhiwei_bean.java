package com.news.data_bean;

import java.util.List;

/**
 * api-m/erpJobInfo/selectByCondition: the positions of a department; the picked one is posted on
 * the EventBus to the profile screen.
 */
public class get_zhiwei_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String job;
        private String jobName;

        public String getId() {
            return id;
        }

        public String getJob() {
            return job;
        }

        public String getJobName() {
            return jobName;
        }
    }
}
