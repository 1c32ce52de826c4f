package com.seldato.click;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the application and the launcher activity come from the manifest,
 * as on a phone; what the screen then shows is written under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsOnTheAutoTabWithTheAgreementOverIt() throws Exception {
        Activity activity = Screen.launch();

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
