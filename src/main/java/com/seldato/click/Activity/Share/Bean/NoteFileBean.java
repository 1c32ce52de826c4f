/*
 * Request that records one download: DataBean pairs the downloading account with the script id,
 * and the empty nested head, body and result classes only bind RequestBean's generic types.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4004 (/script/recordscript): counts one download of a script.
 */
public class NoteFileBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            /**
             * Fields that can only be set; nothing in this class reads them back.
             */
            private String account_id;
            private String script_id;

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setScript_id(String script_id) {
                this.script_id = script_id;
            }
        }
    }
}
