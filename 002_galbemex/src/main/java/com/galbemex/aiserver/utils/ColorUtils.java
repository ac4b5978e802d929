package com.galbemex.aiserver.utils;

import org.opencv.core.Mat;

/**
 * Pixel colour tests and in-place conversions for AIUtils. Colour mats are RGBA (Utils.bitmapToMat), so channel 0 is
 * red; gray mats have one channel. Binary results use 0 for black and 255 for white.
 */
public class ColorUtils {

    /** Yellow of the game's highlight marks (selected weapon frame, lit stance/sight/probe buttons). */
    private static final int YELLOW_R_MIN = 200;
    private static final int YELLOW_G_MIN = 150;
    private static final int YELLOW_B_MAX = 100;
    /** A few yellow pixels mark a selected weapon slot. */
    private static final int YELLOW_PIX_MIN = 10;
    /** A lit button is yellow over at least this share of its rect, in percent. */
    private static final int YELLOW_PIX_PERCENT_MIN = 5;

    /** Red of the weapon slot when the magazine is empty. */
    private static final int RED_R_MIN = 180;
    private static final int RED_GB_MAX = 80;
    private static final int RED_PIX_MIN = 10;

    /** Black of the screen edge (cut-out / letterbox). */
    private static final int BLACK_MAX = 10;

    /** The weapon slot's name and icon are light on a dark ground. */
    private static final int WEAPON_GRAY_THRESHOLD = 150;

    /** Gray of the separator lines and frames of the accessories page, and how far r, g, b may differ in it. */
    private static final int PAGE_LINE_GRAY_MIN = 60;
    private static final int PAGE_LINE_GRAY_MAX = 130;
    private static final int PAGE_FRAME_GRAY_MIN = 40;
    private static final int PAGE_FRAME_GRAY_MAX = 110;
    private static final int GRAY_SPREAD_MAX = 16;

    private static boolean isYellow(byte[] p) {
        int r = p[0] & 0xff, g = p[1] & 0xff, b = p[2] & 0xff;
        return r >= YELLOW_R_MIN && g >= YELLOW_G_MIN && b <= YELLOW_B_MAX;
    }

    private static boolean isRed(byte[] p) {
        int r = p[0] & 0xff, g = p[1] & 0xff, b = p[2] & 0xff;
        return r >= RED_R_MIN && g <= RED_GB_MAX && b <= RED_GB_MAX;
    }

    private static int count(Mat mat, boolean yellow) {
        if (mat == null || mat.channels() < 3) return 0;
        byte[] data = new byte[mat.channels()];
        int n = 0;
        for (int y = 0; y < mat.rows(); y++) {
            for (int x = 0; x < mat.cols(); x++) {
                mat.get(y, x, data);
                if (yellow ? isYellow(data) : isRed(data)) n++;
            }
        }
        return n;
    }

    public static boolean isContainYellowPix(Mat mat) {
        return count(mat, true) >= YELLOW_PIX_MIN;
    }

    public static boolean isContainYellowPix2(Mat mat) {
        int total = mat.rows() * mat.cols();
        return total > 0 && count(mat, true) * 100 / total >= YELLOW_PIX_PERCENT_MIN;
    }

    public static int countProbeYellowPix(Mat mat) {
        return count(mat, true);
    }

    public static boolean isContainRedPix(Mat mat) {
        return count(mat, false) >= RED_PIX_MIN;
    }

    /** True when the (gray or binary) mat has a pixel of value 0. */
    public static boolean isContainBlackColor(Mat mat) {
        byte[] data = new byte[mat.channels()];
        for (int y = 0; y < mat.rows(); y++) {
            for (int x = 0; x < mat.cols(); x++) {
                mat.get(y, x, data);
                if ((data[0] & 0xff) == 0) return true;
            }
        }
        return false;
    }

    /** True when the middle third of the (binary) mat, in both directions, has a white pixel. */
    public static boolean centerContainWhite(Mat mat) {
        byte[] data = new byte[mat.channels()];
        for (int y = mat.rows() / 3; y < mat.rows() * 2 / 3; y++) {
            for (int x = mat.cols() / 3; x < mat.cols() * 2 / 3; x++) {
                mat.get(y, x, data);
                if ((data[0] & 0xff) == 255) return true;
            }
        }
        return false;
    }

