/*
 * Publish request: the caller fills DataBean's sixteen set-only fields, from the type code and
 * name to the app code and version, before sending. The empty nested head, body and result classes
 * bind RequestBean's generic types.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4001 (/script/add): publishes a script, its .clc as base64 in script_context.
 */
public class UploadFileBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            /**
             * script_type_code and script_type_id are separate fields; searches filter on the code
             * (SearchFileBeanByType), while the download reply returns the id.
             */
            private String script_type_code;
            private String script_name;
            private String account_id;
            private String script_type_id;
            private String script_img;
            private String script_note;
            /**
             * Base64 grows data by a third, so a 3000-byte script becomes 4000 characters here.
             */
            private String script_context;
            private String script_size;
            private String script_pwd;
            /**
             * script_action_sum and need_acc_point come back under the same names in
             * SearchFileBeanRes.
             */
            private int script_action_sum;
            private String user_scene;
            private String phone_size;
            /**
             * soft_code has the same name as the filter that the 4002 queries set.
             */
            private String soft_code;
            private String soft_version_code;
            /**
             * An int here but a boolean in SearchFileBeanRes.
             */
            private int enabled_down;
            private int need_acc_point;

            public void setScript_type_code(String script_type_code) {
                this.script_type_code = script_type_code;
            }

            public void setScript_name(String script_name) {
                this.script_name = script_name;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setScript_type_id(String script_type_id) {
                this.script_type_id = script_type_id;
            }

            public void setScript_img(String script_img) {
                this.script_img = script_img;
            }

            public void setScript_note(String script_note) {
                this.script_note = script_note;
            }

            public void setScript_context(String script_context) {
                this.script_context = script_context;
            }

            public void setScript_size(String script_size) {
                this.script_size = script_size;
            }

            public void setScript_pwd(String script_pwd) {
                this.script_pwd = script_pwd;
            }

            public void setScript_action_sum(int script_action_sum) {
                this.script_action_sum = script_action_sum;
            }

            public void setUser_scene(String user_scene) {
                this.user_scene = user_scene;
            }

            public void setPhone_size(String phone_size) {
                this.phone_size = phone_size;
            }

            public void setSoft_code(String soft_code) {
                this.soft_code = soft_code;
            }

            public void setSoft_version_code(String soft_version_code) {
                this.soft_version_code = soft_version_code;
            }

            public void setEnabled_down(int enabled_down) {
                this.enabled_down = enabled_down;
            }

            public void setNeed_acc_point(int need_acc_point) {
                this.need_acc_point = need_acc_point;
            }
        }
    }
}
