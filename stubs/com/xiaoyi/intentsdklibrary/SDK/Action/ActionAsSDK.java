// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): gestures, node actions and global keys through AsService.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import com.xiaoyi.intentsdklibrary.Bean.ShowRecordBean;
import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;

import org.greenrobot.eventbus.EventBus;

public class ActionAsSDK {
    private static final ActionAsSDK sInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // 手势都经由已连接的 AsService，这里无需别的准备
    }

    /**
     * 系统设置里是否开启了本应用的无障碍服务（AsService）
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName self = new ComponentName(context, AsService.class);
        for (String one : enabled.split(":")) {
            if (self.equals(ComponentName.unflattenFromString(one))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在 x, y 按下 duration 毫秒
     */
    public boolean click(int x, int y, int duration) {
        Path path = new Path();
        path.moveTo(x, y);
        return gesture(path, duration, new ClickViewBean(x, y));
    }

    /**
     * 从 x0, y0 滑到 x1, y1，用时 duration 毫秒
     */
    public boolean swipe(int x0, int y0, int x1, int y1, int duration) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return gesture(path, duration, new PathViewBean(path));
    }

    /**
     * 点击当前窗口里含这段文字的控件（自身或可点击的父控件）
     */
    public boolean clickText(String text) {
        AccessibilityNodeInfo node = find(root(), text);
        if (node == null) {
            return false;
        }
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        if (node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            EventBus.getDefault().post(new ClickViewBean(rect.centerX(), rect.centerY()));
            return true;
        }
        return false;
    }

    /**
     * 往有输入焦点的输入框里填文字
     */
    public boolean inputText(String text) {
        AccessibilityNodeInfo node = find(root(), null);
        if (node == null) {
            return false;
        }
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
    }

    /**
     * 控件树里第一个文字（或描述）含 text 的控件；text 为 null 时找有焦点的输入框
     */
    private AccessibilityNodeInfo find(AccessibilityNodeInfo node, String text) {
        if (node == null) {
            return null;
        }
        CharSequence t = node.getText() != null ? node.getText() : node.getContentDescription();
        if (text == null ? node.isFocused() && node.isEditable() : t != null && t.toString().contains(text)) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean back() {
        return global(AccessibilityService.GLOBAL_ACTION_BACK);
    }

    public boolean home() {
        return global(AccessibilityService.GLOBAL_ACTION_HOME);
    }

    public boolean recent() {
        return global(AccessibilityService.GLOBAL_ACTION_RECENTS);
    }

    private AccessibilityNodeInfo root() {
        AsService service = AsService.getInstance();
        return service == null ? null : service.getRootInActiveWindow();
    }

    private boolean global(int action) {
        AsService service = AsService.getInstance();
        return service != null && service.performGlobalAction(action);
    }

    /**
     * 录制中手势做完（或没能发出）后发 ShowRecordBean，让录制浮层重新盖上
     */
    private void showRecord() {
        if (RecordSDK.mIsRecord) {
            EventBus.getDefault().post(new ShowRecordBean());
        }
    }

    /**
     * 发出手势并通知画出反馈，返回是否发出；不等手势做完（调用方按 duration 等待，
     * 手势未完时再发新手势会取消前一个）
     */
    private boolean gesture(Path path, int duration, Object feedback) {
        AsService service = AsService.getInstance();
        if (service == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showRecord();
            return false;
        }
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, Math.max(1, duration))).build();
        boolean sent = service.dispatchGesture(gesture, new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                showRecord();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                showRecord();
            }
        }, null);
        if (sent) {
            EventBus.getDefault().post(feedback);
        } else {
            showRecord();
        }
        return sent;
    }
}
