/*
 * Holds a page of meeting rooms: data wraps list. Each entry gives a room's numeric id, name,
 * location text, creation time and an int state.
 */
package com.dorlelia.data_bean;

import java.util.List;

/**
 * api-m/meetingRoom/selectAllByPaging: a page of meeting rooms (state 0 free, 1 locked, 2 booked,
 * 3 in use).
 */
public class zhanyong_qingkuang_bean {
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
             * An int, so an absent id reads 0.
             */
            private int id;
            private String roomName;
            private String address;
            private String createTime;
            /**
             * Reads 0, the free state, when the reply omits it, so a missing state looks like a
             * free room.
             */
            private int state;

            public int getId() {
                return id;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getAddress() {
                return address;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getState() {
                return state;
            }
        }
    }
}
