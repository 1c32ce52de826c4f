/*
 * Writes a list of files into one zip and unpacks a zip into one folder, both with plain
 * java.util.zip streams and one shared 4 KB copy loop. Neither keeps folder structure; each
 * reports to its listener once, after its stream has been closed, and a failed close also counts
 * as failure.
 */
package com.seldato.click.Util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Flat zip files: each file is stored under its own name, without folders, and unzipped the same
 * way into one folder. Each call reports through its listener on the calling thread.
 */
public class ZipUtilOld {

    public interface ZipListener {
        void result(boolean isSuccess);
    }

    public interface UnZipListener {
        void result(boolean isSuccess);
    }

    public static void zipFiles(List<File> srcFiles, File zipFile, ZipListener zipListener) {
        boolean ok = true;
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            Set<String> names = new HashSet<>();
            for (File file : srcFiles) {
                // Actions that share one image (a pasted action) zip it once.
                if (!names.add(file.getName())) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            // close runs before the && so the stream is closed even after an error; with ok first,
            // a false ok would skip the close.
            ok = close(out) && ok;
        }
        zipListener.result(ok);
    }

    /**
     * Every file entry is written into destDir under the last part of its name, so nothing lands
     * outside destDir.
     */
    public static void upZipFile(File zipFile, String destDir, UnZipListener unZipListener) {
        boolean ok = true;
        ZipInputStream in = null;
        try {
            File folder = new File(destDir);
            // mkdirs also makes missing parents and does nothing when the folder exists.
            folder.mkdirs();
            in = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Folder entries make nothing; files inside them arrive as entries of their own.
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last name part is kept: "a/b.png" and "../b.png" both become
                // destDir/b.png, and a later entry with the same last part overwrites the earlier
                // file.
                OutputStream out = new FileOutputStream(new File(folder, new File(entry.getName()).getName()));
                try {
                    // ZipInputStream reads -1 at the end of the current entry, so copy writes
                    // exactly one entry and the loop moves on to the next.
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            ok = close(in) && ok;
        }
        unZipListener.result(ok);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4 * 1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            // Writes only the len bytes this read filled, which may be fewer than the buffer
            // holds.
            out.write(buf, 0, len);
        }
    }

    private static boolean close(Closeable closeable) {
        // A null stream means its opening threw, which the catch already counted as failure, so it
        // adds none here.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
