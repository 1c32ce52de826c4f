package com.seldato.click;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import com.seldato.click.App.MyApp;
import com.seldato.click.Util.DataUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ShareServer;

import static org.junit.Assert.fail;

/**
 * Test helper: what the screen shows, read from every window that is open (activities, dialogs and
 * overlay windows alike), as a person would see it.
 */
public class Screen {

    /** Starts the launcher activity of the manifest, as a phone does, and lets the main looper run. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The app's start past the first-run tip, with the overlay permission granted (so the floating menu
     * shows); a registered device skips the first run's registering and its example scripts.
     */
    public static Activity start(boolean registered) throws Exception {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFisrtTip(app, false);
        DataUtil.setUserRetist(app, registered);
        return launch();
    }

    /** Clears what outlives a test's application: the overlay windows, the app's EventBus subscription, a run. */
    public static void reset() {
        for (String tag : new String[]{"floataddlayout", "floatViewPause", "floatViewRecord", "pointView", "swipeView"}) {
            FloatWindow.destroy(tag);
        }
        if (EventBus.getDefault().isRegistered(MyApp.getInstance())) {
            EventBus.getDefault().unregister(MyApp.getInstance());
        }
        SDK.isRunning = false;
    }

    /** Turns this app's accessibility service on or off in the settings. */
    public static void accessibility(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? new ComponentName(app, AsService.class).flattenToString() : "");
    }

    /** Points the app's backend (the setting click.server) at a port of this machine. */
    public static void server(int port) {
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    /** Starts the server stand-in on a free port and points the app at it. */
    public static ShareServer serve() throws Exception {
        ShareServer server = ShareServer.start(0);
        server(server.getPort());
        return server;
    }

    /** Lets the main looper run until the condition holds (20 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        // Activities' own windows lie below their dialogs, and overlay windows above both.
        Collections.sort(roots, (a, b) -> Integer.compare(layer(a), layer(b)));
        return roots;
    }

    private static int layer(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type;
    }

    /** The visible texts of every window, top window last. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    /** The visible texts under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first visible view, in any window, whose text is the given one. */
    public static View find(String text) {
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            root.findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the given text, failing when no window shows it. */
    public static void click(String text) {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        }
        v.performClick();
    }

    /** The row of a list, in any window, that shows the text. */
    public static View row(String text) {
        View view = find(text);
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Draws every window, one over the other, into a PNG of the screen's size. */
    public static void png(File file) throws Exception {
        List<View> roots = windows();
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
