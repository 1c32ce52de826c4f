// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): the top bar shown in portrait while a script runs.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class TopViewSDK {
    private static final TopBar sInstance = new TopBar(false);

    public static TopBar getInstance() {
        return sInstance;
    }
}
