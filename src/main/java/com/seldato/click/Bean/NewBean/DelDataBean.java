/*
 * HeadBean and ResultBean add nothing to Head and Result and only give this request its own types;
 * DataBean carries the account id and the back_id and has setters but no getters.
 */
package com.seldato.click.Bean.NewBean;

/**
 * Request 1001 (/bak/delbak): deletes a backup by its back_id.
 */
public class DelDataBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    /**
     * Binding Body to this DataBean makes setData accept only the delete request's data.
     */
    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String account_id;
            private String back_id;

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setBack_id(String back_id) {
                this.back_id = back_id;
            }
        }
    }
}
