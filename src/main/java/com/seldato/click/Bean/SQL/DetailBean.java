package com.seldato.click.Bean.SQL;

/**
 * The parameters of one action: image to match and its likeness (percent), app package, text,
 * duration in ms (druation, sic), repeat count and the points in screen px (x0/y0 for a click,
 * x0/y0 to x1/y1 for a swipe). Stored as JSON inside its ActionBean.
 */
public class DetailBean implements Cloneable {
    private String imgPath;
    private String packName;
    private String text;
    private int druation;
    private int repeat;
    private int picLike;
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;

    public DetailBean() {
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPackName() {
        return this.packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDruation() {
        return this.druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getPicLike() {
        return this.picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public int getPointX0() {
        return this.pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return this.pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return this.pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return this.pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    @Override
    public DetailBean clone() {
        DetailBean o = null;
        try {
            o = (DetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
