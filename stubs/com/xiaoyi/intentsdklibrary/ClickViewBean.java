// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): event of a click at x, y (drawn as a circle).
package com.xiaoyi.intentsdklibrary;

public class ClickViewBean {
    private int x;
    private int y;

    public ClickViewBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
