// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): key, notification-text and screen on/off events.
package com.xiaoyi.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.NoticTextBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;

public class EvenSDK {
    private static final EvenSDK sInstance = new EvenSDK();
    private OnKeyClickListener mOnKeyClickListener;
    private OnNoticTextListener mOnNoticTextListener;
    private Context mScreenContext;
    private BroadcastReceiver mScreenReceiver;

    public static EvenSDK getInstance() {
        return sInstance;
    }

    /**
     * 按键由 AsService 的按键过滤送来（须开启无障碍）
     */
    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        mOnKeyClickListener = onKeyClickListener;
    }

    /**
     * 通知栏文字由 AsService 的通知事件送来（须开启无障碍）
     */
    public void setOnListenNoticText(Context context, OnNoticTextListener onNoticTextListener) {
        mOnNoticTextListener = onNoticTextListener;
    }

    public void setOnScreenListener(Context context, final onScreenEventListener listener) {
        if (mScreenReceiver != null) {
            mScreenContext.unregisterReceiver(mScreenReceiver);
        }
        mScreenContext = context.getApplicationContext();
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onResult(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                        ? ScreenType.SCREEN_OFF : ScreenType.SCREEN_ON);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mScreenContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mScreenContext.registerReceiver(mScreenReceiver, filter);
        }
    }

    /**
     * AsService 报来的按键：交给应用的监听，录制中再交给 RecordSDK
     */
    public void onKey(KeyClickBean keyClickBean) {
        if (mOnKeyClickListener != null) {
            mOnKeyClickListener.onResult(keyClickBean);
        }
        RecordSDK.getInstance().onKey(keyClickBean.getKeyClickType());
    }

    public void onNoticText(String text) {
        if (mOnNoticTextListener != null) {
            mOnNoticTextListener.onResult(new NoticTextBean(text));
        }
    }

    public interface OnKeyClickListener {
        void onResult(KeyClickBean keyClickBean);
    }

    public interface OnNoticTextListener {
        void onResult(NoticTextBean noticTextBean);
    }

    public interface onScreenEventListener {
        void onResult(ScreenType type);
    }

    public enum ScreenType {
        SCREEN_OFF, SCREEN_ON
    }
}
