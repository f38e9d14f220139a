package com.rendador;

import java.util.List;

/**
 * api-m/users/current: the logged-in user.
 */
public class user_info_bean {
    private int ret;
    private String msg;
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
        private String id;
        private String username;
        private String realName;
        private String interfaceType;
        private int ifFirstLogin;
        private List<String> permissions;
        private String departmentId;
        private String departmentName;
        private String job;
        private String jobName;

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
    }
}
