/*
 * Reply model for publishing, read only through getters; getBody and getData each return null when
 * the reply omits that level, so each is checked before script_id is read.
 */
package com.seldato.click.Activity.Share.Bean;

/**
 * Answer to 4001: the id given to the published script.
 */
public class ShareUpLoadResBean {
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
            private String script_id;

            public String getScript_id() {
                return script_id;
            }
        }
    }
}
