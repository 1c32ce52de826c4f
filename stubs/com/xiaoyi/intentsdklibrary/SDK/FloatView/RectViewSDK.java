// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): a rectangle shown where an image was found.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RectViewSDK {
    private static final RectViewSDK sInstance = new RectViewSDK();
    private FloatHelper mFloat;

    public static RectViewSDK getInstance() {
        return sInstance;
    }

    public void initView(Context context) {
        if (mFloat != null) {
            return;
        }
        GradientDrawable rect = new GradientDrawable();
        rect.setColor(0x2200C853);
        rect.setStroke(FloatHelper.dp(context, 2), 0xFF00C853);
        View view = new View(context.getApplicationContext());
        view.setBackground(rect);
        mFloat = new FloatHelper(context, view, false);
    }

    /**
     * 与点击、滑动的反馈一样显示两秒
     */
    public void show(Context context, int x, int y, int width, int height) {
        initView(context);
        mFloat.at(x, y, width, height).show(2000);
    }

    public void hide() {
        if (mFloat != null) {
            mFloat.hide();
        }
    }
}
