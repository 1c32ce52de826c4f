/*
 * Same shape as the other requests: HeadBean and ResultBean only rename Head and Result, and
 * DataBean, with setters only, carries the account id and the file name to look up.
 */
package com.seldato.click.Bean.NewBean;

/**
 * Request 1001 (/bak/getbak): the backups of an account with a file name.
 */
public class FindDataBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String account_id;
            private String file_name;

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }
        }
    }
}
