// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): a circle shown where a click is made.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class CirCleViewSDK {
    private static final CirCleViewSDK sInstance = new CirCleViewSDK();
    private FloatHelper mFloat;
    private int mSize;

    public static CirCleViewSDK getInstance() {
        return sInstance;
    }

    public void initView(Context context) {
        if (mFloat != null) {
            return;
        }
        mSize = FloatHelper.dp(context, 40);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x55FF5722);
        circle.setStroke(FloatHelper.dp(context, 2), 0xFFFF5722);
        View view = new View(context.getApplicationContext());
        view.setBackground(circle);
        mFloat = new FloatHelper(context, view, false);
    }

    public void show(Context context, int x, int y, int ms) {
        initView(context);
        mFloat.at(x - mSize / 2, y - mSize / 2, mSize, mSize).show(ms);
    }

    public void hide() {
        if (mFloat != null) {
            mFloat.hide();
        }
    }
}
