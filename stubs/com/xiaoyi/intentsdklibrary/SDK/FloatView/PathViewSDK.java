// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): draws the path of a swipe over the screen.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.WindowManager;

public class PathViewSDK {
    private static final PathViewSDK sInstance = new PathViewSDK();
    private FloatHelper mFloat;
    private View mView;
    private Path mPath = new Path();

    public static PathViewSDK getInstance() {
        return sInstance;
    }

    public void initView(Context context) {
        if (mFloat != null) {
            return;
        }
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(FloatHelper.dp(context, 4));
        paint.setColor(0xCCFF5722);
        mView = new View(context.getApplicationContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                canvas.translate(-location[0], -location[1]);
                canvas.drawPath(mPath, paint);
            }
        };
        mFloat = new FloatHelper(context, mView, false).at(0, 0, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void show(Context context, Path path, int ms) {
        initView(context);
        mPath = path;
        mView.postInvalidate();
        mFloat.show(ms);
    }

    public void hide() {
        if (mFloat != null) {
            mFloat.hide();
        }
    }
}
