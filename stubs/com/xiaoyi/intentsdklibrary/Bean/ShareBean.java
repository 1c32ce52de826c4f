// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): one shared script of the market, as cached locally.
package com.xiaoyi.intentsdklibrary.Bean;

public class ShareBean {
    Long id;
    String script_id, script_type_code, account_id, script_name, script_type_id, script_img, script_note,
            script_context, script_size, script_pwd;
    int script_action_sum;
    String user_scene, phone_size, soft_code, soft_version_code;
    boolean enabled_down;
    int need_acc_point, down_sum;
    boolean checked_flag;
    String date;
    int grade_num;

    public ShareBean(Long id, String script_id, String script_type_code, String account_id, String script_name,
                     String script_type_id, String script_img, String script_note, String script_context,
                     String script_size, String script_pwd, int script_action_sum, String user_scene,
                     String phone_size, String soft_code, String soft_version_code, boolean enabled_down,
                     int need_acc_point, int down_sum, boolean checked_flag, String date, int grade_num) {
        this.id = id;
        this.script_id = script_id;
        this.script_type_code = script_type_code;
        this.account_id = account_id;
        this.script_name = script_name;
        this.script_type_id = script_type_id;
        this.script_img = script_img;
        this.script_note = script_note;
        this.script_context = script_context;
        this.script_size = script_size;
        this.script_pwd = script_pwd;
        this.script_action_sum = script_action_sum;
        this.user_scene = user_scene;
        this.phone_size = phone_size;
        this.soft_code = soft_code;
        this.soft_version_code = soft_version_code;
        this.enabled_down = enabled_down;
        this.need_acc_point = need_acc_point;
        this.down_sum = down_sum;
        this.checked_flag = checked_flag;
        this.date = date;
        this.grade_num = grade_num;
    }

    public String getScript_id() {
        return script_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getScript_type_id() {
        return script_type_id;
    }

    public String getScript_name() {
        return script_name;
    }

    public String getScript_note() {
        return script_note;
    }

    public String getScript_size() {
        return script_size;
    }

    public int getScript_action_sum() {
        return script_action_sum;
    }

    public int getDown_sum() {
        return down_sum;
    }

    public String getDate() {
        return date;
    }
}
