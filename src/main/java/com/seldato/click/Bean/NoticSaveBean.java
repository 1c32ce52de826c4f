/*
 * Keeps a flag string together with a set of strings.
 */
package com.seldato.click.Bean;

import java.util.Set;
import java.util.TreeSet;

public class NoticSaveBean {

    private String flag;
    private Set<String> noticList = new TreeSet<>();

    /**
     * The passed set replaces the TreeSet created by the field initializer. The stored set
     * therefore has whatever ordering and null handling the caller's set has, and it may be null.
     */
    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        this.noticList = noticList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Set<String> getNoticList() {
        return noticList;
    }

    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }
}
