/*
 * Request for the script manager call: DataBean carries the action code and the target ids, and
 * the empty HeadBean and ResultBean only fix the generic types of RequestBean.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4003 (/script/manager): action_code "del" or "checked" on the listed script ids.
 */
public class AdminFileBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String action_code;
            /**
             * A single string holds all ids, so several ids have to be joined by the caller.
             */
            private String script_id_list;

            public void setAction_code(String action_code) {
                this.action_code = action_code;
            }

            public void setScript_id_list(String script_id_list) {
                this.script_id_list = script_id_list;
            }
        }
    }
}
