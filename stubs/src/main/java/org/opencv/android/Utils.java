// Stand-in for OpenCV's Android helper (org.opencv.android.Utils, absent from the org.openpnp:opencv jar): Bitmap <-> Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Fills mat with the bitmap as CV_8UC4 in RGBA order, rows = height, cols = width. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0, j = 0; i < argb.length; i++) {
            int c = argb[i];
            rgba[j++] = (byte) (c >> 16);
            rgba[j++] = (byte) (c >> 8);
            rgba[j++] = (byte) c;
            rgba[j++] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes an 8UC1 (gray), 8UC3 (RGB) or 8UC4 (RGBA) mat of the bitmap's size into the ARGB_8888 bitmap. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols();
        int h = mat.rows();
        if (w != bmp.getWidth() || h != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat " + w + "x" + h + " does not fit bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
        }
        int ch = mat.channels();
        if (mat.depth() != CvType.CV_8U || (ch != 1 && ch != 3 && ch != 4)) {
            throw new IllegalArgumentException("Mat type " + CvType.typeToString(mat.type()) + " not supported");
        }
        Mat src = mat.isContinuous() ? mat : mat.clone();
        byte[] data = new byte[w * h * ch];
        src.get(0, 0, data);
        int[] argb = new int[w * h];
        for (int i = 0, j = 0; i < argb.length; i++, j += ch) {
            int r = data[j] & 0xff;
            int g = ch == 1 ? r : data[j + 1] & 0xff;
            int b = ch == 1 ? r : data[j + 2] & 0xff;
            int a = ch == 4 ? data[j + 3] & 0xff : 0xff;
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        if (src != mat) src.release();
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
