// Stand-in for the device's hidden SurfaceControl screenshot API (absent from android-all 35): hands out frames from image files the run gives.
package devicehost;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The frames are the image files named by the system property {@code devicehost.frames}: a directory (its .png/.jpg
 * files in name order) or files joined by the path separator. Each frame is the screen for
 * {@code devicehost.frame.ms} milliseconds (default 1000) from the first capture; the last one stays. Setting the
 * property again starts over; while none of its files exist, each capture looks again. No frames: the capture gives
 * null, as on a device without the permission. Each capture reads the file anew, so a run may replace it.
 */
public class SurfaceControl {
    private static final IBinder DISPLAY_TOKEN = new Binder();
    private static String sSource;
    private static List<File> sFrames = new ArrayList<>();
    private static long sStart;

    public static IBinder getInternalDisplayToken() {
        return DISPLAY_TOKEN;
    }

    public static Bitmap screenshot(Rect sourceCrop, int width, int height, int rotation) {
        return currentFrame();
    }

    public static ScreenshotHardwareBuffer captureDisplay(DisplayCaptureArgs args) {
        Bitmap frame = currentFrame();
        return frame == null ? null : new ScreenshotHardwareBuffer(frame);
    }

    private static synchronized Bitmap currentFrame() {
        String source = System.getProperty("devicehost.frames", "");
        if (!source.equals(sSource) || sFrames.isEmpty()) {
            sSource = source;
            sFrames = listFrames(source);
            sStart = System.currentTimeMillis();
        }
        if (sFrames.isEmpty()) return null;
        long frameMs = Long.getLong("devicehost.frame.ms", 1000L);
        long index = (System.currentTimeMillis() - sStart) / Math.max(frameMs, 1);
        File f = sFrames.get((int) Math.min(index, sFrames.size() - 1));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    private static List<File> listFrames(String source) {
        List<File> frames = new ArrayList<>();
        for (String part : source.split(File.pathSeparator)) {
            if (part.isEmpty()) continue;
            File f = new File(part);
            if (f.isDirectory()) {
                File[] files = f.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
                if (files != null) {
                    Arrays.sort(files);
                    frames.addAll(Arrays.asList(files));
                }
            } else if (f.isFile()) {
                frames.add(f);
            }
        }
        return frames;
    }

    public static class DisplayCaptureArgs {
        private DisplayCaptureArgs() {
        }

        public static class Builder {
            public Builder(IBinder displayToken) {
            }

            public DisplayCaptureArgs build() {
                return new DisplayCaptureArgs();
            }
        }
    }

    public static class ScreenshotHardwareBuffer {
        private final Bitmap mBitmap;

        ScreenshotHardwareBuffer(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap asBitmap() {
            return mBitmap;
        }
    }
}
