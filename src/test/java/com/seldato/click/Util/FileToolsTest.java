/*
 * Checks the file helpers under Robolectric. Files with a position-dependent byte pattern are
 * written into the app's files dir and copied, sized and base64 round-tripped through FileUtils,
 * and its small per-user files on external storage are saved and read back. ListUtil.partList is
 * checked on exact and uneven chunking, and FlashUtils' torch on a camera added to the shadow
 * CameraManager. The write and read helpers make each check compare exact bytes rather than only
 * lengths.
 */
package com.seldato.click.Util;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Environment;

import com.seldato.click.App.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FileUtils' other calls, ListUtil.partList and the torch of FlashUtils. */
@RunWith(RobolectricTestRunner.class)
public class FileToolsTest {

    /**
     * Creates parent directories first so nested paths such as sub/b.bin work, then fills the file
     * with (byte) i, which wraps every 256 bytes: 500 bytes are 0..255 then 0..243, so a shifted
     * or truncated copy fails the byte comparison.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) i;
        }
        out.write(data);
        out.close();
        return file;
    }

    /**
     * Reads the whole file so assertArrayEquals compares complete contents.
     */
    private static byte[] read(File file) throws Exception {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    @Test
    public void filesCopySizeBase64AndSmallDataFiles() throws Exception {
        File dir = MyApp.getContext().getFilesDir();
        File src = new File(dir, "src");
        File a = write(new File(src, "a.bin"), 500);
        File b = write(new File(src, "sub/b.bin"), 1536);
        // The nested sub/b.bin proves copyDirectory recurses into subfolders, not just top-level
        // files.
        assertTrue(FileUtils.copyDirectory(src, new File(dir, "dst")));
        assertArrayEquals(read(b), read(new File(dir, "dst/sub/b.bin")));
        assertTrue(FileUtils.copyFile(a, new File(dir, "one/a.bin")));
        assertArrayEquals(read(a), read(new File(dir, "one/a.bin")));
        // A missing source makes copyFile return false instead of throwing.
        assertFalse(FileUtils.copyFile(new File(dir, "none"), new File(dir, "x")));

        // Sizes as asserted: 500 bytes print in bytes as "500B", 1536 bytes are 1536/1024 = 1.5
        // printed with two decimals as "1.50KB", a directory gives an empty string and a missing
        // file "0BT".
        assertEquals("500B", FileUtils.getFileSize(a));
        assertEquals("1.50KB", FileUtils.getFileSize(b));
        assertEquals("", FileUtils.getFileSize(src));
        assertEquals("0BT", FileUtils.getFileSize(new File(dir, "none")));

        File back = new File(dir, "back.bin");
        // Encoding b to base64 and decoding it into a new file must give back the same 1536 bytes.
        FileUtils.base64StringToFile(FileUtils.fileToBase64String(b.getAbsolutePath()), back.getAbsolutePath());
        assertArrayEquals(read(b), read(back));
        // encode then decode turns the text "42" back into the int 42, while decodeString returns
        // text, shown here with non-ASCII characters.
        assertEquals(42, FileUtils.decode(FileUtils.encode("42")));
        assertEquals("脚本", FileUtils.decodeString(FileUtils.encode("脚本")));

        File sd = Environment.getExternalStorageDirectory();
        FileUtils.saveFree("user1", 7);
        assertEquals(7, FileUtils.getFree("user1"));
        // A user with nothing saved gets 1000 back, not 0.
        assertEquals(1000, FileUtils.getFree("user2"));
        FileUtils.saveFileData("data");
        assertEquals("data", FileUtils.getSaveFileData());
        FileUtils.saveKeepFile("keep\nme");
        // The kept text is read from Moon/system.jar on external storage and comes back with a
        // newline after each line, including the last.
        assertEquals("keep\nme\n", FileUtils.ReadTxtFile(sd + "/Moon/system.jar"));
        FileUtils.saveIDFile("user1", "id");
        assertEquals("id", FileUtils.getFileString(new File(sd + "/Android", "user1.jar")));
        // A missing file gives null rather than an empty string.
        assertNull(FileUtils.readFileToString(new File(dir, "none")));
    }

    @Test
    public void partListSplitsIntoChunksAndATail() {
        List<Integer> list = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
        // Seven elements in chunks of three give [0,1,2], [3,4,5] and a one-element tail [6]; six
        // elements give exactly two chunks with no empty tail; a chunk size of 0 gives null.
        assertEquals(Arrays.asList(Arrays.asList(0, 1, 2), Arrays.asList(3, 4, 5), Arrays.asList(6)), ListUtil.partList(list, 3));
        assertEquals(Arrays.asList(list.subList(0, 3), list.subList(3, 6)), ListUtil.partList(list.subList(0, 6), 3));
        assertNull(ListUtil.partList(list, 0));
    }

    @Test
    public void flashTurnsTheTorchOnAndOff() {
        Context context = MyApp.getContext();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraManager camera = shadowOf(manager);
        // Camera "0" must be registered with the shadow manager before FlashUtils is built; the
        // torch state is then read from the shadow, and converse after close turns it back on.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashUtils flash = new FlashUtils(context);
        flash.open();
        assertTrue(camera.getTorchMode("0"));
        flash.close();
        assertFalse(camera.getTorchMode("0"));
        flash.converse();
        assertTrue(camera.getTorchMode("0"));
    }
}
