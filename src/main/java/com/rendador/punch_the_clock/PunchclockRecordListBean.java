/*
 * Returns data directly as the list of punch records, each with creation time, coordinates, place,
 * punch type, remark and picture, all Strings, so every absent value is null.
 */
package com.rendador.punch_the_clock;

import java.io.Serializable;
import java.util.List;

/**
 * api-qy/attendanceBase/selectclock: the user's punch records of one day; a record travels to the
 * remark screen in an Intent extra.
 */
public class PunchclockRecordListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable with only String fields.
     */
    public static class DataBean implements Serializable {
        private String createTime;
        /**
         * Coordinates are Strings, so using them as numbers needs parsing, and Double.parseDouble
         * throws on null or an empty String.
         */
        private String longitude;
        private String latitude;
        private String location;
        private String clockType;
        private String remark;
        private String clockImg;

        public String getCreateTime() {
            return createTime;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getClockType() {
            return clockType;
        }

        public String getRemark() {
            return remark;
        }

        public String getClockImg() {
            return clockImg;
        }
    }
}
