// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): the shorter top bar shown in landscape while a script runs.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class TopViewSDKShort {
    private static final TopBar sInstance = new TopBar(true);

    public static TopBar getInstance() {
        return sInstance;
    }
}
