package com.seldato.click.Activity.Share.Bean;

/**
 * Answer to a search for a script's grades; only its item type (GradeListBean) is named.
 */
public class SearchMsgBeanRes {
    public static class BodyBean {
        public static class DataBean {
            public static class GradeListBean {
            }
        }
    }
}
