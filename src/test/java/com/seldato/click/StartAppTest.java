package com.seldato.click;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;

import com.seldato.click.Util.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.ShareServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the application and the launcher activity come from the manifest,
 * as on a phone, with the server stand-in running; what the screen then shows is written under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsOnTheAutoTabWithTheAgreementOverIt() throws Exception {
        ShareServer server = Screen.serve();
        try {
            startApp();
        } finally {
            server.stop();
            System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        }
    }

    private void startApp() throws Exception {
        Activity activity = Screen.launch();
        // The first start registers the device with the server stand-in.
        Screen.waitFor("the registering", () -> DataUtil.getUserRetist(activity));

        List<String> texts = Screen.texts();
        File dir = new File("target/start");
        dir.mkdirs();
        Files.write(new File(dir, "screen.txt").toPath(), String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
        Screen.png(new File(dir, "screen.png"));

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.id_menu_auto, navigation.getSelectedItemId());
        assertTrue(texts.toString(), texts.contains("《服务协议》"));
    }
}
