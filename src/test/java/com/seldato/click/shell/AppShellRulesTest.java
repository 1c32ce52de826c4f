/*
 * Checks the app shell's helper rules directly, without opening a screen: the id generators, the
 * permission checks in CheckUtil and its copy in the intent SDK library, and MyApp's exit and list
 * sort. Each test first sets the state a check reads through Robolectric's shadows (overlay grant,
 * app-ops modes, manufacturer, secure settings), then asserts the check's answer before and after
 * that state changes.
 */
package com.seldato.click.shell;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Util.CheckUtil;
import com.seldato.click.Util.TimeUtils;
import com.yhao.floatwindow.FloatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the app shell's jobs: ids, permission checks, exit and order. */
@RunWith(RobolectricTestRunner.class)
public class AppShellRulesTest {
    /**
     * Robolectric's application; JUnit builds a new instance for each test, so this is read once
     * per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idsAreTheTimeAndFourDigitsAndNeverRepeat() throws Exception {
        // Taken before the first id is made, so an id's first fourteen digits, its time part, can
        // only be equal or later.
        String before = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        assertTrue(TimeUtils.createID().substring(0, 14).compareTo(before) >= 0);
        Set<String> ids = new HashSet<>();
        long last = 0;
        // 2000 ids alternating between the two generators must each be 18 digits (14 of time plus
        // 4), strictly increasing and all distinct, so the two generators cannot hand out the same
        // value.
        for (int i = 0; i < 2000; i++) {
            String id = i % 2 == 0 ? TimeUtils.createAutoID() : TimeUtils.createActionID();
            assertTrue(id, id.matches("\\d{18}"));
            assertTrue(id, Long.parseLong(id) > last);
            last = Long.parseLong(id);
            ids.add(id);
        }
        assertEquals(2000, ids.size());
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, not the value.
        assertTrue(TimeUtils.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void overlayAndWriteSettingsFollowTheGrant() {
        // Both CheckUtil classes follow the overlay grant alone.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(CheckUtil.checkOp(app));
        assertFalse(com.xiaoyi.intentsdklibrary.CheckUtil.checkOp(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(CheckUtil.checkOp(app));
        assertTrue(com.xiaoyi.intentsdklibrary.CheckUtil.checkOp(app));

        // Write-settings passes as set up, and fails once its app-op is MODE_ERRORED for this uid
        // and package.
        assertTrue(CheckUtil.checkSystemSetting(app));
        ops().setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(CheckUtil.checkSystemSetting(app));
    }

    /**
     * Shadow of the app-ops service, used to set the per-uid modes that the checks read.
     */
    private ShadowAppOpsManager ops() {
        return shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
    }

    @Test
    public void backgroundWindowIsAskedOnlyOnXiaomi() {
        // The op is ignored, yet the check passes under another manufacturer; only under the one
        // it targets does the denial count, and allowing the op makes it pass again.
        ops().setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ShadowBuild.setManufacturer("Google");
        assertTrue(CheckUtil.checkXiaoMiOP(app));
        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse(CheckUtil.checkXiaoMiOP(app));
        ops().setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(CheckUtil.checkXiaoMiOP(app));
    }

    @Test
    public void notificationAccessNeedsThisAppAmongTheListeners() {
        // The check needs this package in enabled_notification_listeners: no value and another
        // app's entry both fail, a colon-separated list holding this package passes.
        assertFalse(CheckUtil.checkNotic(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "other.app/.Listener");
        assertFalse(CheckUtil.checkNotic(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "other.app/.Listener:" + app.getPackageName() + "/.Listener");
        assertTrue(CheckUtil.checkNotic(app));
    }

    @Test
    public void exitLeavesTheRecentListUnlessClearIsOn() {
        // One app task registered so that exit() has a task to act on.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Arrays.asList(task));
        // Before setClearAPP(true) the task stays; after it the same call finishes and removes the
        // task.
        MyApp.getInstance().exit();
        assertFalse(shadowOf(task).isFinishedAndRemoved());
        FloatUtil.setClearAPP(app, true);
        MyApp.getInstance().exit();
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }

    @Test
    public void sortListOrdersBySortNumKeepingTies() {
        List<ActionBean> list = new ArrayList<>();
        // Sort numbers 3, 1, 2, 1 with remarks 0 to 3: ascending gives remark 1 (num 1), 3 (num
        // 1), 2 (num 2), 0 (num 3), so equal numbers keep their list order.
        int[] nums = {3, 1, 2, 1};
        for (int i = 0; i < nums.length; i++) {
            ActionBean bean = new ActionBean();
            bean.setSortNum(nums[i]);
            bean.setRemark("" + i);
            list.add(bean);
        }
        MyApp.getInstance().sortList(list);
        StringBuilder order = new StringBuilder();
        for (ActionBean bean : list) {
            order.append(bean.getRemark());
        }
        assertEquals("1320", order.toString());
    }
}