    private static void binarize(Mat gray, int threshold, boolean invert) {
        int n = gray.rows() * gray.cols() * gray.channels();
        byte[] data = new byte[n];
        Mat src = gray.isContinuous() ? gray : gray.clone();
        src.get(0, 0, data);
        for (int i = 0; i < n; i++) {
            boolean light = (data[i] & 0xff) > threshold;
            data[i] = (byte) (light != invert ? 255 : 0);
        }
        if (src != gray) src.release();
        gray.put(0, 0, data);
    }

    /** Weapon slot, in place: light name and icon become white, the ground black. */
    public static void weaponColorConvert(Mat gray) {
        binarize(gray, WEAPON_GRAY_THRESHOLD, false);
    }

    /** Sight text, in place: pixels above threshold become black (the text), the rest white. */
    public static void colorConvert(Mat gray, int threshold) {
        binarize(gray, threshold, true);
    }

    /** Accessory and quick-sight icons, in place: pixels above threshold become white, the rest black. */
    public static void colorConvert2(Mat gray, int threshold) {
        binarize(gray, threshold, false);
    }

    private static boolean columnHasBlack(Mat mat, int column, byte[] data) {
        for (int j = 0; j < mat.height(); j++) {
            mat.get(j, column, data);
            if ((data[0] & 0xff) == 0) return true;
        }
        return false;
    }

    /** First column holding a black pixel, 0 when none. */
    public static int getBlackColorColumn(Mat mat) {
        byte[] data = new byte[mat.channels()];
        for (int i = 0; i < mat.width(); i++) {
            if (columnHasBlack(mat, i, data)) return i;
        }
        return 0;
    }

    /** Last column holding a black pixel, searched from the right edge to just past the middle; 0 when none. */
    public static int getLastBlackColorColumn(Mat mat) {
        byte[] data = new byte[mat.channels()];
        for (int i = mat.width() - 1; i > mat.width() / 2; i--) {
            if (columnHasBlack(mat, i, data)) return i;
        }
        return 0;
    }

    /** First column without black after a column with black; 0 when none. */
    public static int getWhitColorColumn(Mat mat) {
        byte[] data = new byte[mat.channels()];
        boolean blackSeen = false;
        for (int i = 0; i < mat.width(); i++) {
            if (columnHasBlack(mat, i, data)) {
                blackSeen = true;
            } else if (blackSeen) {
                return i;
            }
        }
        return 0;
    }

    private static boolean isGrayIn(byte[] pixel, int min, int max) {
        int v = pixel[0] & 0xff;
        if (pixel.length >= 3) {
            int g = pixel[1] & 0xff, b = pixel[2] & 0xff;
            if (Math.abs(v - g) > GRAY_SPREAD_MAX || Math.abs(g - b) > GRAY_SPREAD_MAX) return false;
            v = (v + g + b) / 3;
        }
        return v >= min && v <= max;
    }

    /** Upper separator line of the accessories page. */
    public static boolean isAccessoriesPageLine1Gray(byte[] grayPixel) {
        return isGrayIn(grayPixel, PAGE_LINE_GRAY_MIN, PAGE_LINE_GRAY_MAX);
    }

    /** Lower separator line of the accessories page. */
    public static boolean isAccessoriesPageLine2Gray(byte[] grayPixel) {
        return isGrayIn(grayPixel, PAGE_LINE_GRAY_MIN, PAGE_LINE_GRAY_MAX);
    }

    /** Vertical frame between the two weapon areas. */
    public static boolean isAccessoriesPageLine3Gray(byte[] grayPixel) {
        return isGrayIn(grayPixel, PAGE_FRAME_GRAY_MIN, PAGE_FRAME_GRAY_MAX);
    }

    /** Frames of the accessory and sight slots. */
    public static boolean isAccessoriesPageLine4Gray(byte[] grayPixel) {
        return isGrayIn(grayPixel, PAGE_FRAME_GRAY_MIN, PAGE_FRAME_GRAY_MAX);
    }

    public static boolean isBlackColor(byte[] rgba) {
        return (rgba[0] & 0xff) <= BLACK_MAX && (rgba[1] & 0xff) <= BLACK_MAX && (rgba[2] & 0xff) <= BLACK_MAX;
    }
}
