// Helper of the stand-ins for the maker's SDKs (not a class of theirs): the top bar behind TopViewSDK (portrait) and TopViewSDKShort (landscape).
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopBar {
    private final boolean mLandscape;
    private Context mContext;
    private FloatHelper mFloat;
    private TextView mTip;
    private Button mPause;
    private Button mResume;

    TopBar(boolean landscape) {
        mLandscape = landscape;
    }

    public void initView(Context context) {
        if (mFloat != null) {
            return;
        }
        mContext = context.getApplicationContext();
        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xDD333333);
        int pad = FloatHelper.dp(mContext, 6);
        bar.setPadding(pad, 0, pad, 0);
        mTip = new TextView(mContext);
        mTip.setTextColor(Color.WHITE);
        mTip.setSingleLine();
        mTip.setEllipsize(TextUtils.TruncateAt.END);
        mTip.setMaxWidth(FloatHelper.dp(mContext, mLandscape ? 160 : 200));
        bar.addView(mTip);
        mPause = button(bar, "暂停", TopClickType.PAUSE);
        mResume = button(bar, "继续", TopClickType.RESUME);
        button(bar, "退出", TopClickType.EXIT);
        resume();
        mFloat = new FloatHelper(mContext, bar, true);
        mFloat.mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private Button button(LinearLayout bar, String text, final TopClickType type) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TopClickTypeBean(type, mTip.getText().toString()));
            }
        });
        bar.addView(button);
        return button;
    }

    /**
     * SHOW：本横竖屏的那一条显示提示；PAUSE / RESUME：换按钮（点按钮发出的事件也回到这里）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        switch (bean.getTopClickType()) {
            case SHOW:
                if (ActionNormalSDK.getInstance().isScreenPortrait(mContext) == mLandscape) {
                    hide();
                } else {
                    mTip.setText(bean.getTip());
                    mFloat.show(0);
                }
                break;
            case PAUSE:
                pause();
                break;
            case RESUME:
                resume();
                break;
        }
    }

    public void pause() {
        if (mPause != null) {
            mPause.setVisibility(View.GONE);
            mResume.setVisibility(View.VISIBLE);
        }
    }

    public void resume() {
        if (mPause != null) {
            mPause.setVisibility(View.VISIBLE);
            mResume.setVisibility(View.GONE);
        }
    }

    public void hide() {
        if (mFloat != null) {
            mFloat.hide();
        }
    }
}
