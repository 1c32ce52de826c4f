/*
 * Reply model read only through getters. Nothing here assigns the fields, so they are filled from
 * outside and stay null when the reply lacks them.
 */
package com.seldato.click.Activity.Share.Bean;

import java.util.List;

/**
 * Answer to 4005: the script with its autoID (script_type_id) and its .clc as base64.
 */
public class DownloadFileBeanRes {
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
            /**
             * Returned as is, so it is null when the reply has no list and callers check it before
             * taking an entry.
             */
            private List<ScriptListBean> script_list;

            public List<ScriptListBean> getScript_list() {
                return script_list;
            }

            public static class ScriptListBean {
                private String script_type_id;
                private String script_context;

                public String getScript_type_id() {
                    return script_type_id;
                }

                public String getScript_context() {
                    return script_context;
                }
            }
        }
    }
}
