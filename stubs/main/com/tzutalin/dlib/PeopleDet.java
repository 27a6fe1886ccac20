// Stand-in for the dlib Android binding (native, not served here). It finds the face box as the
// dense block of skin-coloured pixels (YCbCr rule) and places the model file's 68 landmark
// positions, given as "x y" fractions of a face box, inside it. No such block: an empty list.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeopleDet {

    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String modelPath) throws IOException {
        List<VisionDetRet> results = new ArrayList<>();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] cols = new int[w], rows = new int[h], pixels = new int[w];
        int total = 0;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if (isSkin(pixels[x])) {
                    cols[x]++;
                    rows[y]++;
                    total++;
                }
            }
        }
        int[] xs = span(cols), ys = span(rows);
        if (total * 100L < (long) w * h || xs[1] - xs[0] < Math.min(w, h) / 10 || ys[1] - ys[0] < Math.min(w, h) / 10) {
            return results;
        }
        VisionDetRet ret = new VisionDetRet(xs[0], ys[0], xs[1], ys[1]);
        try (BufferedReader reader = new BufferedReader(new FileReader(modelPath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] xy = line.trim().split("\\s+");
                if (xy.length == 2) {
                    ret.getFaceLandmarks().add(new Point(
                            Math.round(xs[0] + Float.parseFloat(xy[0]) * (xs[1] - xs[0])),
                            Math.round(ys[0] + Float.parseFloat(xy[1]) * (ys[1] - ys[0]))));
                }
            }
        }
        results.add(ret);
        return results;
    }

    /** First and last index whose count reaches a third of the largest count. */
    private static int[] span(int[] counts) {
        int max = 0;
        for (int c : counts) max = Math.max(max, c);
        int first = -1, last = -1;
        for (int i = 0; i < counts.length; i++) {
            if (max > 0 && counts[i] * 3 >= max) {
                if (first < 0) first = i;
                last = i;
            }
        }
        return new int[]{Math.max(first, 0), Math.max(last, 0)};
    }

    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        double y = 0.299 * r + 0.587 * g + 0.114 * b;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return y > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
