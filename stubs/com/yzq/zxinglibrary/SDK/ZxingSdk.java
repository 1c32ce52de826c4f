// Stand-in for the yzq zxing library's SDK: QR codes drawn with zxing core; the camera's picture is an image file.
package com.yzq.zxinglibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class ZxingSdk {
    /** System property naming the image file that stands for what the camera sees. */
    public static final String SCAN_IMAGE_PROPERTY = "click.scan.image";

    public interface onResultLitener {
        void result(String result);
    }

    public interface onQRCodeLitener {
        void result(Bitmap bitmap);
    }

    /** Answers a size x size QR code of the content, with the logo in its middle when one is given, or null. */
    public static void createQRCode(String content, int size, Bitmap logo, onQRCodeLitener listener) {
        Bitmap bitmap = null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                int half = size / 10;
                new Canvas(bitmap).drawBitmap(logo, null,
                        new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (listener != null) {
            listener.result(bitmap);
        }
    }

    /**
     * The camera is a device: the picture it would take is the image named by the click.scan.image property.
     * A QR code found there is answered; otherwise the user is told and nothing is answered, as a scan goes on
     * until it finds a code or is left. The flag is the scan screen's option and has no meaning here.
     */
    public static void startScan(Context context, boolean flag, onResultLitener listener) {
        String text = null;
        String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints).getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null) {
            Toast.makeText(context, "未识别到二维码", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.result(text);
        }
    }
}
