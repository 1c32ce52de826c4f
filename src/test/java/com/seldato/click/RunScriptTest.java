/*
 * Drives whole script runs under Robolectric. start turns accessibility on, connects the service
 * by hand, calls Screen.start and creates the DoAutoService that launch asked for; each test then
 * builds scripts with act and script, starts them through EventBus events, the app's pages, a
 * shortcut intent or an alarm broadcast, and checks the gestures, global actions, key handling and
 * windows that result. Run state is read from the static SDK.isRunning and SDK.pause and from
 * DoAutoService.mFinishNum; the @Before method puts SDK.pause back to false.
 */
package com.seldato.click;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.seldato.click.Activity.IntentActivity;
import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.Receive.AlarmReceive;
import com.seldato.click.Service.DoAutoService;
import com.seldato.click.Util.TimeUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.screenshortlibrary.ShortCutSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.seldato.click.Screen.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of running scripts, from the app's start with the accessibility service enabled and connected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunScriptTest {
    static Application app;
    static AsService as;
    /**
     * Kept so stop can destroy the service after each test; it stays null when start failed before
     * building it.
     */
    private ServiceController<DoAutoService> service;

    /** The app's start: the accessibility service on, the launcher activity, and DoAutoService that MyApp starts. */
    void start(boolean firstRun) throws Exception {
        Screen.server(9);
        app = RuntimeEnvironment.getApplication();
        Screen.accessibility(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        as = Robolectric.setupService(AsService.class);
        // setupService only creates the service, and onServiceConnected is protected, so it is
        // called by reflection to finish connecting.
        ReflectionHelpers.callInstanceMethod(as, "onServiceConnected");
        Screen.start(!firstRun);
        // The app's start must have asked for DoAutoService first; the service is then built from
        // that same intent and only created.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DoAutoService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(DoAutoService.class, started).create();
    }

    @Before
    public void resetStandIns() {
        // Singletons of the stand-ins outlive a test's application: their windows are built anew.
        for (Object sdk : new Object[]{com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK.getInstance(),
                com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK.getInstance(),
                com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK.getInstance(),
                com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK.getInstance(),
                com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort.getInstance()}) {
            ReflectionHelpers.setField(sdk, "mFloat", null);
        }
        ReflectionHelpers.setField(ShortCutSDK.getInstance(), "mWatching", false);
        ReflectionHelpers.setField(com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK.getInstance(), "mScreenReceiver", null);
        // A pause left by an earlier test would otherwise hold every run of the next one.
        SDK.pause = false;
    }

    @After
    public void stop() {
        Screen.reset();
        // start may have thrown before the service was built.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Every action gets a DetailBean, empty when p is. p holds x0, y0, duration and repeat, then
     * optionally x1 and y1, so it needs none, four or six values: act("a_swipe", 0, 10, 400, 200,
     * 1, 300, 100) swipes from (10, 400) to (300, 100) for 200 ms once.
     */
    static ActionBean act(String type, int delay, int... p) {
        ActionBean a = new ActionBean();
        a.setActionType(type);
        a.setActionName(type);
        a.setEnable(true);
        a.setDelay(delay);
        DetailBean d = new DetailBean();
        if (p.length > 0) {
            d.setPointX0(p[0]);
            d.setPointY0(p[1]);
            d.setDruation(p[2]);
            d.setRepeat(p[3]);
        }
        if (p.length > 4) {
            d.setPointX1(p[4]);
            d.setPointY1(p[5]);
        }
        a.setDetailBean(d);
        return a;
    }

    static AutoBean script(String name, int repeat, ActionBean... actions) {
        AutoBean auto = new AutoBean();
        // TimeUtils.createAutoID never repeats within a run, so scripts made in quick succession
        // keep separate rows.
        auto.setAutoID(TimeUtils.createAutoID());
        auto.setAutoName(name);
        auto.setRepeatNum(repeat);
        auto.setIsEnable(true);
        auto.setAction_list(new ArrayList<>(Arrays.asList(actions)));
        // Stored, since the shortcut and alarm tests pass only the autoID and the list pages show
        // stored scripts.
        AutoBeanSqlUtil.getInstance().add(auto);
        return auto;
    }

    static void post(int type, AutoBean auto, int gotoNum) {
        // The event type picks the command: in these tests 101 runs auto, 102 pauses, 103 resumes,
        // 104 stops, and 106 runs again from step index gotoNum.
        EventBus.getDefault().post(new DoAutoBean(type, auto, gotoNum));
        Screen.idle();
    }

    static void runFor(int ms) throws InterruptedException {
        // Lets ms of wall-clock time pass in 10 ms sleeps, calling Screen.idle before each.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Screen.idle();
            Thread.sleep(10);
        }
    }

    static List<GestureDispatch> gestures() {
        // The ArrayList copy is a snapshot that later gestures do not grow.
        return new ArrayList<>(shadowOf(as).getGesturesDispatched());
    }

    /** Start and end of the gesture's stroke: {x0, y0, x1, y1}. */
    static int[] points(GestureDispatch g) {
        RectF r = new RectF();
        // The path's bounds give the smallest and largest x and y, not start and end: a swipe from
        // (10, 400) to (300, 100) reads {10, 100, 300, 400}, and a click at (100, 200) reads {100,
        // 200, 100, 200}.
        g.description().getStroke(0).getPath().computeBounds(r, true);
        return new int[]{(int) r.left, (int) r.top, (int) r.right, (int) r.bottom};
    }

    static void runToEnd(int type, AutoBean auto, int gotoNum) throws InterruptedException {
        post(type, auto, gotoNum);
        // Waiting for the start first keeps the end check from passing before the run has begun.
        waitFor("the run to start", () -> SDK.isRunning);
        waitFor("the run to end", () -> !SDK.isRunning);
    }

    static void key(int action, int code) {
        long now = SystemClock.uptimeMillis();
        // onKeyEvent is protected, so the key is delivered by reflection, with down and event
        // times of now.
        ReflectionHelpers.callInstanceMethod(as, "onKeyEvent",
                ClassParameter.from(KeyEvent.class, new KeyEvent(now, now, action, code, 0)));
    }

    /** A feedback window: the circle of a click (OVAL) or the frame of a found image (RECTANGLE). */
    private static boolean shown(int shape) {
        for (View root : Screen.windows()) {
            if (root.getBackground() instanceof GradientDrawable
                    && ((GradientDrawable) root.getBackground()).getShape() == shape) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void runFromTheScriptListAfterConfirming() throws Exception {
        start(false);
        // The disabled click at (9, 9) sits between enabled ones and must leave no gesture.
        ActionBean off = act("a_click", 0, 9, 9, 50, 1);
        off.setEnable(false);
        script("点两下", 1, act("a_click", 1000, 100, 200, 50, 2), off,
                act("a_swipe", 0, 10, 400, 200, 1, 300, 100), act("key_back", 0));
        // Tapping the row asks for confirmation, and the run starts only after "确定".
        Screen.click("脚本列表");
        Screen.idle();
        Screen.row("点两下").performClick();
        Screen.idle();
        Screen.click("确定");
        waitFor("the click feedback", () -> shown(GradientDrawable.OVAL));
        // The "Ⅱ" control is shown only while the run lasts and is checked gone after the end.
        assertTrue(Screen.texts().contains("Ⅱ"));
        waitFor("the run to end", () -> !SDK.isRunning);

        List<GestureDispatch> g = gestures();
        // Repeat 2 gives two clicks at (100, 200), then the swipe, with the disabled action
        // skipped: three gestures, while key_back counts as a global action.
        assertEquals(3, g.size());
        assertArrayEquals(new int[]{100, 200, 100, 200}, points(g.get(0)));
        assertArrayEquals(new int[]{100, 200, 100, 200}, points(g.get(1)));
        assertEquals(50, g.get(0).description().getStroke(0).getDuration());
        assertArrayEquals(new int[]{10, 100, 300, 400}, points(g.get(2)));
        assertEquals(200, g.get(2).description().getStroke(0).getDuration());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(as).getGlobalActionsPerformed());
        assertFalse(Screen.texts().contains("Ⅱ"));
        // A repeat of 1 finishes one round.
        assertEquals(1, DoAutoService.mFinishNum);
    }

    @Test
    public void withoutAccessibilityTheSettingsPageOpens() throws Exception {
        start(false);
        script("点一下", 1, act("a_click", 0, 1, 1, 50, 1));
        // Accessibility is turned off only after start, so the app is up but the run cannot begin.
        Screen.accessibility(false);
        Screen.click("脚本列表");
        Screen.idle();
        Screen.row("点一下").performClick();
        Screen.idle();
        Screen.click("确定");
        // Instead of running, the app opens the accessibility settings, and no gesture follows.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        runFor(200);
        assertFalse(SDK.isRunning);
        assertTrue(gestures().isEmpty());
    }

    @Test
    public void pauseResumeAndStopFromTheWindowTheTopBarTheKeyAndScreenOff() throws Exception {
        start(false);
        // A repeat of -1 keeps clicking until stopped, so each way of stopping below can be tried
        // on one script.
        AutoBean auto = script("一直点", -1, act("a_click", 150, 50, 60, 10, 1));
        post(101, auto, 0);
        waitFor("a click", () -> gestures().size() > 0);
        Screen.click("Ⅱ");
        Screen.idle();
        assertTrue(SDK.pause);
        // The first 300 ms let any click already under way land, so the count taken after them
        // must hold over the next 500 ms.
        runFor(300);
        int n = gestures().size();
        runFor(500);
        assertEquals("paused", n, gestures().size());
        Screen.click("▶");
        waitFor("clicks after resuming", () -> gestures().size() > n);
        // A long press on "Ⅱ" stops the run and removes the control.
        Screen.find("Ⅱ").performLongClick();
        Screen.idle();
        assertFalse(SDK.isRunning);
        assertNull(Screen.find("Ⅱ"));

        post(101, auto, 0);
        // A run started by event 101 also shows a bar with "退出" and "暂停"; "暂停" pauses and shows
        // "▶", "继续" resumes, "退出" stops.
        waitFor("the top bar", () -> Screen.find("退出") != null);
        Screen.click("暂停");
        Screen.idle();
        assertTrue(SDK.pause);
        assertTrue(Screen.texts().contains("▶"));
        Screen.click("继续");
        Screen.idle();
        assertFalse(SDK.pause);
        Screen.click("退出");
        Screen.idle();
        assertFalse(SDK.isRunning);

        post(101, auto, 0);
        waitFor("the run", () -> SDK.isRunning);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // idleFor moves the main looper's clock a full second while volume-down is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(SDK.isRunning);

        post(101, auto, 0);
        waitFor("the run", () -> SDK.isRunning);
        // Screen off stops the run as well.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screen.idle();
        assertFalse(SDK.isRunning);
    }

    @Test
    public void runListSearchesByNameAndRunsOne() throws Exception {
        start(false);
        script("甲脚本", 1, act("a_click", 0, 11, 11, 10, 1));
        script("乙脚本", 1, act("a_click", 0, 22, 22, 10, 1));
        Screen.click("执行脚本");
        Screen.idle();
        EditText search = (EditText) Screen.find("甲脚本").getRootView().findViewById(R.id.id_search_edit);
        // Typing "乙" hides "甲脚本", so the one "执行" left belongs to the script that clicks (22, 22).
        search.setText("乙");
        Screen.idle();
        assertNull(Screen.find("甲脚本"));
        Screen.click("执行");
        waitFor("the run", () -> gestures().size() == 1 && !SDK.isRunning);
        assertArrayEquals(new int[]{22, 22, 22, 22}, points(gestures().get(0)));
    }

    @Test
    public void desktopShortcutRunsItsScriptAndAnUnknownOneToasts() throws Exception {
        start(false);
        AutoBean auto = script("快捷方式", 1, act("a_click", 0, 33, 44, 10, 1));
        // The same extras as ShortCutUtils.addShortcut; each activity below adds its own autoID to
        // a copy.
        Intent intent = new Intent(app, IntentActivity.class).putExtra("flag", "executeAuto");
        Robolectric.buildActivity(IntentActivity.class, new Intent(intent).putExtra("autoID", auto.getAutoID())).setup();
        waitFor("the run", () -> gestures().size() == 1 && !SDK.isRunning);
        assertArrayEquals(new int[]{33, 44, 33, 44}, points(gestures().get(0)));

        Robolectric.buildActivity(IntentActivity.class, new Intent(intent).putExtra("autoID", "none")).setup();
        Screen.idle();
        // An autoID with no stored script ends with the toast of R.string.ff10.
        assertEquals(app.getString(R.string.ff10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmRunsAnEnabledScriptOnly() throws Exception {
        start(false);
        AutoBean off = script("关闭的", 1, act("a_click", 0, 5, 5, 10, 1));
        off.setIsEnable(false);
        // The alarm broadcast carries only the autoID, so the disabled flag must be stored before
        // it is sent.
        AutoBeanSqlUtil.getInstance().update(off);
        app.sendBroadcast(new Intent(app, AlarmReceive.class).putExtra("autoID", off.getAutoID()));
        // 300 ms give a run time to start; none does for the disabled script.
        runFor(300);
        assertTrue(gestures().isEmpty());

        AutoBean on = script("定时的", 1, act("a_click", 0, 6, 7, 10, 1));
        app.sendBroadcast(new Intent(app, AlarmReceive.class).putExtra("autoID", on.getAutoID()));
        waitFor("the run", () -> gestures().size() == 1 && !SDK.isRunning);
        assertArrayEquals(new int[]{6, 7, 6, 7}, points(gestures().get(0)));
    }

    @Test
    public void theExampleScriptsRun() throws Exception {
        start(true);
        // A first start adds three example scripts; the wait covers their arrival.
        waitFor("the example scripts", () -> AutoBeanSqlUtil.getInstance().searchAll().size() == 3);
        for (AutoBean example : AutoBeanSqlUtil.getInstance().searchAll()) {
            runToEnd(101, example, 0);
        }
        // Between them the three examples make six gestures, two back actions and one home action.
        assertEquals(6, gestures().size());
        List<Integer> keys = new ArrayList<>(shadowOf(as).getGlobalActionsPerformed());
        // Sorting keeps the check from depending on the order the examples are listed in.
        keys.sort(null);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_BACK,
                AccessibilityService.GLOBAL_ACTION_HOME), keys);
    }

    @Test
    public void repeatCountsAndDisabledActions() throws Exception {
        start(false);
        // A repeat of 0 still runs one round.
        post(101, script("零次", 0, act("a_click", 0, 1, 1, 10, 1)), 0);
        waitFor("one round", () -> gestures().size() == 1 && !SDK.isRunning);
        assertEquals(1, DoAutoService.mFinishNum);
        post(101, script("三次", 3, act("a_click", 0, 2, 2, 10, 1)), 0);
        // Repeat 3 gives three more clicks, four in all; mFinishNum reads 1 and then 3, not 4, so
        // it counts the latest run only.
        waitFor("three rounds", () -> gestures().size() == 4 && !SDK.isRunning);
        assertEquals(3, DoAutoService.mFinishNum);

        ActionBean off = act("a_click", 0, 9, 9, 10, 1);
        off.setEnable(false);
        post(101, script("无限", -1, act("a_click", 0, 3, 3, 10, 1), off), 0);
        // With repeat -1 the run goes on past five rounds until the 104 stop.
        waitFor("five rounds", () -> DoAutoService.mFinishNum >= 5);
        assertTrue(SDK.isRunning);
        post(104, null, 0);
        assertFalse(SDK.isRunning);
        runFor(100);
        // The disabled action at x 9 produced no gesture in any round.
        for (GestureDispatch g : gestures()) {
            assertTrue(points(g)[0] != 9);
        }
        int n = gestures().size();
        // A script whose every action is disabled does not keep running and adds no gestures.
        post(101, script("全关", -1, off), 0);
        runFor(300);
        assertFalse(SDK.isRunning);
        assertEquals(n, gestures().size());
    }

    @Test
    public void pauseHoldsTheNextActionAnd106ContinuesFromAStep() throws Exception {
        start(false);
        AutoBean auto = script("三步", 1, act("a_click", 400, 1, 1, 10, 1), act("a_click", 0, 2, 2, 10, 1),
                act("a_click", 0, 3, 3, 10, 1));
        post(101, auto, 0);
        waitFor("the first click", () -> gestures().size() == 1);
        post(102, null, 0);
        // Paused, the run adds no click in 800 ms; 103 then lets steps 2 and 3 follow.
        runFor(800);
        assertEquals(1, gestures().size());
        post(103, null, 0);
        waitFor("the rest", () -> gestures().size() == 3 && !SDK.isRunning);
        // 106 with gotoNum 1 runs again from the second step, so the x values read 1, 2, 3 and
        // then 2, 3.
        post(106, null, 1);
        waitFor("steps 2 and 3", () -> gestures().size() == 5 && !SDK.isRunning);
        int[] xs = new int[5];
        for (int i = 0; i < 5; i++) {
            xs[i] = points(gestures().get(i))[0];
        }
        assertArrayEquals(new int[]{1, 2, 3, 2, 3}, xs);
    }

    @Test
    public void volumeDownStopsAfterOneSecondHeld() throws Exception {
        start(false);
        post(101, script("一直点", -1, act("a_click", 200, 50, 60, 10, 1)), 0);
        waitFor("the run", () -> SDK.isRunning);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // 999 ms is just short of the second needed to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(SDK.isRunning);
        // Releasing the key before the second is up cancels the stop: 2000 ms later the run goes
        // on.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(SDK.isRunning);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Only a new press held the full 1000 ms stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(SDK.isRunning);
    }

    @Test
    public void eachActionTypeDoesItsPart() throws Exception {
        start(false);
        // A node tree of a clickable "确定" button and a focused editable field is set as the active
        // window for the text actions.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setText("确定");
        button.setClickable(true);
        AccessibilityNodeInfo edit = AccessibilityNodeInfo.obtain();
        edit.setEditable(true);
        edit.setFocused(true);
        shadowOf(root).addChild(button);
        shadowOf(root).addChild(edit);
        shadowOf(as).setRootInActiveWindow(root);
        View target = Screen.find("快速入门");
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // The screen area of the "快速入门" view is cut from a capture and saved as the picture a_img
        // must find.
        Bitmap part = Bitmap.createBitmap(ShortCutSDK.getInstance().capture(app), at[0], at[1], target.getWidth(), target.getHeight());
        File png = new File(app.getCacheDir(), "part.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            part.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File shots = new File(Environment.getExternalStorageDirectory(), "FengClick");
        FilenameFilter isPng = (d, n) -> n.endsWith(".png");
        // PNGs already in that external folder are counted so the end can expect exactly one more
        // after the run.
        int shotCount = shots.exists() ? shots.list(isPng).length : 0;

        ActionBean text = act("a_t_click", 0, 0, 0, 10, 1);
        text.getDetailBean().setText("确定");
        ActionBean input = act("a_t_input", 0);
        input.getDetailBean().setText("你好");
        ActionBean img = act("a_img", 1000, 0, 0, 10, 1);
        img.getDetailBean().setImgPath(png.getPath());
        img.getDetailBean().setPicLike(60);
        ActionBean open = act("a_app", 0);
        open.getDetailBean().setPackName(app.getPackageName());
        // Each of the eleven actions runs once, the first click twice.
        post(101, script("全部", 1, act("a_click", 0, 100, 200, 10, 2), act("a_swipe", 0, 10, 400, 100, 1, 300, 100),
                text, input, img, act("c_delay", 0, 0, 0, 300, 0), open, act("key_back", 0), act("key_home", 0),
                act("key_recent", 0), act("c_shortcut", 0)), 0);
        waitFor("the found image's frame", () -> shown(GradientDrawable.RECTANGLE));
        waitFor("the run to end", () -> !SDK.isRunning);

        List<GestureDispatch> g = gestures();
        // Only the two clicks, the swipe and the image click make gestures; the text click and
        // input act on nodes, and the keys are global actions.
        assertEquals(4, g.size());
        assertArrayEquals(new int[]{10, 100, 300, 400}, points(g.get(2)));
        // The image click lands at the centre of the found area: its left and top on screen plus
        // half its width and height.
        int x = at[0] + target.getWidth() / 2, y = at[1] + target.getHeight() / 2;
        assertArrayEquals(new int[]{x, y, x, y}, points(g.get(3)));
        assertTrue(shadowOf(button).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertEquals("你好", shadowOf(edit).getPerformedActionsWithArgs().get(0).second
                .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
        // a_app starts this app's own package.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(as).getGlobalActionsPerformed());
        assertEquals(shotCount + 1, shots.list(isPng).length);
    }

    static void assertArrayEquals(int[] expected, int[] actual) {
        // Comparing the toString forms puts both arrays in the failure message.
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }
}
