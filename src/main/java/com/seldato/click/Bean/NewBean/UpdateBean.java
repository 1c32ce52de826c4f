/*
 * The request that stores a backup: DataBean takes the back id, the account id, the file name and
 * note, the content, the software code and version code, two int settings and a remark, all
 * through setters. HeadBean and ResultBean only rename Head and Result, and BodyBean binds Body to
 * this DataBean, so setData accepts nothing else.
 */
package com.seldato.click.Bean.NewBean;

/**
 * Request 1001 (/bak/bakinfo): stores a backup file, its content as base64 in file_context.
 */
public class UpdateBean extends RequestBean {
    public static class HeadBean extends Head {
    }

    public static class BodyBean extends Body<BodyBean.DataBean> {
        public static class ResultBean extends Result {
        }

        public static class DataBean {
            private String back_id;
            private String account_id;
            private String file_name;
            private String file_note;
            private String file_context;
            private String soft_code;
            private String soft_version_code;
            /**
             * Both ints stay 0 if never set, while the String fields stay null.
             */
            private int enabled_down;
            private int need_acc_point;
            private String remark;

            public void setBack_id(String back_id) {
                this.back_id = back_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public void setFile_note(String file_note) {
                this.file_note = file_note;
            }

            public void setFile_context(String file_context) {
                this.file_context = file_context;
            }

            public void setSoft_code(String soft_code) {
                this.soft_code = soft_code;
            }

            public void setSoft_version_code(String soft_version_code) {
                this.soft_version_code = soft_version_code;
            }

            public void setEnabled_down(int enabled_down) {
                this.enabled_down = enabled_down;
            }

            public void setNeed_acc_point(int need_acc_point) {
                this.need_acc_point = need_acc_point;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
