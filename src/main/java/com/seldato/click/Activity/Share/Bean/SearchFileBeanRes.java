/*
 * Reply model for script searches: body, data and script_list are read through getters only, and
 * each ScriptListBean describes one published script. No code here assigns the fields, so they are
 * filled from outside and stay null, 0 or false when the reply omits them.
 */
package com.seldato.click.Activity.Share.Bean;

import java.util.List;

/**
 * Answer to 4002: the scripts found.
 */
public class SearchFileBeanRes {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Returned as is, so an absent list is null and has to be checked before iterating.
             */
            private List<ScriptListBean> script_list;

            public List<ScriptListBean> getScript_list() {
                return script_list;
            }

            public static class ScriptListBean {
                /**
                 * The same String type as the script_id set on DownloadFileBean and NoteFileBean,
                 * so an id from a result can be passed to them directly.
                 */
                private String script_id;
                private String script_type_id;
                private String script_type_code;
                private String account_id;
                private String script_name;
                private String script_img;
                private String script_note;
                /**
                 * script_size and phone_size are Strings here, as they are in UploadFileBean.
                 */
                private String script_size;
                private String script_pwd;
                private String user_scene;
                private String phone_size;
                private String soft_code;
                private String soft_version_code;
                private String date;
                /**
                 * script_action_sum and need_acc_point match the int fields of UploadFileBean;
                 * down_sum and grade_num appear only in this reply among these beans.
                 */
                private int script_action_sum;
                private int need_acc_point;
                private int down_sum;
                private int grade_num;
                /**
                 * These two are booleans here but ints in the query and upload requests, so a
                 * value from a result cannot go to those setters without conversion.
                 */
                private boolean enabled_down;
                private boolean checked_flag;

                public String getScript_id() {
                    return script_id;
                }

                public String getScript_type_id() {
                    return script_type_id;
                }

                public String getScript_type_code() {
                    return script_type_code;
                }

                public String getAccount_id() {
                    return account_id;
                }

                public String getScript_name() {
                    return script_name;
                }

                public String getScript_img() {
                    return script_img;
                }

                public String getScript_note() {
                    return script_note;
                }

                public String getScript_size() {
                    return script_size;
                }

                public String getScript_pwd() {
                    return script_pwd;
                }

                public String getUser_scene() {
                    return user_scene;
                }

                public String getPhone_size() {
                    return phone_size;
                }

                public String getSoft_code() {
                    return soft_code;
                }

                public String getSoft_version_code() {
                    return soft_version_code;
                }

                public String getDate() {
                    return date;
                }

                public int getScript_action_sum() {
                    return script_action_sum;
                }

                public int getNeed_acc_point() {
                    return need_acc_point;
                }

                public int getDown_sum() {
                    return down_sum;
                }

                public int getGrade_num() {
                    return grade_num;
                }

                /**
                 * The boolean getters use the is prefix, unlike the get prefix of the other
                 * fields.
                 */
                public boolean isEnabled_down() {
                    return enabled_down;
                }

                public boolean isChecked_flag() {
                    return checked_flag;
                }
            }
        }
    }
}
