/*
 * Describes one piece of an image: a path, the piece number, the total piece count and a string
 * payload, each replaceable through a setter.
 */
package com.seldato.click.Bean;

public class ImgPartBean {

    private String imgPath;
    private int part;
    private int all;
    private String imgString;

    /**
     * No relation between part and all is checked, so part may exceed all and all may be zero.
     */
    public ImgPartBean(String imgPath, int part, int all, String imgString) {

        this.imgPath = imgPath;
        this.part = part;
        this.all = all;
        this.imgString = imgString;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }
}
