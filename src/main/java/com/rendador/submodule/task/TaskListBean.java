/*
 * Holds one page of tasks; getData().getList() yields rows with id, project name, release id,
 * deadline, the released form's custom data and the calculate flag.
 */
package com.rendador.submodule.task;

import java.util.List;

/**
 * A page of tasks: api-t/taskList/getTaskList, api-t/offer/selectMyOffer, api-t/score/selectMyScore.
 */
public class TaskListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Plain ints default to 0; unlike several produce-management beans, no -1 default
             * marks an absent id here.
             */
            private int id;
            private String projectName;
            /** The released form's fields, name -> value. */
            private Object customData;
            private int releaseId;
            private String deadlineTime;
            /** 1 = the user's unit is the tendering unit. */
            private int calculate;

            public int getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }

            /**
             * Returned as Object, so a caller has to cast or convert it to a name-to-value
             * structure itself.
             */
            public Object getCustomData() {
                return customData;
            }

            public int getReleaseId() {
                return releaseId;
            }

            public String getDeadlineTime() {
                return deadlineTime;
            }

            /**
             * Compare this value against 1; an absent value reads 0.
             */
            public int getCalculate() {
                return calculate;
            }
        }
    }
}
