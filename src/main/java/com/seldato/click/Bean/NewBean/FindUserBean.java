/*
 * HeadBean and ResultBean only rename Head and Result; DataBean holds the one account id to look
 * up and has a setter only.
 */
package com.seldato.click.Bean.NewBean;

/**
 * Request 1003 (/user/userinfo): the user of an account.
 */
public class FindUserBean extends RequestBean {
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
