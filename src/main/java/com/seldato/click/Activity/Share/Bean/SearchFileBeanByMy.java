/*
 * Query for the scripts one account published: DataBean holds only account_id, with no page or app
 * filter, and the empty nested classes bind RequestBean's generic types.
 */
package com.seldato.click.Activity.Share.Bean;

import com.seldato.click.Bean.NewBean.RequestBean;

/**
 * Request 4002 (/script/qry): the scripts one account published.
 */
public class SearchFileBeanByMy extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String account_id;

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }
        }
    }
}
