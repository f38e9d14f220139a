/*
 * Unwraps data.list into one entry per signature, pairing its name with its picture reference as
 * raw strings. Both are null when the response omits them, and the list itself is null when data
 * has none.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/signatureSet/selectAllByCondition: the signatures (name and picture) to sign with.
 */
public class daiban_select_qianzhang_bean {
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
            private String signatureName;
            private String signaturePic;

            public String getSignatureName() {
                return signatureName;
            }

            public String getSignaturePic() {
                return signaturePic;
            }
        }
    }
}
