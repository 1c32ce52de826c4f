/*
 * Checks where scripts are stored. The first launch imports three example scripts into the
 * database and writes a .clc file for each into the app folder on external storage. The settings
 * screen's reset rebuilds deleted rows from those files, and saveToLocalData then
 * LoopUtils.unZipAuto round-trip a script together with its image, while delLocalData removes its
 * files. setUp mounts external storage, sets the app's server through Screen.server and the
 * first-tip flag, and tearDown clears the server property. Every test begins with firstRun, which
 * blocks until the asynchronous import has produced exactly three rows.
 */
package com.seldato.click.Util;

import android.app.Activity;
import android.os.Environment;

import com.seldato.click.Activity.AutoSettingActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Screen;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scripts' files: the three examples of the first run, the reset from the script folder and a
 * script's .clc written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptFilesTest {
    /**
     * Ids of the three example scripts the first run imports; the tests use the first two as
     * concrete scripts.
     */
    private static final List<String> EXAMPLES = Arrays.asList("202005222135031332", "202005231120101918", "202005231255221242");
    /**
     * The app folder on external storage, where the .clc and .txt files of each script live.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), FileUtils.APP_FOLDER);

    @Before
    public void setUp() {
        // External storage must read as mounted before launch, or the example files could not be
        // written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first run registers with the backend: keep that request on this machine.
        Screen.server(1);
        DataUtil.setFisrtTip(MyApp.getContext(), false);
    }

    @After
    public void tearDown() {
        // Clears the server property so the address set in setUp does not carry into other tests.
        System.clearProperty("click.server");
    }

    /**
     * Collects the autoID of every row in the order searchAll returns them.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (AutoBean bean : AutoBeanSqlUtil.getInstance().searchAll()) {
            ids.add(bean.getAutoID());
        }
        return ids;
    }

    /**
     * The import runs after launch returns, so this polls until the table holds exactly three
     * scripts.
     */
    private static Activity firstRun() throws Exception {
        Activity main = Screen.launch();
        Screen.waitFor("the examples", () -> ids().size() == 3);
        return main;
    }

    @Test
    public void firstRunImportsTheThreeExamples() throws Exception {
        firstRun();
        assertTrue(ids().containsAll(EXAMPLES));
        for (String id : EXAMPLES) {
            assertTrue(new File(folder, id + ".clc").isFile());
        }
        // The first example is checked down to its first action, whose type and x coordinate come
        // from its imported file.
        AutoBean click = AutoBeanSqlUtil.getInstance().searchByID(EXAMPLES.get(0));
        assertEquals("示例：点击", click.getAutoName());
        ActionBean first = click.getAction_list().get(0);
        assertEquals("a_click", first.getActionType());
        assertEquals(540, first.getDetailBean().getPointX0());
    }

    @Test
    public void resetBringsDeletedScriptsBackFromTheirFiles() throws Exception {
        Activity main = firstRun();
        // Only database rows are deleted; the .clc files stay in the folder for the reset to read.
        AutoBeanSqlUtil.getInstance().delAll();
        Screen.click("设置");
        // The click only records the start intent; the settings activity is built from that intent
        // so it gets the same extras.
        Activity setting = Robolectric.buildActivity(AutoSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.id_reset_layout).performClick();
        // The reset works asynchronously, so the test waits for its toast before checking that all
        // three ids are back.
        Screen.waitFor("the reset", () -> "恢复成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ids().containsAll(EXAMPLES));
    }

    @Test
    public void savedScriptReadsBackTheSameAndDeletesWithItsImage() throws Exception {
        firstRun();
        File img = new File(MyApp.getContext().getFilesDir(), "cut.png");
        FileOutputStream out = new FileOutputStream(img);
        out.write(new byte[]{1, 2, 3});
        out.close();
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        // Indices 0 and 2 must exist in the second example's action list.
        AutoBean bean = sql.searchByID(EXAMPLES.get(1));
        // Two actions share the image, as a pasted one does.
        bean.getAction_list().get(0).getDetailBean().setImgPath(img.getAbsolutePath());
        bean.getAction_list().get(2).getDetailBean().setImgPath(img.getAbsolutePath());
        // After the update the row is read back and its database id cleared, because re-importing
        // inserts a new row and the JSON comparison must ignore that key.
        sql.update(bean);
        AutoBean saved = sql.searchByID(bean.getAutoID());
        saved.setId(null);

        AtomicReference<Boolean> ok = new AtomicReference<>();
        // saveToLocalData reports through a callback, so the test waits until ok is set.
        FileUtils.saveToLocalData(bean.getAutoID(), (b, msg) -> ok.set(b));
        Screen.waitFor("the saving", () -> ok.get() != null);
        assertTrue(ok.get());
        File clc = new File(folder, bean.getAutoID() + ".clc");
        // Removing the .txt and the row leaves only the .clc, so the following unZipAuto has to
        // restore the script from that file alone.
        new File(folder, bean.getAutoID() + ".txt").delete();
        sql.delByID(bean.getAutoID());
        LoopUtils.unZipAuto(clc, ok::set);
        assertTrue(ok.get());
        AutoBean back = sql.searchByID(bean.getAutoID());
        back.setId(null);
        // Serialized with Gson, the restored script must equal the saved one field by field, image
        // paths included.
        assertEquals(new Gson().toJson(saved), new Gson().toJson(back));
        // The shared image is restored into the script folder under its own file name.
        assertTrue(new File(folder, "cut.png").isFile());

        // delLocalData removes the image the actions point to as well as the script's .clc and
        // .txt.
        FileUtils.delLocalData(bean.getAutoID());
        assertFalse(img.exists());
        assertFalse(clc.exists());
        assertFalse(new File(folder, bean.getAutoID() + ".txt").exists());
        File txt = new File(folder, EXAMPLES.get(0) + ".txt");
        assertTrue(txt.isFile());
        // The first example's .txt still exists; given to unZipAuto it is rejected and the
        // callback reports false.
        LoopUtils.unZipAuto(txt, ok::set);
        assertFalse(ok.get());
    }
}
