package com.galbemex.aiserver.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.IBinder;
import devicehost.SurfaceControl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ScreenshotUtils {

    public static final String TAG = "ScreenshotUtils";

    private static IBinder mDisplayToken		= null;

    private static Class<?> mSurfaceControlClass		    = null;
    private static Method   mGetDisplayTokenMethod	        = null;

    private static Class<?> mCaptureArgsClass			    = null;
    private static Class<?> mCaptureArgsBuidlerClass		= null;

    private static Class<?> mHardwareBufferClass			= null;

    private static Constructor mBuilderConstructorMethod	= null;
    private static Object 	   mCaptureArgObj				= null;
    private static Method      mAsBitmapMethod				= null;

    private static Method	   mScCaptureMethod				= null;

    private static Method    nativeScreenshot               = null;
    private static Object    NativeScreenshotMethodLock     = new Object();

    public static Bitmap screenshotPrePie(int width, int height, int rotation) throws Exception {

        if (rotation == 1 || rotation == 3) {
            if (rotation == 1) {
                rotation = 3;
            } else {
                rotation = 1;
            }
        }

        Rect sourceCrop = new Rect();
        rotateCropForSF(sourceCrop, rotation);

        nativeScreenshot = getNativeScreenshotMethod();

        return (Bitmap) nativeScreenshot.invoke(null, mDisplayToken, sourceCrop, width, height, 0, 0, true, false, rotation);
    }

    private static Method getNativeScreenshotMethod() {

        if (nativeScreenshot == null) {
            synchronized (NativeScreenshotMethodLock) {
                if (nativeScreenshot == null) {
                    try {
                        Class<SurfaceControl> cls = SurfaceControl.class;

                        nativeScreenshot = cls.getDeclaredMethod("nativeScreenshot", new Class[]{IBinder.class, Rect.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
                        nativeScreenshot.setAccessible(true);

                        Method nativeGetBuiltInDisplay = cls.getDeclaredMethod("nativeGetBuiltInDisplay", new Class[]{Integer.TYPE});
                        nativeGetBuiltInDisplay.setAccessible(true);

                        mDisplayToken = (IBinder)nativeGetBuiltInDisplay.invoke(null, new Object[]{0});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return nativeScreenshot;
    }

    private static void rotateCropForSF(Rect crop, int rot) {
        if (rot == 1 || rot == 3) {
            int tmp = crop.top;
            crop.top = crop.left;
            crop.left = tmp;
            tmp = crop.right;
            crop.right = crop.bottom;
            crop.bottom = tmp;
        }

    }


    public static Bitmap screenshotPie(int width, int height, int rotation) {
        return SurfaceControl.screenshot(new Rect(), width, height, rotation);
    }


    public static Bitmap screenShot12() {

        Bitmap bmp = null;
        try {

            LogUtils.LOGD(TAG, "screenShot12: Enter.");

            long enterSec = System.currentTimeMillis();

            if(mSurfaceControlClass == null) {
                mSurfaceControlClass = Class.forName(SurfaceControl.class.getName());
            }

            if(mSurfaceControlClass == null) {

                LogUtils.LOGD(TAG, "scClass find failed !!!");
                return null;
            }


            if(mGetDisplayTokenMethod == null) {
                mGetDisplayTokenMethod = mSurfaceControlClass.getMethod("getInternalDisplayToken");
            }

            if(mGetDisplayTokenMethod == null) {

                LogUtils.LOGD(TAG, "tokenMethod failed !!!");
                return null;
            }


            if(mDisplayToken == null) {

                mDisplayToken = (IBinder)mGetDisplayTokenMethod.invoke(null);
            }

            if(mDisplayToken == null) {

                LogUtils.LOGD(TAG, "displayToken failed !!!");
                return null;
            }

            if(mCaptureArgsClass == null || mCaptureArgsBuidlerClass == null || mHardwareBufferClass == null) {
                //find stub class
                Class<?>[] innerClassArr = mSurfaceControlClass.getDeclaredClasses();

                for (Class<?> innerClass : innerClassArr) {

                    String innerClassName = innerClass.getName();

                    if (innerClassName.contains("$DisplayCaptureArgs")) {

                        LogUtils.LOGD(TAG, "sc innerClass " + innerClassName);

                        mCaptureArgsClass = innerClass;

                        Class<?>[] argInnerClassArr = mCaptureArgsClass.getDeclaredClasses();
                        for (Class<?> argInnerClass : argInnerClassArr) {

                            String argInnerClassName = argInnerClass.getName();

                            LogUtils.LOGD(TAG, "argInnerClass " + argInnerClassName);

                            if (argInnerClassName.contains("$Builder")) {
                                mCaptureArgsBuidlerClass = argInnerClass ;
                            }
                        }

                    }

                    if (innerClassName.contains("$ScreenshotHardwareBuffer")) {

                        LogUtils.LOGD(TAG, "sc innerClass " + innerClassName);

                        mHardwareBufferClass = innerClass;
                    }
                }
            }


            //Creat args obj
            if(mCaptureArgObj == null && mCaptureArgsBuidlerClass != null) {

                LogUtils.LOGD(TAG, "argsBuidlerClass find ok.");

                Object builderObj = null;

                Method argOutMethod;

                mBuilderConstructorMethod = mCaptureArgsBuidlerClass.getDeclaredConstructor(IBinder.class);

                if(mBuilderConstructorMethod != null) {

                    LogUtils.LOGD(TAG, "builderConstructorMethod find ok.");

                    builderObj = mBuilderConstructorMethod.newInstance(mDisplayToken);

                    if(builderObj != null) {
                        LogUtils.LOGD(TAG, "builderObj create ok.");
                    }
                }

                argOutMethod = mCaptureArgsBuidlerClass.getMethod("build");

                if(argOutMethod != null && builderObj != null) {

                    LogUtils.LOGD(TAG, "argOutMethod find ok.");

                    mCaptureArgObj = argOutMethod.invoke(builderObj);
                }
            }

            if(mCaptureArgObj == null) {

                LogUtils.LOGD(TAG, "argObj create failed !!!");
                return null;
            }

            if(mHardwareBufferClass != null && mAsBitmapMethod == null) {

                LogUtils.LOGD(TAG, "hardwareBufferClass find ok.");

                mAsBitmapMethod = mHardwareBufferClass.getMethod("asBitmap");

                if(mAsBitmapMethod == null) {
                    LogUtils.LOGD(TAG, "asBitmapMethod find ok.");
                    return null;
                }

            }

            if(mCaptureArgsClass != null) {

                if(mScCaptureMethod == null) {
                    mScCaptureMethod = mSurfaceControlClass.getMethod("captureDisplay", mCaptureArgsClass);
                }

                if(mScCaptureMethod != null) {

                    Object hardwareBuffer = null;

                    if(mCaptureArgObj != null) {

                        //Capture hardwarebuffer
                        LogUtils.LOGD(TAG, "Now to capture hardware buffer.");

                        hardwareBuffer = mScCaptureMethod.invoke(null, mCaptureArgObj);
                    }

                    if(mAsBitmapMethod != null && hardwareBuffer != null) {

                        LogUtils.LOGD(TAG, "HardwareBuffer has got, Now to convert bitmap.");

                        bmp = (Bitmap)mAsBitmapMethod.invoke(hardwareBuffer);

                        if(bmp != null) {
                            LogUtils.LOGD(TAG, "Screen bitmap Got.");

                            if(bmp.getWidth() > bmp.getHeight()) {

                                LogUtils.LOGD(TAG, "Need rotate 90.");

                                bmp = rotateBitmap(bmp, 90f);
                            }

                            if(bmp != null) {
                                LogUtils.LOGD(TAG, "screenshot ok.");
                            }
                        }
                    }

                    long exitSec = System.currentTimeMillis();

                    LogUtils.LOGD(TAG, "screenShot12: cost  " + (exitSec-enterSec));
                }else {
                    LogUtils.LOGD(TAG, "scCaptureMethod is null !!!");
                }

            }else {
                LogUtils.LOGD(TAG, "argsClass is null !!!");
            }

        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "screenShot12: Exception, msg-> " + e.getMessage());
            bmp = null;
        }

        return bmp;
    }

    private static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }

        int width = origin.getWidth();
        int height = origin.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);

        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

}
