/*
 * Drives the share market through the real UI against a ShareServer on a local port. setUp starts
 * it through Net.start, which also makes this device user ME, and tearDown clears the scan-image
 * property and stops it. Tests seed market data with Net.publish and Net.download, launch the app,
 * click views, then call Net.settle until requests finish and the main looper is idle, and finally
 * read screen texts, toasts, started intents or the database. The cases cover device registration,
 * the top list's order, refresh and search, downloading from the detail dialog after a reward ad,
 * the user's own shares, publishing with moderation, QR sharing and scan import, and backup
 * upload, lookup and deletion.
 */
package com.seldato.click.share;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.seldato.click.AD.GDT.GdtRewardVideoActivity;
import com.seldato.click.Activity.Share.ShareSelfActivity;
import com.seldato.click.Bean.NewBean.FindDataResBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Screen;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.HttpUtilNew;
import com.yzq.zxinglibrary.SDK.ZxingSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.ShareServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share market's jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    /**
     * Started fresh for every test; its port is reused to point the app back at it after a test
     * switches servers.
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
        System.clearProperty(ZxingSdk.SCAN_IMAGE_PROPERTY);
        Net.stop(server);
    }

    /** The app at its start, the three example scripts imported. */
    static Activity launch() throws Exception {
        // Waits for the three example imports, then until the requests sent at start are finished,
        // so later settles and toasts belong only to the test's own actions.
        Activity activity = Screen.start(false);
        Net.settle(() -> AutoBeanSqlUtil.getInstance().searchAll().size() == 3);
        Net.settle();
        return activity;
    }

    static String clc(String autoID) throws Exception {
        // Base64 of an example's .clc file, so a published script carries a body that a download
        // can import; scripts published with an empty body are only listed, never downloaded.
        return FileUtils.fileToBase64String(Environment.getExternalStorageDirectory() + "/FengClick/" + autoID + ".clc");
    }

    /** The script list of the floating menu, the menu of a script's row there, and one of its entries. */
    static void menu(AutoBean bean, String entry) {
        // Each step opens a window the next one searches, so the looper is idled after every
        // click: the script list, the row's more button, then the menu entry chosen by text.
        Screen.click("脚本列表");
        Screen.idle();
        Screen.row(bean.getAutoName()).findViewById(R.id.id_auto_more).performClick();
        Screen.idle();
        Net.clickRow(entry);
        Screen.idle();
    }

    @Test
    public void firstRunRegistersTheDevice() throws Exception {
        // Not registered before the launch and registered after it; vip starts true so a false
        // result proves checkGDT's callback actually ran.
        assertFalse(DataUtil.getUserRetist(app));
        launch();
        assertTrue(DataUtil.getUserRetist(app));
        boolean[] vip = {true};
        HttpUtilNew.getInstance().checkGDT(Net.ME, isVIP -> vip[0] = isVIP);
        Net.settle();
        assertFalse(vip[0]);
    }

    @Test
    public void shareTabShowsTheTopListRefreshesAndSearches() throws Exception {
        // Ids are handed out from "1", so the second script gets "2"; three downloads of it must
        // put it above the first and show its download count.
        Net.publish(Net.OTHER, "甲脚本", "a1", "");
        Net.publish(Net.OTHER, "乙脚本", "b2", "");
        Net.download("2", 3);
        Activity activity = launch();
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        List<String> texts = Screen.texts();
        assertTrue(texts.toString(), texts.indexOf("乙脚本") >= 0 && texts.indexOf("乙脚本") < texts.indexOf("甲脚本"));
        assertTrue(texts.contains("3次下载"));

        // The third script gets id "3" and five downloads, so after a pull-to-refresh it must rank
        // above the second with three.
        Net.publish(Net.OTHER, "丙脚本", "c3", "");
        Net.download("3", 5);
        Net.pull(activity.findViewById(R.id.refreshLayout));
        Net.settle();
        texts = Screen.texts();
        assertTrue(texts.toString(), texts.indexOf("丙脚本") >= 0 && texts.indexOf("丙脚本") < texts.indexOf("乙脚本"));

        // A search on one character lists only the matching script; a search with no match lists
        // nothing and only shows a toast.
        activity.findViewById(R.id.id_search).performClick();
        Net.type("乙");
        Screen.click("确定");
        Net.settle();
        texts = Screen.texts();
        assertTrue(texts.contains("乙脚本") && !texts.contains("甲脚本") && !texts.contains("丙脚本"));

        activity.findViewById(R.id.id_search).performClick();
        Net.type("没有的");
        Screen.click("确定");
        Net.settle();
        assertEquals("找不到相关结果！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailDialogDownloadsAfterTheAdAndALocalScriptAsksFirst() throws Exception {
        Activity activity = launch();
        // The market script carries a local example's real .clc, and the local row is deleted so
        // the first download is a fresh one that goes through the ad.
        String id = AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoID();
        Net.publish(Net.OTHER, "乙脚本", id, clc(id));
        AutoBeanSqlUtil.getInstance().delByID(id);
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();

        Net.row(activity.getWindow().getDecorView(), "乙脚本").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // The sharer id is masked to its last four characters: OTHER ends in 4321, shown as
        // ***4321.
        assertTrue(Screen.texts().contains("分享者：***4321"));
        // Clearing earlier started intents makes the next one the intent fired by the confirmation
        // click.
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.tv_sure).performClick();
        Screen.click("确定下载");
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(GdtRewardVideoActivity.class.getName(), ad.getComponent().getClassName());
        // The download only finishes once the reward activity is built and set up, which is why
        // the test waits for the row afterwards.
        Robolectric.buildActivity(GdtRewardVideoActivity.class, ad).setup();
        Net.settle(() -> AutoBeanSqlUtil.getInstance().searchByID(id) != null);
        assertEquals("下载成功，请到脚本列表查看！", ShadowToast.getTextOfLatestToast());

        // The script now exists locally, so the row's download button first asks to overwrite;
        // confirming starts no ad and leaves three scripts, so the local one is replaced, not
        // duplicated.
        Net.row(activity.getWindow().getDecorView(), "乙脚本").findViewById(R.id.id_down).performClick();
        assertTrue(Screen.texts().contains("云端自动化会覆盖本地自动化，您是否确定下载？"));
        Screen.click("确定下载");
        Net.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void myShareslistsMyUploadsDownloadsOneAndDeletesOne() throws Exception {
        Activity activity = launch();
        String id = AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoID();
        // Two scripts by ME, one of them with a real body, and one by OTHER, which the own-shares
        // list must leave out.
        Net.publish(Net.ME, "我的一", id, clc(id));
        Net.publish(Net.ME, "我的二", "b2", "");
        Net.publish(Net.OTHER, "别人的", "c3", "");
        AutoBeanSqlUtil.getInstance().delByID(id);
        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        Screen.click("我的分享");
        // The own-shares screen is built from the intent recorded by the click.
        Activity self = Robolectric.buildActivity(ShareSelfActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Net.settle();
        List<String> texts = Screen.texts(self.getWindow().getDecorView());
        assertTrue(texts.contains("我的一") && texts.contains("我的二") && !texts.contains("别人的"));

        Net.row(self.getWindow().getDecorView(), "我的一").findViewById(R.id.id_down).performClick();
        Screen.click("确定下载");
        Net.settle(() -> AutoBeanSqlUtil.getInstance().searchByID(id) != null);

        // Deleting the body-less script removes it from the list after the confirmation and a
        // settle.
        Net.row(self.getWindow().getDecorView(), "我的二").findViewById(R.id.id_del).performClick();
        Screen.click("确定");
        Net.settle();
        texts = Screen.texts(self.getWindow().getDecorView());
        assertTrue(texts.contains("我的一") && !texts.contains("我的二"));

        synchronized (server) { // the server stand-in answers no request while another holds it
            // Building and destroying another own-shares screen while the server is locked leaves
            // its requests pending when it is destroyed; the settle after the lock is released
            // lets them complete.
            Robolectric.buildActivity(ShareSelfActivity.class).setup().pause().stop().destroy();
        }
        Net.settle();
    }

    @Test
    public void publishFromTheScriptListIsListedInTheMarketOnceTheModeratorChecksIt() throws Exception {
        Activity activity = launch();
        // The second example is sent to the market with a description typed into the dialog.
        AutoBean bean = AutoBeanSqlUtil.getInstance().searchAll().get(1);
        menu(bean, "发送到共享");
        Screen.click("确定");
        Net.type("好用的脚本");
        Screen.click("确定");
        Net.settle();
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        Screen.click("关闭");

        activity.findViewById(R.id.id_menu_help).performClick();
        Net.settle();
        // Before moderation the published script is not listed; after Net.moderate and a refresh
        // it shows with the author as the device's own user and the typed description.
        assertFalse(Screen.texts().contains(bean.getAutoName()));
        Net.moderate(Net.ME);
        Net.pull(activity.findViewById(R.id.refreshLayout));
        Net.settle();
        List<String> texts = Screen.texts();
        assertTrue(texts.toString(), texts.contains(bean.getAutoName()) && texts.contains("作者：我")
                && texts.contains("简介：好用的脚本"));
    }

    @Test
    public void qrShareShowsTheCodeAndScanningItsPictureImportsTheScript() throws Exception {
        launch();
        AutoBean bean = AutoBeanSqlUtil.getInstance().searchAll().get(2);
        // Screen.serve starts another server and points the app at it; stopping that server at
        // once leaves the app addressing a closed port, so the QR upload fails and the dialog has
        // no image.
        Screen.serve().stop();
        menu(bean, "分享二维码");
        Net.settle();
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_img));
        Screen.click("关闭");

        // The app is pointed back at the test's server before the second, successful QR share.
        Screen.server(server.getPort());
        menu(bean, "分享二维码");
        Net.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts().contains(bean.getAutoName()));
        assertNotNull(((ImageView) dialog.findViewById(R.id.id_img)).getDrawable());
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share chooser wraps the real share intent, whose stream extra is the QR picture's
        // Uri.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);

        FileUtils.delLocalData(bean.getAutoID());
        AutoBeanSqlUtil.getInstance().delByID(bean.getAutoID());
        // The local script and its files are removed, the picture path is handed to the scanner
        // through the system property and the camera permission granted, so the import can only
        // come from the picture.
        System.setProperty(ZxingSdk.SCAN_IMAGE_PROPERTY, picture.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Screen.click("返回");
        Net.settle(() -> AutoBeanSqlUtil.getInstance().searchByID(bean.getAutoID()) != null);
        assertEquals("下载成功，请到脚本列表查看！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupIsUploadedFoundAndDeleted() throws Exception {
        launch();
        // The backup zip holds placeholder text; the checks compare its base64 with the file
        // content the server returns.
        File zip = new File(Environment.getExternalStorageDirectory() + "/FengClick", "AutoFile.zip");
        Files.write(zip.toPath(), "scripts".getBytes());
        HttpUtilNew.getInstance().upLoad("_all");
        Net.settle();
        assertEquals("备份成功！", ShadowToast.getTextOfLatestToast());

        List<List<FindDataResBean.BodyBean.DataBean.BacklistBean>> found = new java.util.ArrayList<>();
        // Each callback appends its list to found, so later indices are the results of later
        // calls.
        HttpUtilNew.getInstance().searchBckFile("_all", found::add);
        HttpUtilNew.getInstance().downAllShare(Net.ME, "", found::add);
        Net.settle();
        assertEquals(1, found.get(0).size());
        assertEquals(FileUtils.fileToBase64String(zip.getPath()), found.get(0).get(0).getFile_context());
        assertEquals(1, found.get(1).size());

        boolean[] deleted = new boolean[1];
        // After the delete, a third lookup is appended at index 2 and must find no backups.
        HttpUtilNew.getInstance().delFile(found.get(0).get(0).getBack_id(), isSuc -> deleted[0] = isSuc);
        Net.settle();
        HttpUtilNew.getInstance().searchBckFile("_all", found::add);
        Net.settle();
        assertTrue(deleted[0]);
        assertTrue(found.get(2).isEmpty());
    }
}
