/*
 * Holds one external contact from a single response: getData() gives the name, two phone fields,
 * sub-unit, job, email, address and remarks, all as Strings.
 */
package com.rendador;

/**
 * api-m/erpPersonalMailList/selectByPrimaryKey: one external contact.
 */
public class tongxinren_bean {
    /**
     * Null until filled; check it before reading any contact field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * phone and telephone are separate fields that the class neither merges nor checks, so
         * either may be null.
         */
        private String phone;
        private String telephone;
        private String subUnit;
        private String job;
        private String email;
        private String contactAddress;
        private String remarks;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSubUnit() {
            return subUnit;
        }

        public String getJob() {
            return job;
        }

        public String getEmail() {
            return email;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
