package com.seldato.click.Bean;

/**
 * Device, app and permission snapshot. There is no constructor, so the Strings start as null and
 * the booleans start as false until they are set. OCRNum is a String, not a number.
 */
public class DebugBean {

    private String userID;
    private String phoneBrand;
    private String phoneModel;
    private String AndroidVersion;
    private String appVersion;
    private String OCRNum;
    private boolean isVIP;
    private boolean LockOcrState;
    private boolean LockUerState;
    private boolean permissionFloat;
    private boolean permissionAs;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOCRNum() {
        return OCRNum;
    }

    public void setOCRNum(String OCRNum) {
        this.OCRNum = OCRNum;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public boolean isLockOcrState() {
        return LockOcrState;
    }

    public void setLockOcrState(boolean lockOcrState) {
        LockOcrState = lockOcrState;
    }

    /**
     * The getter and setter keep the "Uer" spelling of the field. Renaming one without the other
     * breaks any reflection-based mapping.
     */
    public boolean isLockUerState() {
        return LockUerState;
    }

    public void setLockUerState(boolean lockUerState) {
        LockUerState = lockUerState;
    }

    public boolean isPermissionFloat() {
        return permissionFloat;
    }

    public void setPermissionFloat(boolean permissionFloat) {
        this.permissionFloat = permissionFloat;
    }

    public boolean isPermissionAs() {
        return permissionAs;
    }

    public void setPermissionAs(boolean permissionAs) {
        this.permissionAs = permissionAs;
    }

}
