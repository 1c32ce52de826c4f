// Stand-in for an image-search result of the maker's OpenCV build (org.opencv.core): where an image was found on the screen.
package org.opencv.core;

public class FastResultBean {
    private int x;
    private int y;
    private int width;
    private int height;

    public FastResultBean(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
