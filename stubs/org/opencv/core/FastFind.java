// Stand-in for the image search of the maker's OpenCV build (org.opencv.core): a plain-Java template search on grey levels.
package org.opencv.core;

import android.graphics.Bitmap;

public class FastFind {
    /**
     * 在 screen 里找 img：先在缩小的图上找最像的位置，再在原图上它附近细找；
     * 相似度（100 减去平均灰度差的百分比）不低于 like 时返回所在矩形，否则 null
     */
    public static FastResultBean find(Bitmap screen, Bitmap img, int like) {
        int sw = screen.getWidth(), sh = screen.getHeight(), w = img.getWidth(), h = img.getHeight();
        if (w > sw || h > sh) {
            return null;
        }
        int[] s = grey(screen), t = grey(img);
        int f = Math.max(1, Math.min(w, h) / 16);
        int[] ss = shrink(s, sw, sh, f), ts = shrink(t, w, h, f);
        int[] best = search(ss, sw / f, ts, w / f, h / f, 0, 0, sw / f - w / f, sh / f - h / f);
        best = search(s, sw, t, w, h, Math.max(0, best[0] * f - f), Math.max(0, best[1] * f - f),
                Math.min(sw - w, best[0] * f + f), Math.min(sh - h, best[1] * f + f));
        double score = 100 - best[2] * 100.0 / (255.0 * w * h);
        return score >= like ? new FastResultBean(best[0], best[1], w, h) : null;
    }

    /**
     * x0..x1、y0..y1 里灰度差之和最小的位置：{x, y, 差}
     */
    private static int[] search(int[] s, int sw, int[] t, int w, int h, int x0, int y0, int x1, int y1) {
        int[] best = {x0, y0, Integer.MAX_VALUE};
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                long sum = 0;
                for (int j = 0; j < h && sum < best[2]; j++) {
                    int row = (y + j) * sw + x;
                    for (int i = 0; i < w; i++) {
                        sum += Math.abs(s[row + i] - t[j * w + i]);
                    }
                }
                if (sum < best[2]) {
                    best = new int[]{x, y, (int) sum};
                }
            }
        }
        return best;
    }

    private static int[] grey(Bitmap bitmap) {
        int[] p = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(p, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < p.length; i++) {
            p[i] = ((p[i] >> 16 & 0xFF) * 299 + (p[i] >> 8 & 0xFF) * 587 + (p[i] & 0xFF) * 114) / 1000;
        }
        return p;
    }

    /**
     * 每 f×f 块取平均
     */
    private static int[] shrink(int[] p, int w, int h, int f) {
        if (f == 1) {
            return p;
        }
        int nw = w / f, nh = h / f;
        int[] out = new int[nw * nh];
        for (int y = 0; y < nh * f; y++) {
            for (int x = 0; x < nw * f; x++) {
                out[y / f * nw + x / f] += p[y * w + x];
            }
        }
        for (int i = 0; i < out.length; i++) {
            out[i] /= f * f;
        }
        return out;
    }
}
