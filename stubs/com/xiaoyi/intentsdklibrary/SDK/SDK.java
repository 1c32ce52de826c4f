// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): the run flags shared with the app.
package com.xiaoyi.intentsdklibrary.SDK;

public class SDK {
    public static volatile boolean isRunning, pause;
}
