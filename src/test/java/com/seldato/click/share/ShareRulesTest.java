/*
 * Checks the share market's rules against a server that Net.start() opens before each test and
 * Net.stop() closes after it: the top list arrives a page at a time, a device can keep only ten
 * scripts in the market, user names are masked, and error or missing answers reach each listener
 * as a failure. Every asynchronous request is followed by Net.settle() before its result is read.
 * The tests that drive the screen reuse ShareJobsTest.launch() and ShareJobsTest.menu(). A last
 * test checks that registration sends a different password for each device id.
 */
package com.seldato.click.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;
import com.seldato.click.Activity.Share.ShareSDK;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Screen;
import com.seldato.click.Util.AutoUtils;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.HttpUtilNew;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ShareServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules under the share market's jobs: paging, the ten-script limit, the user name mask, failures. */
@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test begins with the server that
     * Net.start() returns.
     */
    private ShareServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Net.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Net.stop(server);
    }

    @Test
    public void topListComesInPagesOfThirtyAndMoreLoadsTheNext() throws Exception {
        // Thirty-one scripts from another device: one more than three SDK pages of ten and one
        // more than the thirty shown at first.
        for (int i = 1; i <= 31; i++) {
            Net.publish(Net.OTHER, "脚本" + i, "id" + i, "");
        }
        List<List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean>> found = new ArrayList<>();
        // Through the SDK a page holds ten, so page 1 gives scripts 1 to 10 and page 4 gives only
        // the 31st, since 31 = 3 × 10 + 1.
        for (int pageNo : new int[]{1, 4}) {
            ShareSDK.getInstance().searchFileByType(app.getPackageName(), "1", pageNo, found::add);
            Net.settle();
        }
        assertEquals(10, found.get(0).size());
        assertEquals(1, found.get(1).size());

        // The first load of the share tab shows 30 of the 31, and the more button is hidden.
        Activity activity = ShareJobsTest.launch();
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.id_more).getVisibility());

        // Going to the auto tab and back reloads the list; after the 加载更多 tap and another round
        // trip, all 31 are shown.
        activity.findViewById(R.id.id_menu_auto).performClick();
        Screen.idle();
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        Screen.click("加载更多");
        activity.findViewById(R.id.id_menu_auto).performClick();
        Net.settle();
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        list = activity.findViewById(R.id.recyclerView);
        assertEquals(31, list.getAdapter().getItemCount());
        // With all 31 loaded, one more tap must leave the count at 31 and the button hidden.
        Screen.click("加载更多");
        Net.settle();
        assertEquals(31, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.id_more).getVisibility());
    }

    @Test
    public void tenOwnScriptsInTheMarketIsTheLimit() throws Exception {
        // Nine scripts already published from Net.ME, the device that searchSelfFile reads below,
        // so the first upload is the tenth and the second goes past the limit.
        for (int i = 1; i <= 9; i++) {
            Net.publish(Net.ME, "我的" + i, "id" + i, "");
        }
        ShareJobsTest.launch();
        AutoBean bean = AutoBeanSqlUtil.getInstance().searchAll().get(0);
        // Each round opens the script's send-to-share item, confirms, types a name and confirms
        // again; two rounds give one success and one refusal.
        for (int i = 0; i < 2; i++) {
            ShareJobsTest.menu(bean, "发送到共享");
            Screen.click("确定");
            Net.type("第十个");
            Screen.click("确定");
            Net.settle();
        }
        // The latest toast is still the first round's success, while the refusal shows as text on
        // screen, and the market holds exactly ten.
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.texts().contains("超出50个自动化"));
        List<List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean>> mine = new ArrayList<>();
        ShareSDK.getInstance().searchSelfFile(Net.ME, mine::add);
        Net.settle();
        assertEquals(10, mine.get(0).size());
    }

    @Test
    public void userNameShowsOnlyItsLastFourCharacters() {
        // Length decides the result: a 17-character name keeps its last four, the 12-character one
        // keeps three, and a name of exactly four keeps all of it, each behind three stars.
        assertEquals("***5678", ShareSDK.getInstance().getUserName("fengclick12345678"));
        assertEquals("***123", ShareSDK.getInstance().getUserName("fengclick123"));
        assertEquals("***abcd", ShareSDK.getInstance().getUserName("abcd"));
    }

    @Test
    public void errorAnswersReachTheListenersAsFailures() throws Exception {
        // One list gathers every listener's result in call order, so its string form checks all
        // three answers at once.
        List<Object> got = new ArrayList<>();
        ShareSDK.getInstance().downFile(Net.ME, "7", got::add);
        Net.settle();
        ShareSDK.getInstance().delFile("7", (ok, msg) -> got.add(ok));
        Net.settle();
        HttpUtilNew.getInstance().delFile("nobody", got::add);
        Net.settle();
        // downFile hands null and both deletes hand false for these ids.
        assertEquals("[null, false, false]", got.toString());
        // Downloading an unknown id ends in the not-found toast.
        AutoUtils.getInstance().downAutoData(Net.ME, "202001010000000000");
        Net.settle();
        assertEquals("没有找到该脚本", ShadowToast.getTextOfLatestToast());

        // Once Screen.serve() is stopped, none of the three calls may succeed; the checks count
        // the results and look for false and null without relying on their order.
        Screen.serve().stop();
        got.clear();
        HttpUtilNew.getInstance().regist((ok, msg) -> got.add(ok));
        ShareSDK.getInstance().searchFileByName(app.getPackageName(), "脚本", got::add);
        ShareSDK.getInstance().upLoadFile("1", "a", "b", Net.ME, "", "", "", "", "", 0, "", "", "", "", true, 0,
                (ok, msg) -> got.add(ok));
        Net.settle();
        assertEquals(3, got.size());
        assertTrue(got.contains(false));
        assertTrue(got.contains(null));
        assertFalse(got.contains(true));
        // A failed registration must not be saved as registered.
        assertFalse(DataUtil.getUserRetist(app));

        // This server answers with errcode 1, so the upload must fail even though the request
        // itself gets an answer.
        HttpServer failing = Net.answering("{\"body\":{\"result\":{\"errcode\":\"1\",\"errmsg\":\"fail\"}}}", new ArrayList<>());
        got.clear();
        ShareSDK.getInstance().upLoadFile("1", "a", "b", Net.ME, "", "", "", "", "", 0, "", "", "", "", true, 0,
                (ok, msg) -> got.add(ok));
        Net.settle();
        failing.stop(0);
        assertEquals("[false]", got.toString());
    }

    @Test
    public void eachInstallRegistersWithAPasswordOfItsOwn() throws Exception {
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        HttpServer backend = Net.answering("{}", sent);
        // Each pass sets a new device id and clears the click_data preferences, so regist runs as
        // on a fresh install.
        for (String device : new String[]{Net.ME, Net.OTHER}) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
            app.getSharedPreferences("click_data", Context.MODE_PRIVATE).edit().clear().commit();
            HttpUtilNew.getInstance().regist(null);
            Net.settle();
        }
        backend.stop(0);
        // Both registrations reached the backend, and their account_passwd fields must differ.
        assertEquals(2, sent.size());
        assertNotEquals(sent.get(0).get("account_passwd"), sent.get(1).get("account_passwd"));
    }
}
