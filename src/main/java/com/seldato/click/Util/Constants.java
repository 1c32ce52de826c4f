/*
 * Defines each script action as one enum constant with its chooser group, the type string stored
 * with the action, a display name, whether it needs the accessibility service, and a short
 * description. getActionEnumByType maps a stored type string back to its constant, and
 * getActionImg picks one icon per group.
 */
package com.seldato.click.Util;

import com.seldato.click.R;

/**
 * The actions a script can hold. The group is the tab of the action chooser that lists them:
 * 1 normal, 2 logic, 3 app (the app tab lists the installed apps instead), 4 other.
 */
public class Constants {

    public enum ActionEnum {
        /**
         * Arguments are group, stored type string, display name, needs accessibility, description.
         * The type string is what getActionEnumByType matches, so changing one stops saved actions
         * with the old string from being found.
         */
        CLICK(1, "a_click", "点击位置", true, "点击屏幕上的一个位置"),
        SWIPE(1, "a_swipe", "自由滑动", true, "从起点滑动到终点"),
        IMG(1, "a_img", "点击图片", true, "截取一块屏幕图片，找到相似的图片后点击它"),
        TEXT_CLICK(1, "a_t_click", "点击文字", true, "找到屏幕上的文字后点击它"),
        TEXT_INPUT(1, "a_t_input", "输入文字", true, "在当前输入框中输入文字"),
        BACK(1, "key_back", "返回", true, "按一下返回键"),
        HOME(1, "key_home", "返回主页", true, "按一下主页键，回到桌面"),
        RECENT(1, "key_recent", "最近任务", true, "打开最近任务列表"),
        /**
         * The only group-1 entry whose isAs is false.
         */
        DELAY(1, "c_delay", "延时等待", false, "等待一段时间再执行下一个动作，单位毫秒"),
        SHORTCUT(1, "c_shortcut", "屏幕截图", true, "截取当前屏幕"),
        SYSTEM_WIFI(4, "c_wifi", "WiFi开关", false, "打开或关闭WiFi"),
        SYSTEM_FLY(4, "c_fly", "飞行模式", false, "打开或关闭飞行模式"),
        SYSTEM_NOTIC(4, "c_notic", "通知栏", true, "展开通知栏"),
        SYSTEM_LIGHT(4, "c_right", "屏幕亮度", false, "调节屏幕亮度"),
        SYSTEM_BLUETOOTH(4, "c_bluetooth", "蓝牙开关", false, "打开或关闭蓝牙"),
        SYSTEM_NFC(4, "c_nfc", "NFC开关", false, "打开或关闭NFC"),
        SYSTEM_GPS(4, "c_gps", "定位开关", false, "打开或关闭GPS定位"),
        SYSTEM_GPRS(4, "c_gprs", "移动数据", false, "打开或关闭移动数据"),
        SYSTEM_VOLUME(4, "c_volume", "音量调节", false, "调节系统音量"),
        SYSTEM_SCREEN(4, "c_screen", "屏幕开关", false, "点亮或关闭屏幕"),
        GOTO_SETTING(4, "setting_system", "系统设置", false, "打开系统设置页面"),
        GOTO_AS(4, "setting_as", "无障碍设置", false, "打开无障碍设置页面"),
        OTHER_VOICE(4, "c_voice", "语音播报", false, "朗读一段文字"),
        OTHER_VIRIABLE(4, "c_vibrate", "手机震动", false, "让手机震动一下"),
        OTHER_WX_SAO(4, "c_wx_sao", "微信扫一扫", false, "打开微信扫一扫"),
        OTHER_ZFB_SAO(4, "c_zfb_sao", "支付宝扫一扫", false, "打开支付宝扫一扫"),
        OTHER_ZFB_SHOU(4, "c_zfb_shou", "支付宝收款码", false, "打开支付宝收款码"),
        OTHER_ZFB_FU(4, "c_zfb_fu", "支付宝付款码", false, "打开支付宝付款码"),
        OTHER_ZXING(4, "c_zxing", "扫一扫", false, "打开本软件的二维码扫描"),
        OTHER_QQ_TALK(4, "c_qq_talk", "QQ聊天", false, "打开和一个QQ号的聊天窗口"),
        OTHER_OPEN_WEB(4, "c_open_web", "打开网页", false, "用浏览器打开一个网址"),
        OTHER_CALL(4, "c_call", "拨打电话", false, "拨打一个电话号码"),
        /**
         * APP is the only constant in group 3, so getActionImg's case 3 serves just this one.
         */
        APP(3, "a_app", "打开应用", false, "打开一个已安装的应用"),
        AUTO(2, "c_auto", "执行脚本", false, "执行另一个脚本"),
        STOP_AUTO(2, "c_exit", "停止脚本", false, "停止正在执行的脚本"),
        PAUSE_AUTO(2, "c_pause", "暂停脚本", false, "暂停正在执行的脚本"),
        REUSME_AUTO(2, "c_resume", "继续脚本", false, "继续执行已暂停的脚本"),
        RANDOM(2, "if_random", "随机执行", false, "从几个动作中随机选一个执行"),
        FOR(2, "if_for", "循环执行", false, "把几个动作重复执行多次"),
        GOTO(2, "if_goto", "跳转动作", false, "跳到某一个动作继续执行"),
        IF_BIGGER(2, "if_big", "比较大小", false, "比较两个数的大小，按结果执行不同的动作"),
        /**
         * This and the five entries after it all have isAs true; the eight group-2 entries above
         * all have false.
         */
        IF_HAS_TEXT(2, "if_text", "判断文字", true, "屏幕上有某段文字时执行动作"),
        IF_IMG(2, "if_img", "判断图片", true, "屏幕上有某张图片时执行动作"),
        IF_COLOR(2, "if_color", "判断颜色", true, "某个位置是某种颜色时执行动作"),
        IF_WAIT_TEXT(2, "wait_text", "等待文字", true, "等到屏幕上出现某段文字再继续"),
        IF_WAIT_ID(2, "wait_ID", "等待控件", true, "等到屏幕上出现某个控件ID再继续"),
        IF_HAS_ID(2, "if_ID", "判断控件", true, "屏幕上有某个控件ID时执行动作");

