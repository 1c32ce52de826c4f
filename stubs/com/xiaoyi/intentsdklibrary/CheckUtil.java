// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): permission checks, made by the app's fuller Util.CheckUtil.
package com.xiaoyi.intentsdklibrary;

import android.content.Context;

public class CheckUtil {

    /**
     * 悬浮窗权限
     */
    public static boolean checkOp(Context context) {
        return com.seldato.click.Util.CheckUtil.checkOp(context);
    }
}
