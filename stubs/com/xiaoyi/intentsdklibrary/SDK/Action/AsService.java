// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): the accessibility service that performs gestures and reports keys and notifications.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;

import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.KeyClickBean.KeyClickType;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;

public class AsService extends AccessibilityService {
    private static AsService sInstance;

    /**
     * 已连接的服务，未连接时为 null
     */
    public static AsService getInstance() {
        return sInstance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        sInstance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        sInstance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED && !event.getText().isEmpty()) {
            EvenSDK.getInstance().onNoticText(TextUtils.join(" ", event.getText()));
        }
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * 按键：音量键、Home、返回、最近任务的按下和抬起，返回/Home/最近任务按住超过长按时间时抬起后再报长按。
     * 录制中这三个键交给录制（录下后由脚本重放），不再交给系统。
     */
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        KeyClickType type;
        KeyClickType longType = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                type = down ? KeyClickType.Volume_Down_Action_Down : KeyClickType.Volume_Down_Action_Up;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                type = down ? KeyClickType.Volume_Up_Action_Down : KeyClickType.Volume_Up_Action_Up;
                break;
            case KeyEvent.KEYCODE_HOME:
                type = down ? KeyClickType.Home_Action_Down : KeyClickType.Home_Action_Up;
                longType = KeyClickType.HomeLongClick;
                break;
            case KeyEvent.KEYCODE_BACK:
                type = down ? KeyClickType.Back_Action_Down : KeyClickType.Back_Action_Up;
                longType = KeyClickType.BackLongClick;
                break;
            case KeyEvent.KEYCODE_APP_SWITCH:
                type = down ? KeyClickType.Recent_Action_Down : KeyClickType.Recent_Action_Up;
                longType = KeyClickType.RecentLongClick;
                break;
            default:
                return false;
        }
        // 按住不放时的重复按下不再报，否则应用的长按计时会一直重来
        if (event.getRepeatCount() == 0) {
            EvenSDK.getInstance().onKey(new KeyClickBean(type));
            if (!down && longType != null
                    && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                EvenSDK.getInstance().onKey(new KeyClickBean(longType));
            }
        }
        return longType != null && RecordSDK.getInstance().isRecording();
    }
}
