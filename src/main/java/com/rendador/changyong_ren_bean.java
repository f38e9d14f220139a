/*
 * Carries one page of contacts: the outer bean holds a DataBean, whose list holds ListBean entries
 * with ids, name, job, department, several phone numbers and an email. Nothing in these classes
 * assigns the fields, so they stay null until filled from outside, and getData() and then
 * getList() must each be checked for null before use.
 */
package com.rendador;

import java.io.Serializable;
import java.util.List;

/**
 * A page of address-book entries (api-m/erpMailList/selectAllByPaging and fuzzySearch,
 * api-m/commonContact/getCommonContact); an entry travels in Intent extras and EventBus posts.
 */
public class changyong_ren_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getList() hands out this same list object, so a caller that adds or removes rows changes
         * the page held here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only this inner type is Serializable; the outer bean and DataBean are not, so single
         * entries, or a serializable list of them, can be written by Java serialization but the
         * whole page cannot. No serialVersionUID is declared, so the runtime derives one from the
         * class shape.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String userId;
            private String name;
            private String job;
            private String jobName;
            private String departmentName;
            private String telephone;
            private String phone;
            private String insidePhone;
            private String outsidePhone;
            private String mobilePhone;
            private String mobilePhoneTwo;
            private String trumpetPhone;
            private String email;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getJobName() {
                return jobName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getPhone() {
                return phone;
            }

            public String getInsidePhone() {
                return insidePhone;
            }

            public String getOutsidePhone() {
                return outsidePhone;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getMobilePhoneTwo() {
                return mobilePhoneTwo;
            }

            public String getTrumpetPhone() {
                return trumpetPhone;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
