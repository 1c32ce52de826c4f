/*
 * Read-only mirror of the answer: the nested classes follow the JSON path body.data.backlist, and
 * each BacklistBean gives the backup's id, file name and file_context through getters, with no
 * setters anywhere.
 */
package com.seldato.click.Bean.NewBean;

import java.util.List;

/**
 * Answer to /bak/getbak: the backups found, each with its content as base64.
 */
public class FindDataResBean {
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
             * Each element is one stored backup; the list's order is the order in which the answer
             * gives them.
             */
            private List<BacklistBean> backlist;

            public List<BacklistBean> getBacklist() {
                return backlist;
            }

            public static class BacklistBean {
                private String back_id;
                private String file_name;
                private String file_context;

                public String getBack_id() {
                    return back_id;
                }

                public String getFile_name() {
                    return file_name;
                }

                public String getFile_context() {
                    return file_context;
                }
            }
        }
    }
}