        /**
         * Values 1 to 4; any other value would fall to the default icon in getActionImg.
         */
        private final int actionGroup;
        /**
         * Each constant has its own string; getActionEnumByType returns the first match, so a
         * duplicate would hide the later constant.
         */
        private final String actionType;
        private final String actionName;
        /** Needs the accessibility service to run. */
        private final boolean isAs;
        private final String actionDetail;

        ActionEnum(int actionGroup, String actionType, String actionName, boolean isAs, String actionDetail) {
            this.actionGroup = actionGroup;
            this.actionType = actionType;
            this.actionName = actionName;
            this.isAs = isAs;
            this.actionDetail = actionDetail;
        }

        public int getActionGroup() {
            return actionGroup;
        }

        public String getActionType() {
            return actionType;
        }

        public String getActionName() {
            return actionName;
        }

        public boolean isAs() {
            return isAs;
        }

        //没有会员动作
        public boolean isVip() {
            return false;
        }

        //每一组一张图
        public int getActionImg() {
            // Example: SWIPE has group 1 and gets action_normal; every group outside 1 to 3, here
            // only 4, gets action_other.
            switch (actionGroup) {
                case 1:
                    return R.drawable.action_normal;
                case 2:
                    return R.drawable.action_logic;
                case 3:
                    return R.drawable.action_app;
                default:
                    return R.drawable.action_other;
            }
        }

        public String getActionDetail() {
            return actionDetail;
        }
    }

    /**
     * The action with the given type string, or null for an unknown type.
     */
    public static ActionEnum getActionEnumByType(String type) {
        // Linear scan in declaration order with case-sensitive equals: "wait_ID" finds IF_WAIT_ID,
        // "wait_id" finds nothing. A null type matches no constant, as equals(null) is false.
        for (ActionEnum actionEnum : ActionEnum.values()) {
            if (actionEnum.getActionType().equals(type)) {
                return actionEnum;
            }
        }
        // Callers must check for null before using the result.
        return null;
    }
}
