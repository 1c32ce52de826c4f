/*
 * Collects NoteBean objects in a list that starts empty.
 */
package com.seldato.click.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {

    List<NoteBean> noteBeanList = new ArrayList<>();

    public NoteBeanList() {

    }

    /**
     * Returns the live list, so callers that add or remove items change this object's contents.
     */
    public List<NoteBean> getNoteBeanList() {
        return noteBeanList;
    }

    public void add(NoteBean noteBean) {
        noteBeanList.add(noteBean);
    }

    /**
     * Replaces the list reference, so later add calls go into the new list; a null argument makes
     * add throw NullPointerException.
     */
    public void setnoteBeanList(List<NoteBean> noteBeanList) {
        this.noteBeanList = noteBeanList;
    }
}
