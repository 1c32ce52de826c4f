// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): one recorded gesture or key press.
package com.xiaoyi.intentsdklibrary.Bean;

import java.util.List;

public class RecordBean {
    private RecordType recordType;
    /**
     * 滑动：起点、终点，然后是路径上的各点；点击：一个点；按键：空
     */
    private List<PointBean> pointBeanList;
    private int duration;

    public RecordBean(RecordType recordType, List<PointBean> pointBeanList, int duration) {
        this.recordType = recordType;
        this.pointBeanList = pointBeanList;
        this.duration = duration;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public List<PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public int getDuration() {
        return duration;
    }

    public enum RecordType {
        RECORD_SWIPE_XY, RECORD_LONGCLICK_XY, RECORD_CLICK_KEY_BACK, RECORD_CLICK_KEY_HOME, RECORD_CLICK_KEY_RECENT
    }
}
