/*
 * Request for one script: DataBean holds only the id to fetch, set through its setter, and the
 * nested HeadBean, BodyBean and ResultBean bind RequestBean's generic head, body and result types.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4005 (/script/getscript): one published script with its content.
 */
public class DownloadFileBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String script_id;

            public void setScript_id(String script_id) {
                this.script_id = script_id;
            }
        }
    }
}
