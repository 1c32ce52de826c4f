/*
 * Holds one notice record: identifier, time, message, level, link, a share flag, an ad type, a
 * target version and five further string fields. There is no declared constructor, so an instance
 * starts with null strings, 0 for the ints and false for showShare. Every value is then filled
 * through setters.
 */
package com.seldato.click.Bean;

public class XyNoticBean {

    private String noticID;//通知ID
    private String noticTime;//通知时间
    private String noticMsg;//通知内容
    private int noticLevel;//通知级别
    private String noticUrl;//通知链接
    private boolean showShare;//是否显示分享按钮
    private int AdType;//广告类型
    private String uploadVersion;//通知发给用户的版本
    /**
     * APPID and SP01 to SP04 are plain strings with matching getters and setters and no other use
     * in this class.
     */
    private String APPID;
    private String SP01;
    private String SP02;
    private String SP03;
    private String SP04;

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    /**
     * showShare is read with isShowShare, following the boolean is-prefix convention.
     */
    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    /**
     * The parameter is adType but the field is the capitalized AdType, so the assignment needs no
     * this prefix.
     */
    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public String getSP01() {
        return SP01;
    }

    public void setSP01(String SP01) {
        this.SP01 = SP01;
    }

    public String getSP02() {
        return SP02;
    }

    public void setSP02(String SP02) {
        this.SP02 = SP02;
    }

    public String getSP03() {
        return SP03;
    }

    public void setSP03(String SP03) {
        this.SP03 = SP03;
    }

    public String getSP04() {
        return SP04;
    }

    public void setSP04(String SP04) {
        this.SP04 = SP04;
    }
}
