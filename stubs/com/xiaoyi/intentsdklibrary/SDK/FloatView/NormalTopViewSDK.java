// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): a plain small overlay at the top (built, never shown by the app).
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class NormalTopViewSDK {
    private static final NormalTopViewSDK sInstance = new NormalTopViewSDK();
    private FloatHelper mFloat;

    public static NormalTopViewSDK getInstance() {
        return sInstance;
    }

    public void initView(Context context) {
        if (mFloat == null) {
            mFloat = new FloatHelper(context, new TextView(context.getApplicationContext()), false);
            mFloat.mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
    }

    public void hide() {
        if (mFloat != null) {
            mFloat.hide();
        }
    }
}
