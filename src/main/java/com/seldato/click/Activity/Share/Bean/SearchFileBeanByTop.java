/*
 * Top-list query: DataBean carries the app code, the page number, the two int flags, page_count
 * and down_num. It matches the type query without script_type_code and the name query without
 * script_name.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4002 (/script/qry): published scripts by download count, one page.
 */
public class SearchFileBeanByTop extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String soft_code;
            /**
             * page_no and page_count are plain ints whose unset value is 0.
             */
            private int page_no;
            private int enabled_down;
            private int checked_flag;
            private int page_count;
            /**
             * A String, not an int, like down_num in the name and type queries.
             */
            private String down_num;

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

            public void setPage_count(int page_count) {
                this.page_count = page_count;
            }

            public void setDown_num(String down_num) {
                this.down_num = down_num;
            }
        }
    }
}
