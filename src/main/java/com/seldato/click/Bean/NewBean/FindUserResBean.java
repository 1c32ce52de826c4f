/*
 * Read-only mirror of body.data in the answer, with getters for vip and dev_type and no setters,
 * so the values stay as read.
 */
package com.seldato.click.Bean.NewBean;

/**
 * Answer to 1003: the user; vip is "Y" for a VIP.
 */
public class FindUserResBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String vip;
            private String dev_type;

            public String getVip() {
                return vip;
            }

            public String getDev_type() {
                return dev_type;
            }
        }
    }
}
