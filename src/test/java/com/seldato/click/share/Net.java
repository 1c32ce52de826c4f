package com.seldato.click.share;

import android.provider.Settings;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;
import com.seldato.click.Activity.Share.ShareSDK;
import com.seldato.click.Screen;
import com.seldato.click.Util.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.ShareServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in on a free port with the app pointed at it, and waiting for the app's requests. */
class Net {
    static final String ME = "fengclick12345678";
    static final String OTHER = "fengclick87654321";

    /** Starts the server, sends the app to it and makes this device the user ME. */
    static ShareServer start() throws Exception {
        ShareServer server = Screen.serve();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ME);
        DataUtil.isGDT = false;
        return server;
    }

    static void stop(ShareServer server) {
        Screen.reset();
        server.stop();
        System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
    }

    /** Lets the main looper and its clock run, as the app waits for answers, until done holds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Until no request is on its way and the main looper has nothing left to do. */
    static void settle() throws InterruptedException {
        settle(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** Publishes a script to the market as the given user, as ShareSDK does, and the moderator checks it; ids count from "1". */
    static void publish(String account, String name, String autoID, String clcBase64) throws InterruptedException {
        boolean[] ok = new boolean[1];
        ShareSDK.getInstance().upLoadFile("1", autoID, name, account, "", "简介" + name, clcBase64, "1KB", "", 3,
                "", "", RuntimeEnvironment.getApplication().getPackageName(), "1.0", true, 0, (isOk, msg) -> ok[0] = isOk);
        settle();
        assertTrue(ok[0]);
        moderate(account);
    }

    /** The market's moderator checks every script that the user has published, so the market lists them. */
    static void moderate(String account) throws InterruptedException {
        ShareSDK.getInstance().searchSelfFile(account, list -> ShareSDK.getInstance().checkFile(list.stream()
                .map(SearchFileBeanRes.BodyBean.DataBean.ScriptListBean::getScript_id).collect(Collectors.joining(",")), null));
        settle();
    }

    /** A server of its own on a free port, the app pointed at it, that keeps each request's data and answers it with reply. */
    static HttpServer answering(String reply, List<JsonObject> requests) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("body").getAsJsonObject("data"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Screen.server(server.getAddress().getPort());
        return server;
    }

    /** Counts a download of the script at the server. */
    static void download(String scriptID, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShareSDK.getInstance().noteFile(OTHER, scriptID, null);
        }
        settle();
    }

    /** The row of the (recycler) list under root that shows the text. */
    static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Pulls the layout down by a finger's long way, as a person pulls to refresh. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (float y = 60; y <= 400; y += 170) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Taps the row of a list in any window (a menu dialog's) that shows the text. */
    static void clickRow(String text) {
        View view = Screen.row(text);
        ListView list = (ListView) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /** Types the text into the text field of the top window that has one. */
    static void type(String text) {
        EditText found = null;
        for (View root : Screen.windows()) {
            EditText edit = edit(root);
            found = edit != null ? edit : found;
        }
        found.setText(text);
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = edit(((ViewGroup) view).getChildAt(i));
            if (edit != null) {
                return edit;
            }
        }
        return null;
    }
}
