/*
 * Holds a user record together with the reply's status: ret and msg describe the reply, and data
 * carries the user. DataBean mixes login facts (username, interfaceType, ifFirstLogin,
 * permissions), work placement (department, job, post, role, attendance), personal and bank
 * details, and contract dates. Every member is a getter, so the bean is only read. Every DataBean
 * value except ifFirstLogin and permissions is a String.
 */
package com.rendador;

import java.util.List;

/**
 * api-m/users/current: the logged-in user; api-m/multiuser-anon/getUserInfById: a user's profile.
 */
public class user_info_bean {
    /**
     * An int that defaults to 0, so a reply without one reads 0; this class attaches no meaning to
     * any value.
     */
    private int ret;
    private String msg;
    /**
     * Null when the reply carries no user, so check it before reading any field.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String here, while TaskListBean and other beans hold ids as ints, so comparing them
         * needs a conversion.
         */
        private String id;
        private String username;
        private String realName;
        private String interfaceType;
        /**
         * An int flag that reads 0 when absent; this class gives no meaning to its values.
         */
        private int ifFirstLogin;
        /**
         * May be null, so a membership check on it must guard for that first.
         */
        private List<String> permissions;
        /**
         * A String, while PmMaterialplanListBean and PmProjectmanageListBean hold departmentId as
         * an int.
         */
        private String departmentId;
        private String departmentName;
        /**
         * job, jobName and jobId are three separate Strings, and nothing here ties them together.
         */
        private String job;
        private String jobName;
        private String jobId;
        private String postName;
        /**
         * This date and the contract dates below are Strings, kept unparsed.
         */
        private String dateOfEntry;
        private String sex;
        private String nation;
        private String homeAddress;
        /**
         * Number-like fields such as idNumber, phone, bankCard and bankNo are Strings, so leading
         * zeros and symbols are kept exactly as given.
         */
        private String idNumber;
        private String idCardAddress;
        private String education;
        private String graduateSchool;
        private String major;
        private String currentAddress;
        private String politicalOutlook;
        private String phone;
        private String entryChannels;
        private String role;
        private String attendance;
        private String companyTelphone;
        private String bankCard;
        private String bankInformation;
        private String bankNo;
        /**
         * A String, not a boolean, so it is compared as text.
         */
        private String ifSignContract;
        private String signContractDate;
        private String contractStartDate;
        private String contractEndDate;
        private String departureDate;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getRealName() {
            return realName;
        }

        public String getInterfaceType() {
            return interfaceType;
        }

        public int getIfFirstLogin() {
            return ifFirstLogin;
        }

        public List<String> getPermissions() {
            return permissions;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getJob() {
            return job;
        }

        public String getJobName() {
            return jobName;
        }

        public String getJobId() {
            return jobId;
        }

        public String getPostName() {
            return postName;
        }

        public String getDateOfEntry() {
            return dateOfEntry;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdCardAddress() {
            return idCardAddress;
        }

        public String getEducation() {
            return education;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public String getMajor() {
            return major;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public String getPoliticalOutlook() {
            return politicalOutlook;
        }

        public String getPhone() {
            return phone;
        }

        public String getEntryChannels() {
            return entryChannels;
        }

        public String getRole() {
            return role;
        }

        public String getAttendance() {
            return attendance;
        }

        public String getCompanyTelphone() {
            return companyTelphone;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankInformation() {
            return bankInformation;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getIfSignContract() {
            return ifSignContract;
        }

        public String getSignContractDate() {
            return signContractDate;
        }

        public String getContractStartDate() {
            return contractStartDate;
        }

        public String getContractEndDate() {
            return contractEndDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }
    }
}
