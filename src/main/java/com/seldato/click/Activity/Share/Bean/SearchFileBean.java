/*
 * Page query for one app's scripts: the caller sets soft_code, the page number and the two int
 * filter flags on DataBean before sending.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4002 (/script/qry): published scripts of one app, one page.
 */
public class SearchFileBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String soft_code;
            /**
             * An int that is never set stays 0, so a page number left unset is 0.
             */
            private int page_no;
            /**
             * Both flags are ints here, while the reply model SearchFileBeanRes holds them as
             * booleans.
             */
            private int enabled_down;
            private int checked_flag;

            public void setSoft_code(String soft_code) {
                this.soft_code = soft_code;
            }

            public void setPage_no(int page_no) {
                this.page_no = page_no;
            }

            public void setEnabled_down(int enabled_down) {
                this.enabled_down = enabled_down;
            }

            public void setChecked_flag(int checked_flag) {
                this.checked_flag = checked_flag;
            }
        }
    }
}
