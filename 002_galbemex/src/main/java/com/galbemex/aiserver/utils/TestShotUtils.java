package com.galbemex.aiserver.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

public class TestShotUtils {

    public static final String TAG = "TestShotUtils";

    public static void screenShotByTestFlag(Mat Original_image) {

        if(VariableData.testFlag) {

            LogUtils.LOGD(TAG, "screenShotByTestFlag: Enter. type = "+VariableData.testType);

            switch (VariableData.testType) {

                case 18: {

                    Rect rect = new Rect(0, 0, Original_image.width(), Original_image.height());

                    Mat tmpMat = matSafeCut(Original_image, rect);

                    Mat tmp = new Mat();
                    Imgproc.cvtColor(tmpMat, tmp, Imgproc.COLOR_BGR2GRAY);

                    saveMat2File(tmp, "screenshot.png");

                    tmpMat.release();
                    tmp.release();
                    VariableData.testFlag = false;
                }
                break;
                case 20: {

                    Rect rect = new Rect(0, Original_image.height() / 2, Original_image.width(), Original_image.height() / 2);

                    Mat tmpMat = matSafeCut(Original_image, rect);

                    Mat tmp = new Mat();
                    Imgproc.cvtColor(tmpMat, tmp, Imgproc.COLOR_BGR2GRAY);

                    saveMat2File(tmp, "screenshot-half.png");

                    tmpMat.release();
                    tmp.release();
                    VariableData.testFlag = false;
                }
                break;
                case 19: {

                    if(VariableData.bagTagRect != null) {

                        Mat bagTagMat = matSafeCut(Original_image, VariableData.bagTagRect);

                        if(bagTagMat != null) {

                            saveMat2File(bagTagMat, "bagTag.png");

                            VariableData.testFlag = false;

                            bagTagMat.release();
                        }
                    }

                } break;
                case 30: {
                    if(VariableData.quickSightRect != null) {

                        Mat quickMat = matSafeCut(Original_image, VariableData.quickSightRect);

                        if(quickMat == null) {
                            break;
                        }

                        Imgproc.cvtColor(quickMat, quickMat, Imgproc.COLOR_BGR2GRAY);
                        saveMat2File(quickMat, "quickSight.png");

                        ColorUtils.colorConvert2(quickMat, 150);

                        saveMat2File(quickMat, "quickSight1.png");

                        quickMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: quickSightsRect nulll !!!");
                    }
                } break;
                case 31: {

                    if(VariableData.gunIdentifyRect1 != null) {

                        Mat gunMat = matSafeCut(Original_image, VariableData.gunIdentifyRect1);

                        if(gunMat == null) break;

                        saveMat2File(gunMat, "gun1.png");
                        Mat tmp = new Mat();
                        Imgproc.cvtColor(gunMat, tmp, Imgproc.COLOR_BGR2GRAY);
                        saveMat2File(tmp, "gun1-0.png");
                        ColorUtils.weaponColorConvert(tmp);
                        saveMat2File(tmp, "gun1-1.png");

                        LogUtils.LOGD(TAG, "GRAY Pic channels = " + tmp.channels());

                        gunMat.release();
                        tmp.release();
                    }
                }
                break;
                case 32: {

                    if(VariableData.gunIdentifyRect2 != null) {

                        Mat gunMat = matSafeCut(Original_image, VariableData.gunIdentifyRect2);

                        if(gunMat == null) break;

                        saveMat2File(gunMat, "gun2.png");

                        Mat tmp = new Mat();
                        Imgproc.cvtColor(gunMat, tmp, Imgproc.COLOR_BGR2GRAY);

                        saveMat2File(tmp, "gun2-0.png");
                        ColorUtils.weaponColorConvert(tmp);

                        saveMat2File(tmp, "gun2-1.png");

                        gunMat.release();
                        tmp.release();
                    }
                }
                break;
                case 38: {
                    if(VariableData.sights1IdentifyRect != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.sights1IdentifyRect.x,
                                VariableData.sights1IdentifyRect.y,
                                VariableData.sights1IdentifyRect.width,
                                VariableData.sights1IdentifyRect.height);

                        Mat sightMat = matSafeCut(Original_image, rect);

                        if(sightMat == null) break;

                        saveMat2File(sightMat, "sight1.png");

                        sightMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Sight 1 rect nulll !!!");
                    }
                }
                break;
                case 39: {
                    if(VariableData.sights2IdentifyRect != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.sights2IdentifyRect.x,
                                VariableData.sights2IdentifyRect.y,
                                VariableData.sights2IdentifyRect.width,
                                VariableData.sights2IdentifyRect.height);

                        Mat sightMat = matSafeCut(Original_image, rect);

                        if(sightMat == null) break;

                        saveMat2File(sightMat, "sight2.png");

                        sightMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Sight 2 rect nulll !!!");
                    }
                } break;
                case 35: {
                    if(VariableData.sightIdentifyRect != null) {

                        Mat sightMat = matSafeCut(Original_image, VariableData.sightIdentifyRect);

                        if(sightMat == null) break;

                        saveMat2File(sightMat, "sight.png");

                        sightMat.release();
                    }
                }
                break;
                case 36: {
                    if(VariableData.dunIdentifyRect != null) {

                        Mat mat = matSafeCut(Original_image, VariableData.dunIdentifyRect);

                        if(mat == null) break;

                        saveMat2File(mat, "dun.png");

                        mat.release();
                    }
                }
                break;
                case 37: {
                    if(VariableData.paIdentifyRect != null) {

                        Mat mat = matSafeCut(Original_image, VariableData.paIdentifyRect);

                        if(mat == null) break;

                        saveMat2File(mat, "pa.png");

                        mat.release();
                    }
                }
                break;
                case 41: {
                    if(VariableData.muzzleRect1 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.muzzleRect1.x,
                                VariableData.muzzleRect1.y,
                                VariableData.muzzleRect1.width,
                                VariableData.muzzleRect1.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "muzzle1.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Muzzle 1 rect nulll !!!");
                    }
                } break;
                case 42: {
                    if(VariableData.gripRect1 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.gripRect1.x,
                                VariableData.gripRect1.y,
                                VariableData.gripRect1.width,
                                VariableData.gripRect1.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "grip1.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Grip 1 rect nulll !!!");
                    }
                } break;
                case 43: {
                    if(VariableData.buttRect1 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.buttRect1.x,
                                VariableData.buttRect1.y,
                                VariableData.buttRect1.width,
                                VariableData.buttRect1.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "butt1.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Butt 1 rect nulll !!!");
                    }
                } break;
                case 44: {
                    if(VariableData.muzzleRect2 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.muzzleRect2.x,
                                VariableData.muzzleRect2.y,
                                VariableData.muzzleRect2.width,
                                VariableData.muzzleRect2.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "muzzle2.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Muzzle 2 rect nulll !!!");
                    }
                } break;
                case 45: {
                    if(VariableData.gripRect2 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.gripRect2.x,
                                VariableData.gripRect2.y,
                                VariableData.gripRect2.width,
                                VariableData.gripRect2.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "grip2.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Grip 2 rect nulll !!!");
                    }
                } break;
                case 46: {
                    if(VariableData.buttRect2 != null) {

                        org.opencv.core.Rect rect = new org.opencv.core.Rect(VariableData.buttRect2.x,
                                VariableData.buttRect2.y,
                                VariableData.buttRect2.width,
                                VariableData.buttRect2.height);

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat == null) break;

                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);

                        ColorUtils.colorConvert2(srcMat, 36);

                        saveMat2File(srcMat, "butt2.png");

                        srcMat.release();
                    }else {

                        LogUtils.LOGD(TAG, "screenShotByTestFlag: Butt 2 rect nulll !!!");
                    }
                } break;
                case 47:
                case 48: {

                    String fileName = null;
                    org.opencv.core.Rect rect = null;

                    if(VariableData.testType == 47) {
                        rect     = VariableData.leftProbeRect;
                        fileName = "probe1.png";
                    }else if (VariableData.testType == 48) {

                        rect     = VariableData.rightProbeRect;
                        fileName = "probe2.png";
                    }

                    if(rect != null) {

                        Mat srcMat = matSafeCut(Original_image, rect);

                        if(srcMat != null) {
                            saveMat2File(srcMat, fileName);
                            srcMat.release();
                        }
                    }
                } break;
                default:
                    break;
            }

            VariableData.testFlag = false;

            LogUtils.LOGD(TAG, "screenShotByTestFlag: Exit.");
        }
    }


    private static Mat matSafeCut(Mat src, org.opencv.core.Rect cutRect) {

        Mat cutMat = null;

        //Cut screenShot pic
        if(src != null && cutRect != null) {

            int x = cutRect.x;
            int y = cutRect.y;
            int width = cutRect.width;
            int height = cutRect.height;

            if(x < src.width() && y < src.height()) {

                if(cutRect.width + x >= src.width()) {
                    x = src.width() - cutRect.width - 1;
                    width = Math.min(cutRect.width, src.width() - Math.max(x, 0));
                }

                if(cutRect.height + y >= src.height()) {
                    y = src.height() - cutRect.height - 1;
                    height = Math.min(cutRect.height, src.height() - Math.max(y, 0));
                }

                if(x < 0) {
                    x = 0;
                }
                if(y < 0) {
                    y = 0;
                }

                LogUtils.LOGD(TAG, "matSafeCut: src.width = "+src.width()+", src.height, "+src.height()
                        +", x = "+x+", y = "+y+", width = "+width+", height = "+height);

                org.opencv.core.Rect tmpCutRect = new org.opencv.core.Rect(x, y,
                        width, height);

                cutMat = new Mat(src, tmpCutRect);

            }else {
                LogUtils.LOGD(TAG, "matSafeCut: Position out of src rect !!!");
            }

        }else {
            LogUtils.LOGD(TAG, "matSafeCut: Param null !!!");
        }

        return cutMat;
    }

    private static void saveMat2File(Mat bmpMat, String name) {

        LogUtils.LOGD(TAG, "saveMat2File: Enter.");

        Bitmap bm = Bitmap.createBitmap(bmpMat.width(), bmpMat.height(), Bitmap.Config.ARGB_8888);

        Utils.matToBitmap(bmpMat, bm);

        try {
            LogUtils.LOGD(TAG, "saveMat2File: Now to save " + name);

            //Save screen shot
            File dir = new File("/data/local/tmp/galbemex/");

            if ((!dir.exists()) || (!dir.isDirectory())) {
                LogUtils.LOGD(TAG, "saveMat2File: galbemex dir not exist, mkdir.");
                dir.mkdirs();
            }

            File file = new File("/data/local/tmp/galbemex/", name);

            if (!file.exists()) {

                file.createNewFile();
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "saveMat2File: IOException " + e.getMessage());
        }

        bm.recycle();

        LogUtils.LOGD(TAG, "saveMat2File: Exit.");

    }

}
