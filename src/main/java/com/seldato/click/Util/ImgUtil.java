package com.seldato.click.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    /**
     * Draws the view as it now shows into a bitmap; null when the view has not been laid out.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG at &lt;external storage&gt;/folder/name (".png" is added when the
     * name has no extension) and returns its path, or "" when it could not be saved.
     */
    public static String saveBitmpToFile(Bitmap bitmap, String folder, String name) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name.contains(".") ? name : name + ".png");
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return saved ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
