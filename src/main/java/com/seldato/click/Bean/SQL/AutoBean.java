/*
 * Holds one automation record: a boxed Long id, identifying and descriptive strings, and a repeat
 * count. It also holds enable and lock flags, three string lists, a list of ActionBean steps, a
 * screen width and height, and user-related fields. It offers a full positional constructor, an
 * empty one, plain getters and setters with no validation, and a clone override. A
 * List<ActionBean> such as action_list is the type that ActionBean_Converter turns into JSON text
 * and back.
 */
package com.seldato.click.Bean.SQL;

import java.util.List;

public class AutoBean implements Cloneable {
    /**
     * Boxed Long, so unlike the primitive fields it can be null; the empty constructor leaves it
     * null.
     */
    private Long id;
    private String autoID;
    private String autoType;
    private String autoName;
    private int repeatNum;
    private boolean isEnable;
    private String createTime;
    /**
     * The three string lists and action_list stay null until set, so callers must check them
     * before iterating an instance built with the empty constructor.
     */
    private List<String> execute_timeList;
    private List<String> execute_textList;
    private List<String> execute_noticList;
    private List<ActionBean> action_list;
    private int phoneWidth;
    private int phoneHeight;
    private String icon;
    private String groupID;
    private boolean isLocked;
    private String password;
    private int level;
    private String userID;
    private String remark;


    /**
     * Arguments are assigned to fields in the order the fields are declared. Several neighbouring
     * parameters share a type, such as phoneWidth and phoneHeight or the three string lists.
     * Swapping two of them at a call site compiles without error and silently mixes the values.
     */
    public AutoBean(Long id, String autoID, String autoType, String autoName,
            int repeatNum, boolean isEnable, String createTime,
            List<String> execute_timeList, List<String> execute_textList,
            List<String> execute_noticList, List<ActionBean> action_list,
            int phoneWidth, int phoneHeight, String icon, String groupID,
            boolean isLocked, String password, int level, String userID,
            String remark) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.repeatNum = repeatNum;
        this.isEnable = isEnable;
        this.createTime = createTime;
        this.execute_timeList = execute_timeList;
        this.execute_textList = execute_textList;
        this.execute_noticList = execute_noticList;
        this.action_list = action_list;
        this.phoneWidth = phoneWidth;
        this.phoneHeight = phoneHeight;
        this.icon = icon;
        this.groupID = groupID;
        this.isLocked = isLocked;
        this.password = password;
        this.level = level;
        this.userID = userID;
        this.remark = remark;
    }

    /**
     * Leaves every field at its Java default: null for objects and the Long id, 0 for ints, false
     * for the two flags.
     */
    public AutoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return this.autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoType() {
        return this.autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getAutoName() {
        return this.autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    /**
     * The boolean getters here are named getIsEnable and getIsLocked rather than isEnable or
     * isLocked, so code that looks up accessors by name must use these forms.
     */
    public boolean getIsEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getExecute_timeList() {
        return this.execute_timeList;
    }

    public void setExecute_timeList(List<String> execute_timeList) {
        this.execute_timeList = execute_timeList;
    }

    public List<String> getExecute_textList() {
        return this.execute_textList;
    }

    public void setExecute_textList(List<String> execute_textList) {
        this.execute_textList = execute_textList;
    }

    public List<String> getExecute_noticList() {
        return this.execute_noticList;
    }

    public void setExecute_noticList(List<String> execute_noticList) {
        this.execute_noticList = execute_noticList;
    }

    public List<ActionBean> getAction_list() {
        return this.action_list;
    }

    public void setAction_list(List<ActionBean> action_list) {
        this.action_list = action_list;
    }

    public int getPhoneWidth() {
        return this.phoneWidth;
    }

    public void setPhoneWidth(int phoneWidth) {
        this.phoneWidth = phoneWidth;
    }

    public int getPhoneHeight() {
        return this.phoneHeight;
    }

    public void setPhoneHeight(int phoneHeight) {
        this.phoneHeight = phoneHeight;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getUserID() {
        return this.userID;
    }


    public void setUserID(String userID) {
        this.userID = userID;
    }


    public String getRemark() {
        return this.remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Uses Object.clone, which copies each field value, so the clone shares the same list objects
     * and strings with the original. Adding to a list on one copy is seen on the other. Because
     * the class implements Cloneable, super.clone does not throw here, and the null fallback is
     * not reached.
     */
    @Override
    public AutoBean clone() {
        AutoBean o = null;
        try {
            o = (AutoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }
}
