/*
 * Holds six strings: a type, an autoID and autoName, a user brand and model, and a userID. It has
 * only the implicit no-argument constructor, so every field is null until its setter is called. No
 * setter checks its input.
 */
package com.seldato.click.Bean;

public class ZxingBean {

    private String type;
    /**
     * autoID and autoName share their names with AutoBean fields, but nothing in this class links
     * the two types.
     */
    private String autoID;
    private String autoName;
    private String userBrand;
    private String userModel;
    private String userID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
