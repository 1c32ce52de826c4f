/*
 * Drives the app's UI under Robolectric and checks what is stored afterwards, both through
 * AutoBeanSqlUtil and in each script's .clc zip. The UI tests press labelled views in the floating
 * menu, the script editor, the action chooser and the script list. Helpers look views up by text
 * or by id across every shown window from Screen.windows(), scrolling lists as they search. A
 * press clicks the nearest clickable ancestor or the list row, then idles the main looper so that
 * dialogs and windows exist before the next lookup. Each test starts from Screen.start(true) and
 * ends with Screen.reset() plus clearing the copied action. The last few tests call ActionAdapter,
 * EditActionUtil and Constants directly instead of going through the menus.
 */
package com.seldato.click;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.seldato.click.Action.ChoseFirstAction;
import com.seldato.click.Action.EditActionUtil;
import com.seldato.click.Adapter.ActionAdapter;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.Service.DoAutoService;
import com.seldato.click.Util.Constants;
import com.seldato.click.Util.DataUtil;
import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.Bean.ShowRecordBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.yhao.floatwindow.FloatWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The jobs from the app's start: the floating menu, the script editor with the action
 * chooser, recording, and the script list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScriptTest {
    /**
     * The current test's Robolectric application, set again before every test.
     */
    private Application app;
    /**
     * The launched activity; the midway-recording test pauses and resumes it to bring the menu
     * back.
     */
    private Activity main;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The stand-ins' recording window and screen receiver belong to an earlier test's application.
        ReflectionHelpers.setField(RecordSDK.getInstance(), "mFloat", null);
        // Both fields are cleared before Screen.start, which launches the activity.
        ReflectionHelpers.setField(EvenSDK.getInstance(), "mScreenReceiver", null);
        // A registered device skips first-run registering and the example scripts, so only() sees
        // just the scripts a test saves.
        main = Screen.start(true);
    }

    @After
    public void reset() {
        Screen.reset();
        // mCopyAction is static, so an action copied in one test would otherwise change the paste
        // entry of a later one, such as the "请先复制" check.
        DataUtil.mCopyAction = null;
    }

    /** The view showing the text in the top-most window that has one; lists scroll to find it. */
    static View find(String text) {
        List<View> windows = Screen.windows();
        // Screen.windows() is sorted from the bottom layer to the top, so counting down from the
        // last index searches the top-most window first.
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            // findViewsWithText matches any text that contains the query, ignoring case, so
            // searching "返回" also returns "返回主页"; the equals check below keeps only exact matches.
            windows.get(w).findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                    return v;
                }
            }
            List<View> lists = new ArrayList<>();
            // An id of -1 makes collect gather the shown AbsListViews of this window instead of
            // matching an id.
            collect(windows.get(w), -1, lists);
            for (View list : lists) {
                AbsListView listView = (AbsListView) list;
                // When a list still has rows past its last visible one, selecting that row scrolls
                // it forward, and the search restarts from the top window. For example, with 20
                // rows and 0–7 showing, selecting 7 brings 7–14 into view.
                if (listView.getLastVisiblePosition() < listView.getCount() - 1) {
                    listView.setSelection(listView.getLastVisiblePosition());
                    Screen.idle();
                    return find(text);
                }
            }
        }
        // Reached only when no window shows the text, even after its lists are scrolled to their
        // ends.
        return null;
    }

    /** Clicks what shows the text: the nearest clickable view, or the list row holding it. */
    static void press(String text) {
        View v = find(text);
        assertNotNull("no \"" + text + "\" in " + Screen.texts(), v);
        // Walks up the parents and stops at the window root, whose parent is not a View.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            // A row that is not clickable itself is clicked through its AdapterView with its
            // position, which reaches the list's item-click listener.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                break;
            }
        }
        // Idling lets dialogs or windows opened by the click appear before the caller looks for
        // them.
        Screen.idle();
    }

    /**
     * Clicks the i-th shown view with this id, counted in window order; for example,
     * more(R.id.id_more, 3) is the fourth row-menu button currently shown.
     */
    static void more(int id, int i) {
        views(id).get(i).performClick();
        Screen.idle();
    }

    /** Every shown view with this id, in window order. */
    static List<View> views(int id) {
        List<View> found = new ArrayList<>();
        for (View root : Screen.windows()) {
            collect(root, id, found);
        }
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        // A matching view is added, and its children are searched as well, so nested lists are
        // found too.
        if ((id == -1 ? v instanceof AbsListView : v.getId() == id) && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** Fills the input fields of the top window, in order, and confirms. */
    static void type(String... texts) {
        List<View> edits = new ArrayList<>();
        List<View> windows = Screen.windows();
        // Only the top window's EditTexts are filled, in depth-first order. Fields beyond
        // texts.length keep their values, and more texts than fields throws
        // IndexOutOfBoundsException.
        collectEdits(windows.get(windows.size() - 1), edits);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) edits.get(i)).setText(texts[i]);
        }
        // The dialog is confirmed by its button label, so type is only for dialogs that have a
        // "确定" button.
        press("确定");
    }

    private static void collectEdits(View v, List<View> found) {
        if (v instanceof EditText) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectEdits(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    static void touch(View v, int action, long down, long at, int x, int y) {
        // The arguments are downTime, eventTime, action, x, y and metaState; x and y are relative
        // to the view that receives the event.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    static void tap(View v, int x, int y) {
        touch(v, MotionEvent.ACTION_DOWN, 0, 0, x, y);
        // The down and up events share one point and are 80 ms apart, so the view sees a short tap
        // rather than a drag.
        touch(v, MotionEvent.ACTION_UP, 0, 80, x, y);
        Screen.idle();
    }

    static View topWindow() {
        List<View> windows = Screen.windows();
        // The highest layer, such as the newest dialog or an overlay window.
        return windows.get(windows.size() - 1);
    }

    /** A row of the script editor's list. */
    static View row(int i) {
        // Takes the first shown id_listview as the editor's list; getChildAt counts only laid-out
        // children, so i matches the list position only while the list is scrolled to the top.
        return ((ViewGroup) views(R.id.id_listview).get(0)).getChildAt(i);
    }

    /**
     * Opens the action chooser and picks an entry by its label.
     */
    static void add(String name) {
        press("添加动作");
        press(name);
    }

    static AutoBean only() {
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        // Fails unless exactly one script is stored.
        assertEquals(1, all.size());
        return all.get(0);
    }

    static String types(AutoBean autoBean) {
        // Builds a string such as "a_click key_home(off)", which lets a whole action list be
        // compared in one assert.
        StringBuilder s = new StringBuilder();
        for (ActionBean a : autoBean.getAction_list()) {
            s.append(a.getActionType()).append(a.isEnable() ? "" : "(off)").append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void newScriptWithOneActionOfEachType() throws Exception {
        assertTrue(FloatWindow.get("floataddlayout").getView().isShown());
        press("新建脚本");
        // Starting a new script hides the floating menu, and saving shows it again at the end of
        // the test.
        assertFalse(FloatWindow.get("floataddlayout").getView().isShown());
        assertNotNull(find("脚本1"));

        add("点击位置");
        press("确定");
        add("自由滑动");
        press("确定");
        add("点击文字");
        type("设置");
        add("输入文字");
        type("hello");
        add("点击图片");
        // Drags across the first child of the window shown for "点击图片", from (10,10) to (60,40),
        // before confirming.
        View cut = ((ViewGroup) topWindow()).getChildAt(0);
        touch(cut, MotionEvent.ACTION_DOWN, 0, 0, 10, 10);
        touch(cut, MotionEvent.ACTION_MOVE, 0, 50, 60, 40);
        press("确定");
        add("延时等待");
        type("500");
        press("添加动作");
        press("应用");
        // The app list fills in while the main looper runs, so waitFor keeps idling until the
        // package name appears.
        Screen.waitFor("the apps", () -> find(app.getPackageName()) != null);
        press(app.getPackageName());
        for (String name : new String[]{"返回", "返回主页", "最近任务", "屏幕截图"}) {
            add(name);
        }
        press("添加动作");
        press("其他");
        press("WiFi开关");
        // Once the last choice is made, the chooser titled "选择动作" is gone.
        assertNull(find("选择动作"));
        press("保存");
        assertTrue(FloatWindow.get("floataddlayout").getView().isShown());

        AutoBean saved = only();
        assertEquals("a_click a_swipe a_t_click a_t_input a_img c_delay a_app key_back key_home key_recent c_shortcut", types(saved));
        List<ActionBean> list = saved.getAction_list();
        // Sort numbers start at 1, so the eleventh action has 11.
        assertEquals(11, list.get(10).getSortNum());
        DetailBean click = list.get(0).getDetailBean();
        // The default click point sits at half of MyApp.mWidth.
        assertEquals(MyApp.mWidth / 2, click.getPointX0());
        assertTrue(click.getPointY0() > 0);
        DetailBean swipe = list.get(1).getDetailBean();
        // The default swipe's start y is below its end y, so it moves upward, and it lasts 300 ms.
        assertTrue(swipe.getPointY0() > swipe.getPointY1());
        assertEquals(300, swipe.getDruation());
        assertEquals("设置", list.get(2).getDetailBean().getText());
        assertEquals("hello", list.get(3).getDetailBean().getText());
        assertEquals(60, list.get(4).getDetailBean().getPicLike());
        assertTrue(new File(list.get(4).getDetailBean().getImgPath()).isFile());
        assertEquals(500, list.get(5).getDetailBean().getDruation());
        assertEquals(app.getPackageName(), list.get(6).getDetailBean().getPackName());
        // Saving also writes the script to FengClick/<autoID>.clc on external storage, as clc()
        // reads it.
        File clc = new File(Environment.getExternalStorageDirectory(), "FengClick/" + saved.getAutoID() + ".clc");
        assertTrue(clc.length() > 0);
    }

    @Test
    public void editorRowsAndMenus() {
        press("新建脚本");
        add("返回");
        add("返回主页");
        add("最近任务");
        add("点击文字");
        type("abc");

        press("点击此处可备注动作");
        type("first");
        press("0ms");
        type("300");
        // A long click on row 3, the 点击文字 action, opens its parameter dialog with four fields.
        row(3).performLongClick();
        type("xyz", "80", "2", "40");
        // Each menu index refers to the rows as they are at that moment, after the earlier moves,
        // copies and deletes have changed their order.
        more(R.id.id_more, 3);
        press("重选动作");
        type("new");
        more(R.id.id_more, 1);
        press("修改参数");
        type("700");
        more(R.id.id_more, 3);
        press("移动动作");
        type("0");
        more(R.id.id_more, 1);
        press("复制动作");
        more(R.id.id_more, 3);
        press("粘贴动作");
        more(R.id.id_more, 2);
        press("禁用动作");
        more(R.id.id_more, 4);
        press("删除动作");
        press("保存");

        AutoBean saved = only();
        // "(off)" marks the action disabled through "禁用动作".
        assertEquals("a_t_click key_back key_home(off) key_back", types(saved));
        List<ActionBean> list = saved.getAction_list();
        assertEquals("new", list.get(0).getDetailBean().getText());
        assertEquals(50, list.get(0).getDetailBean().getDruation());
        assertEquals(40, list.get(0).getDelay());
        for (int i : new int[]{1, 3}) {
            assertEquals("first", list.get(i).getRemark());
            assertEquals(300, list.get(i).getDelay());
        }
        assertEquals(700, list.get(2).getDelay());
    }

    @Test
    public void recordTapsAndDrags() throws Exception {
        // The service is created and accessibility is turned on before recording begins.
        ServiceController<DoAutoService> service = Robolectric.buildService(DoAutoService.class).create();
        Screen.accessibility(true);
        press("录制脚本");
        press("点击开始录制");
        assertFalse(FloatWindow.get("floataddlayout").getView().isShown());
        View overlay = topWindow();
        tap(overlay, 100, 200);
        // Each gesture is followed by a ShowRecordBean post and a real sleep, so gaps of 600, 500
        // and 400 ms of wall-clock time separate the recorded gestures.
        EventBus.getDefault().post(new ShowRecordBean());
        Thread.sleep(600);
        tap(overlay, 300, 400);
        EventBus.getDefault().post(new ShowRecordBean());
        Thread.sleep(500);
        // A drag from (100,800) to (500,700) whose up comes at 250 ms; it is saved as a swipe with
        // x0 100, y1 700 and a duration of 250, as asserted below.
        touch(overlay, MotionEvent.ACTION_DOWN, 0, 0, 100, 800);
        touch(overlay, MotionEvent.ACTION_MOVE, 0, 100, 300, 800);
        touch(overlay, MotionEvent.ACTION_UP, 0, 250, 500, 700);
        EventBus.getDefault().post(new ShowRecordBean());
        Thread.sleep(400);
        // The tap at (20,20) is the stop tap that the last delay is measured to.
        tap(overlay, 20, 20);
        // The label counts four touches, while only the three gestures are saved, as the types
        // assert expects.
        press("录制中(4)……");
        press("保存");
        service.destroy();

        AutoBean saved = only();
        assertEquals("a_click a_click a_swipe", types(saved));
        List<ActionBean> list = saved.getAction_list();
        // each delay is the time from that gesture to the next one (the last to the stop tap)
        int[] gaps = {600, 500, 400};
        for (int i = 0; i < 3; i++) {
            assertTrue(list.get(i).getDelay() >= gaps[i]);
            if (i < 2) {
                // getOther holds each action's time stamp, so each delay is the difference between
                // consecutive stamps; for example, a 600 ms sleep gives a delay of at least 600.
                long gap = Long.parseLong(list.get(i + 1).getOther()) - Long.parseLong(list.get(i).getOther());
                assertEquals(gap, list.get(i).getDelay());
            }
        }
        assertEquals(300, list.get(1).getDetailBean().getPointX0());
        DetailBean drag = list.get(2).getDetailBean();
        assertEquals(100, drag.getPointX0());
        assertEquals(700, drag.getPointY1());
        assertEquals(250, drag.getDruation());
    }

    @Test
    public void recordingChosenAgainMidwayKeepsWhatItRecorded() throws Exception {
        ServiceController<DoAutoService> service = Robolectric.buildService(DoAutoService.class).create();
        Screen.accessibility(true);
        press("录制脚本");
        press("点击开始录制");
        View overlay = topWindow();
        tap(overlay, 100, 200);
        EventBus.getDefault().post(new ShowRecordBean());
        // back on the app's screen, its menu shows again, and 录制脚本 is chosen once more
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Choosing "录制脚本" again while recording must not drop the tap recorded before it.
        press("录制脚本");
        tap(overlay, 300, 400);
        EventBus.getDefault().post(new ShowRecordBean());
        tap(overlay, 20, 20);
        // A click on the floatViewRecord window's view, followed by "保存", stores the two taps.
        FloatWindow.get("floatViewRecord").getView().performClick();
        Screen.idle();
        press("保存");
        service.destroy();
        assertEquals("a_click a_click", types(only()));
    }

    @Test
    public void appTabRevisitedWhileLoadingAndAnAppActionChosenAgain() throws Exception {
        // a new process: the apps are not loaded yet
        ReflectionHelpers.setField(ChoseFirstAction.getInstance(), "mAllApp", null);
        press("新建脚本");
        press("添加动作");
        // Switching tabs back and forth while the apps are still loading must not lose or
        // duplicate the app list.
        for (String tab : new String[]{"应用", "普通", "应用"}) {
            find(tab).performClick();
        }
        String pkg = app.getPackageName();
        Screen.waitFor("the apps", () -> find(pkg) != null);
        EditText search = topWindow().findViewById(R.id.id_search_edit);
        // A search with no match hides the app's row, and clearing the search brings it back.
        search.setText("无此应用");
        assertNull(find(pkg));
        search.setText("");
        press(pkg);
        add("返回");
        more(R.id.id_more, 0);
        // Reselecting the app action on row 0 and saving without a new choice leaves it an app
        // action with its package, as asserted below.
        press("重选动作");
        press("保存");
        ActionBean first = only().getAction_list().get(0);
        assertEquals("自动点击", first.getActionName());
        assertEquals(pkg, first.getDetailBean().getPackName());
    }

    /** A saved script of one action (返回), and the script list open. */
    static void listWithOneScript() {
        press("新建脚本");
        add("返回");
        press("保存");
        // Opens the script list, where each script row has an id_auto_more menu button.
        press("脚本列表");
    }

    @Test
    public void scriptListMenus() {
        listWithOneScript();
        more(R.id.id_auto_more, 0);
        press("修改名称");
        // An empty name is refused, so the name stays "脚本1".
        type("");
        assertEquals("脚本1", only().getAutoName());
        more(R.id.id_auto_more, 0);
        press("修改名称");
        type("Mine");
        more(R.id.id_auto_more, 0);
        press("重复次数");
        // A non-number is refused, so the repeat count stays 1.
        type("abc");
        assertEquals(1, only().getRepeatNum());
        more(R.id.id_auto_more, 0);
        press("重复次数");
        type("-1");
        assertEquals(-1, only().getRepeatNum());
        // A repeat count of -1 means endless, and the row summary shows it as "无限次".
        assertNotNull(find("动作：1个\r 次数：无限次"));

        more(R.id.id_auto_more, 0);
        press("编辑脚本");
        assertNotNull(find("1:返回"));
        // id_close shuts the editor without saving, leaving the script list showing.
        more(R.id.id_close, 0);
        Screen.idle();
        more(R.id.id_auto_more, 0);
        press("发送到桌面");
        press("我已开启");
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The pinned shortcut carries the script's name as its label and its autoID as an intent
        // extra.
        assertEquals("Mine", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        assertEquals(only().getAutoID(), shortcuts.getPinnedShortcuts().get(0).getIntent().getStringExtra("autoID"));

        more(R.id.id_auto_more, 0);
        press("复制副本");
        assertNotNull(find("Mine_副本"));
        more(R.id.id_auto_more, 0);
        press("删除脚本");
        // Deleting the original leaves only the copy, which kept the repeat count of -1.
        press("确定");
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("Mine_副本", all.get(0).getAutoName());
        assertEquals(-1, all.get(0).getRepeatNum());
        press("执行脚本");
        // "执行脚本" opens a chooser titled "选择脚本".
        assertNotNull(find("选择脚本"));
    }

    @Test
    public void anActionAddedAfterDeletesGoesLast() {
        press("新建脚本");
        add("返回");
        add("返回主页");
        add("最近任务");
        more(R.id.id_more, 0);
        press("删除动作");
        // Two deletes of row 0 leave key_recent alone, and the next action added still goes after
        // it.
        more(R.id.id_more, 0);
        press("删除动作");
        add("屏幕截图");
        press("保存");
        assertEquals("key_recent c_shortcut", types(only()));
    }

    @Test
    public void closingTheEditorKeepsTheStoredScript() {
        listWithOneScript();
        more(R.id.id_auto_more, 0);
        press("编辑脚本");
        add("最近任务");
        add("返回主页");
        more(R.id.id_close, 0);
        more(R.id.id_auto_more, 0);
        press("修改名称");
        // Renaming writes the stored script, which still has only key_back, so actions added in an
        // editor closed without saving are not kept.
        type("Mine");
        assertEquals("key_back", types(only()));
    }

    /** The script that a script's .clc holds, or null while it holds none. */
    static AutoBean clc(String autoID) {
        File file = new File(Environment.getExternalStorageDirectory(), "FengClick/" + autoID + ".clc");
        // A .clc is a zip whose entry <autoID>.txt holds the script as UTF-8 JSON. A missing file
        // or entry throws, which gives null.
        try (ZipFile zip = new ZipFile(file)) {
            return new Gson().fromJson(new InputStreamReader(zip.getInputStream(zip.getEntry(autoID + ".txt")), "UTF-8"), AutoBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void renameRepeatAndCopyRewriteTheClc() {
        listWithOneScript();
        more(R.id.id_auto_more, 0);
        press("修改名称");
        type("Mine");
        more(R.id.id_auto_more, 0);
        press("重复次数");
        type("3");
        AutoBean mine = clc(only().getAutoID());
        assertEquals("Mine", mine.getAutoName());
        assertEquals(3, mine.getRepeatNum());
        more(R.id.id_auto_more, 0);
        press("复制副本");
        // get(1) is taken to be the copy, and its own .clc carries the "_副本" name.
        assertEquals("Mine_副本", clc(AutoBeanSqlUtil.getInstance().searchAll().get(1).getAutoID()).getAutoName());
    }

    static void menu(ActionAdapter adapter, int row, String entry) {
        // getView with no convertView builds a fresh row for that position, whose menu button
        // opens the row's menu.
        adapter.getView(row, null, null).findViewById(R.id.id_more).performClick();
        Screen.idle();
        press(entry);
    }

    static String names(List<ActionBean> list) {
        StringBuilder s = new StringBuilder();
        for (ActionBean a : list) {
            // Gives strings such as "A1B2", each name followed by its sort number.
            s.append(a.getActionName()).append(a.getSortNum());
        }
        return s.toString();
    }

    @Test
    public void moveRenumbersAndPasteGoesAboveTheRow() {
        List<ActionBean> list = new ArrayList<>();
        // "ABCDE".split("") gives five one-letter names, which get sort numbers 1 to 5.
        for (String name : "ABCDE".split("")) {
            ActionBean a = new ActionBean();
            a.setActionName(name);
            a.setActionType("key_back");
            a.setSortNum(list.size() + 1);
            list.add(a);
        }
        ActionAdapter adapter = new ActionAdapter(app, list);
        menu(adapter, 0, "移动动作");
        // Moving A from row 0 with the input 3 puts it at index 3 and renumbers all rows, giving
        // B1 C2 D3 A4 E5.
        type("3");
        assertEquals("B1C2D3A4E5", names(list));
        menu(adapter, 4, "移动动作");
        // An input of 0 moves E from the last row to the front.
        type("0");
        assertEquals("E1B2C3D4A5", names(list));

        // with nothing copied the paste entry keeps its place (index 4), so delete is still 6
        adapter.getView(0, null, null).findViewById(R.id.id_more).performClick();
        Screen.idle();
        assertNotNull(find("请先复制"));
        press("粘贴动作");
        assertEquals("E1B2C3D4A5", names(list));
        menu(adapter, 1, "复制动作");
        menu(adapter, 3, "粘贴动作");
        // The copy of B is pasted above row 3 with sort number 3, and the rows after it keep their
        // numbers.
        assertEquals("E1B2C3B3D4A5", names(list));
        // The pasted action is a separate object, not the copied one.
        assertTrue(list.get(1) != list.get(3));
        MyApp.getInstance().sortList(list);
        // sortList leaves the two actions numbered 3 in their order.
        assertEquals("E1B2C3B3D4A5", names(list));
        menu(adapter, 0, "删除动作");
        // Deleting row 0 removes E and leaves the other numbers as they were.
        assertEquals("B2C3B3D4A5", names(list));
    }

    @Test
    public void editParametersRefusesNonNumbers() {
        ActionBean a = new ActionBean();
        a.setActionType("a_click");
        a.setDetailBean(new DetailBean());
        a.getDetailBean().setPointX0(5);
        List<Boolean> results = new ArrayList<>();
        EditActionUtil.getInstance().edit(a, (ok, bean) -> results.add(ok));
        // "abc" in the first field makes the edit fail, so the callback receives false.
        type("abc", "9");
        EditActionUtil.getInstance().edit(a, (ok, bean) -> results.add(ok));
        // Cancelling also reports false and leaves x at 5 and y at 0.
        press("取消");
        assertEquals(5, a.getDetailBean().getPointX0());
        assertEquals(0, a.getDetailBean().getPointY0());
        EditActionUtil.getInstance().edit(a, (ok, bean) -> results.add(ok));
        // The five fields accepted here set y to 9 and the delay to 100, and the callback receives
        // true.
        type("7", "9", "50", "1", "100");
        assertEquals("[false, false, true]", results.toString());
        assertEquals(9, a.getDetailBean().getPointY0());
        assertEquals(100, a.getDelay());
    }

    @Test
    public void everyActionTypeFindsItsOwnAction() {
        for (Constants.ActionEnum actionEnum : Constants.ActionEnum.values()) {
            // Each action type maps back to its own enum constant, while an unknown type such as
            // "a_none" gives null.
            assertSame(actionEnum, Constants.getActionEnumByType(actionEnum.getActionType()));
        }
        assertNull(Constants.getActionEnumByType("a_none"));
    }
}
