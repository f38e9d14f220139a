/*
 * Wraps a list of DataBean rows. Each row holds a punch type, a node time string, a time type, a
 * second punch type and a reference to a PunchclockRecordListBean.DataBean. getData returns the
 * stored list, not a copy, so changes made through it show in the bean.
 */
package com.rendador.punch_the_clock;

import java.util.List;

public class PunchclockListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows are created without an outer bean; its int fields start at 0.
     */
    public static class DataBean {

        private int punchType;
        private String punchNodeTime;
        private int timeType;

        public int getPunchType2() {
            return punchType2;
        }

        public void setPunchType2(int punchType2) {
            this.punchType2 = punchType2;
        }

        private int punchType2;


        /**
         * Null until setPunchclockRecordDataBean is called; the getter returns that same object.
         */
        private PunchclockRecordListBean.DataBean punchclockRecordDataBean;

        public PunchclockRecordListBean.DataBean getPunchclockRecordDataBean() {
            return punchclockRecordDataBean;
        }

        public void setPunchclockRecordDataBean(PunchclockRecordListBean.DataBean punchclockRecordDataBean) {
            this.punchclockRecordDataBean = punchclockRecordDataBean;
        }

        public int getPunchType() {
            return punchType;
        }

        public void setPunchType(int punchType) {
            this.punchType = punchType;
        }

        public String getPunchNodeTime() {
            return punchNodeTime;
        }

        public void setPunchNodeTime(String punchNodeTime) {
            this.punchNodeTime = punchNodeTime;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }
    }
}
