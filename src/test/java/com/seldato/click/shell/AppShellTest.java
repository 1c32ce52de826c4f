/*
 * Drives the app shell's screens through Robolectric, starting from the main activity that
 * Screen.launch() opens; setUp calls Screen.server(9) and tearDown clears the click.server system
 * property. Started activities do not run by themselves: each is taken from the shadow
 * application's queue with next(), checked for its target or action, and built with open() when
 * its page must be tested. Taps go through click(), which climbs from the view showing a text to
 * the nearest parent with a click listener, and every tap idles the main looper before the checks.
 * The tests cover the agreement dialog, the auto, settings and share tabs, the auto settings page,
 * the home-screen widget and fragments re-created by the system.
 */
package com.seldato.click.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mylhyl.acp.AcpActivity;
import com.seldato.click.Activity.AutoSettingActivity;
import com.seldato.click.Activity.MainActivity;
import com.seldato.click.Activity.PermissionsActivity;
import com.seldato.click.Activity.Share.ShareKnowActivity;
import com.seldato.click.Activity.WebViewActivity;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Fragment.AutoFragment;
import com.seldato.click.Fragment.HelpFragment;
import com.seldato.click.Fragment.SettingFragment;
import com.seldato.click.R;
import com.seldato.click.Receive.AppWidget;
import com.seldato.click.Screen;
import com.seldato.click.Util.DataUtil;
import com.yhao.floatwindow.FloatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the app shell, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private Application app;

    @Before
    public void setUp() {
        // tearDown clears the click.server property afterwards, so the next test does not inherit
        // it.
        Screen.server(9);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("click.server");
    }

    /**
     * Launches the main screen with the first tip turned off, then drains every activity start
     * queued during launch, so a test's first next() sees only what the test itself caused.
     */
    private Activity start() throws Exception {
        DataUtil.setFisrtTip(app, false);
        Activity main = Screen.launch();
        while (next() != null) {
        }
        return main;
    }

    /**
     * Pops the oldest start recorded by the shadow application, or null once none are left; each
     * call consumes one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the activity that the intent names, passes the intent in, takes it through setup
     * (create, start, resume) and idles so its first posted work has run.
     */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Screen.idle();
        return activity;
    }

    /**
     * Idling after the click lets posted work and dialogs appear before the next check.
     */
    private static void tap(View view) {
        view.performClick();
        Screen.idle();
    }

    /** The view inside root showing the text, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the text as a finger would: the view showing it, or the row around it, gets the click. */
    private static void click(View root, String text) {
        // A null root searches the whole screen through Screen.find.
        View view = root == null ? Screen.find(text) : shown(root, text);
        // Climbs parents until one has a click listener, so a label inside a row passes the tap to
        // the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Takes the next start, which must be the web page, and opens it; in the first child of the
     * content root, child 1 must be the WebView that loaded the url and the title must be shown,
     * and the back tap must finish the page. The index ties this to the page's layout order.
     */
    private void assertPage(String title, String url) throws Exception {
        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf((WebView) layout.getChildAt(1)).getLastLoadedUrl());
        assertNotNull(shown(layout, title));
        click(layout, "返回");
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementLinksCancelAndAgree() throws Exception {
        // The tab names and the agreement title show together on the first launch.
        Activity main = Screen.launch();
        assertTrue(Screen.texts().containsAll(Arrays.asList("自动", "共享市场", "设置", "服务协议和隐私政策")));
        click(null, "《服务协议》");
        assertPage("《服务协议》", "file:///android_asset/server.html");
        click(null, "《隐私政策》");
        assertPage("《隐私政策》", "file:///android_asset/private.html");
        // Refusing finishes the main activity.
        click(null, "不同意");
        assertTrue(main.isFinishing());

        // Agreeing is remembered: neither this screen nor a later launch shows the refuse button
        // again.
        Screen.launch();
        click(null, "同意");
        assertFalse(Screen.texts().contains("不同意"));
        Screen.launch();
        assertFalse(Screen.texts().contains("不同意"));
    }

    @Test
    public void autoTabShowsStatesAndOpensPages() throws Exception {
        // Set before start, so the first resume sees accessibility on, overlay off and the
        // background op ignored under the targeted manufacturer.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(false);
        Screen.accessibility(true);
        ShadowAppOpsManager ops = shadowOf((android.app.AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE));
        ops.setMode(10021, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        Activity main = start();
        // From those settings: accessibility shows its granted mark and hides its button, while
        // the overlay and background rows show their buttons.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_as_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_as_bt).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_float_bt).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_xiaomi_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_xiaomi_bt).getVisibility());

        tap(main.findViewById(R.id.id_float_bt));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        tap(main.findViewById(R.id.id_xiaomi_bt));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        // granted while away: shown on return
        ShadowSettings.setCanDrawOverlays(true);
        ops.setMode(10021, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        Screen.accessibility(false);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and then resume make the screen read the changed grants, as on returning from the
        // settings app.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        Screen.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_float_yes).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_xiaomi_yes).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_as_bt).getVisibility());
        // With accessibility now off its button shows; it opens a dialog whose 前往开启 leads to the
        // accessibility settings.
        tap(main.findViewById(R.id.id_as_bt));
        click(null, "前往开启");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());

        // The three guide entries each open the web page with their own title and url.
        View root = main.findViewById(R.id.id_main_framelayout);
        click(root, "快速入门");
        assertPage("快速入门", "https://docs.example/p/quick-start");
        click(root, "常见问题");
        assertPage("常见问题", "https://docs.example/p/faq");
        click(root, "无障碍保活");
        assertPage("无障碍保活", "https://docs.example/p/keep-alive");
        // The title bar's settings entry opens AutoSettingActivity.
        click(main.findViewById(R.id.id_lmiot_title_bar), "设置");
        assertEquals(AutoSettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void autoSettingsStoreResetAndBack() throws Exception {
        Activity main = start();
        click(main.findViewById(R.id.id_lmiot_title_bar), "设置");
        ActivityController<AutoSettingActivity> controller =
                Robolectric.buildActivity(AutoSettingActivity.class, next()).setup();
        AutoSettingActivity settings = controller.get();
        // The switch turns clear-app on and the show-click row turns the click view off; both are
        // read back from FloatUtil.
        tap(settings.findViewById(R.id.id_app_switch));
        tap(settings.findViewById(R.id.id_show_clickview_layout));
        assertTrue(FloatUtil.getClearAPP(app));
        assertFalse(FloatUtil.getClickView(app));
        // The first activity is torn down and a new one built, so the switch states must come from
        // storage, not from the old views.
        controller.pause().stop().destroy();
        settings = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.id_app_switch)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.id_show_clickview_switch)).isChecked());
        // The row around the switch toggles it too, turning clear-app back off.
        tap(settings.findViewById(R.id.id_app_layout));
        assertFalse(FloatUtil.getClearAPP(app));

        // the first start copied the three example scripts to the script folder
        Screen.waitFor("the examples", () -> AutoBeanSqlUtil.getInstance().searchAll().size() == 3);
        // With the table emptied, reset must restore the three scripts; the toasts are cleared
        // first so waitFor can only see this reset's success.
        AutoBeanSqlUtil.getInstance().delAll();
        ShadowToast.reset();
        tap(settings.findViewById(R.id.id_reset_layout));
        Screen.waitFor("the reset", () -> ShadowToast.showedToast("恢复成功！"));
        assertEquals(3, AutoBeanSqlUtil.getInstance().searchAll().size());

        // Back starts MainActivity and finishes the settings page.
        click(settings.findViewById(R.id.id_yideng168_title_bar), "返回");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsTab() throws Exception {
        // A fixed device id, so its text can be found on the settings tab next to the brand and
        // version.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Activity main = start();
        tap(main.findViewById(R.id.id_menu_setting));
        List<String> texts = Screen.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(android.os.Build.BRAND, "当前版本：1.0",
                "a1b2c3")));
        // Without the chat app installed the about-us entry only toasts; once its package is
        // installed the same tap starts a chat link.
        click(null, "关于我们");
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).installPackage(pkg("com.tencent.mobileqq"));
        click(null, "关于我们");
        assertTrue(next().getDataString().startsWith("mqqwpa://im/chat"));
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        click(null, "分享应用");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(null, "服务协议");
        assertPage("《服务协议》", "file:///android_asset/server.html");
        click(null, "隐私政策");
        assertPage("《隐私政策》", "file:///android_asset/private.html");
        // The update check ends in the cannot-connect toast in this test.
        click(null, "版本升级");
        assertEquals("无法连接更新服务，请稍后再试", ShadowToast.getTextOfLatestToast());
        click(null, "权限说明");
        Activity permissions = open(next());
        // Back from the permission page starts MainActivity and finishes the page.
        click(permissions.findViewById(R.id.id_yideng168_title_bar), "返回");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(permissions.isFinishing());

        // Exit asks first: cancel keeps both activities open, confirm finishes both, the
        // permission page included.
        click(null, "权限说明");
        Activity still = open(next());
        click(null, "退出应用");
        click(null, "取消");
        assertFalse(main.isFinishing() || still.isFinishing());
        click(null, "退出应用");
        click(null, "确定");
        assertTrue(main.isFinishing() && still.isFinishing());
    }

    /**
     * A PackageInfo with only its name set, which installPackage takes as an installed app.
     */
    private static android.content.pm.PackageInfo pkg(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void shareKnowledgePage() throws Exception {
        Activity main = start();
        // The share tab carries the share-notice entry, which opens ShareKnowActivity; its back
        // tap finishes it.
        tap(main.findViewById(R.id.id_menu_help));
        click(null, "共享须知");
        Intent intent = next();
        assertEquals(ShareKnowActivity.class.getName(), intent.getComponent().getClassName());
        Activity know = open(intent);
        click(know.findViewById(R.id.id_title_bar), "返回");
        assertTrue(know.isFinishing());
    }

    @Test
    public void widgetButtonsReachTheReceiver() throws Exception {
        start();
        // The widget is created through the AppWidgetManager shadow, which also gives its view so
        // the buttons can be tapped.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidget.class, R.layout.appwidget_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // Before the apps are installed each button only toasts, and no activity is started.
        tap(widget.findViewById(R.id.id_img01));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        tap(widget.findViewById(R.id.id_img02));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // install() adds a launcher activity for each package so the widget finds both apps.
        install("com.tencent.mm");
        install("com.eg.android.AlipayGphone");
        tap(widget.findViewById(R.id.id_img01));
        // The first button opens the messaging app's launcher with the shortcut extra set.
        Intent wx = next();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertTrue(wx.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        // The last three buttons each start an alipayqr link with their own saId, in button order.
        int[] ids = {R.id.id_img02, R.id.id_img03, R.id.id_img04};
        String[] saIds = {"10000007", "20000123", "20000056"};
        for (int i = 0; i < 3; i++) {
            tap(widget.findViewById(ids[i]));
            Screen.idle();
            assertEquals("alipayqr://platformapi/startapp?saId=" + saIds[i], next().getDataString());
        }
    }

    /**
     * Registers a MAIN/LAUNCHER activity for the package so a launch lookup finds it;
     * addActivityIfNotPresent leaves an existing entry in place.
     */
    private void install(String pkg) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void helpFragmentHosted() throws Exception {
        start();
        // HelpFragment is hosted in a plain FragmentActivity through its constructor that takes
        // the activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpFragment(host)).commitNow();
        Screen.idle();
        WebView web = host.findViewById(R.id.webView);
        assertEquals("https://support.qq.com/product/156073", shadowOf(web).getLastLoadedUrl());
        // The loading text stays until the WebViewClient reports the page finished; calling
        // onPageFinished by hand hides it.
        assertTrue(Screen.texts().contains("加载中…"));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(Screen.texts().contains("加载中…"));

        View bar = host.findViewById(R.id.id_lmiot_title_bar);
        click(bar, "设置");
        assertEquals(AutoSettingActivity.class.getName(), next().getComponent().getClassName());
        // Back on this bar asks for permissions through AcpActivity; denying CAMERA with -1
        // (PERMISSION_DENIED) toasts the missing-permission message.
        click(bar, "返回");
        Intent ask = next();
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        Activity acp = open(ask);
        acp.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
    }

    /** The fragment's view once the system has re-created it (through its empty constructor), as after turning the phone. */
    private View recreated(Function<Context, Fragment> fragment) {
        // Adds the fragment built for the host, then recreate() rebuilds the activity and the
        // fragment manager restores the fragment from saved state; findFragmentById returns that
        // new instance.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment.apply(host.get())).commitNow();
        host.recreate();
        Screen.idle();
        return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    @Test
    public void tabsWorkAfterTheSystemRecreatesThem() throws Exception {
        start();
        // Each tab's entries must still start their pages after re-creation.
        click(recreated(AutoFragment::new), "快速入门");
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());

        View setting = recreated(SettingFragment::new);
        assertTrue(Screen.texts(setting).contains("当前版本：1.0"));
        click(setting, "关于我们");
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        click(setting, "服务协议");
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        click(setting, "权限说明");
        assertEquals(PermissionsActivity.class.getName(), next().getComponent().getClassName());

        click(recreated(HelpFragment::new).findViewById(R.id.id_lmiot_title_bar), "设置");
        assertEquals(AutoSettingActivity.class.getName(), next().getComponent().getClassName());
    }
}
