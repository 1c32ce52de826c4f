// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): event of a swipe along a path (drawn as a line).
package com.xiaoyi.intentsdklibrary;

import android.graphics.Path;

public class PathViewBean {
    private Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
