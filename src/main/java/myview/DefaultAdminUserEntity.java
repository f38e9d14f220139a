package myview;

import java.util.List;

/**
 * api-m/userTransactionNode/getAuditUserList: msg names the next node, data its default approvers.
 */
public class DefaultAdminUserEntity {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String realName;

        public String getRealName() {
            return realName;
        }
    }
}
