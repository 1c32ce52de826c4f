package com.seldato.click.Bean.NewBean;

/**
 * Common shape of the JSON requests to the two servers: a head (cmd, session_id, time_stamp) and
 * a body (data, result). Each request class names its own HeadBean, BodyBean, BodyBean.ResultBean
 * and BodyBean.DataBean on these.
 */
public class RequestBean {
    private Head head;
    private Body<?> body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body<?> body) {
        this.body = body;
    }

    public static class Head {
        private String cmd;
        private String session_id;
        private String time_stamp;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }
    }

    public static class Body<D> {
        private D data;
        private Result result;

        public void setData(D data) {
            this.data = data;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    public static class Result {
        private String errcode;
        private String errmsg;

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
