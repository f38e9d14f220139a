/*
 * Holds one form definition as a reply envelope: ret and msg describe the reply, and data carries
 * the form's id, name, starting node and rows. Each row in customList mixes two kinds of fields.
 * Some describe the input and come with the form. The rest are user_input, user_select,
 * user_select_id, switch_state, checkbox_state and position, which have setters so a screen can
 * record what the user entered and where the row sits. Rows implement Serializable, so a whole row
 * can be serialized, as Android extras allow.
 */
package com.calritor.data_bean;

import java.io.Serializable;
import java.util.List;

/**
 * A form definition (api-ct/formCreateRecord/selectByPrimaryKey): its rows in customList and the
 * workflow node it starts at.
 */
public class get_h5_form_beannn {
    /**
     * An int, so a reply without it reads as 0; nothing here interprets its value.
     */
    private int ret;
    private String msg;
    /**
     * Null when the reply has no data object, so getData() must be checked before use.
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
        private String id;
        private String formName;
        private String nodeId;
        /**
         * May be null or empty; the list keeps the rows in the order given.
         */
        private List<CustomListBean> customList;

        public String getId() {
            return id;
        }

        public String getFormName() {
            return formName;
        }

        public String getNodeId() {
            return nodeId;
        }

        public List<CustomListBean> getCustomList() {
            return customList;
        }

        /**
         * One form row: name, inputMode (the kind of input), type, defaultValue and the user's
         * value (user_input typed, user_select / user_select_id picked, switch_state).
         */
        public static class CustomListBean implements Serializable {
            private String name;
            private String inputMode;
            /**
             * type, ifMust and isShow are ints that read 0 when absent; their codes are not mapped
             * to meanings here.
             */
            private int type;
            private int ifMust;
            private int isShow;
            /**
             * Has a setter, so a screen may overwrite the form's own default in place; later
             * readers of this row then see the changed value.
             */
            private String defaultValue;
            private String category;
            /**
             * Kept as a string rather than a boolean, and it can be replaced through setIsReady.
             */
            private String isReady;
            /**
             * These three start null in every row and stay so until a screen sets them, so null
             * here means the row was never filled.
             */
            private String user_input;
            private String user_select;
            private String user_select_id;
            /**
             * Both flags start false.
             */
            private boolean switch_state;
            private boolean checkbox_state;
            /**
             * Starts at 0 and is set by the caller, so rows that were never positioned all report
             * 0.
             */
            private int position;

            public String getName() {
                return name;
            }

            public String getInputMode() {
                return inputMode;
            }

            public int getType() {
                return type;
            }

            public int getIfMust() {
                return ifMust;
            }

            public int getIsShow() {
                return isShow;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }

            public String getCategory() {
                return category;
            }

            public String getIsReady() {
                return isReady;
            }

            public void setIsReady(String isReady) {
                this.isReady = isReady;
            }

            public String getUser_input() {
                return user_input;
            }

            public void setUser_input(String user_input) {
                this.user_input = user_input;
            }

            public String getUser_select() {
                return user_select;
            }

            public void setUser_select(String user_select) {
                this.user_select = user_select;
            }

            public String getUser_select_id() {
                return user_select_id;
            }

            public void setUser_select_id(String user_select_id) {
                this.user_select_id = user_select_id;
            }

            public boolean isSwitch_state() {
                return switch_state;
            }

            public void setSwitch_state(boolean switch_state) {
                this.switch_state = switch_state;
            }

            public boolean isCheckbox_state() {
                return checkbox_state;
            }

            public void setCheckbox_state(boolean checkbox_state) {
                this.checkbox_state = checkbox_state;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
