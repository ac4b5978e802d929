package com.galbemex.aiserver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import static com.galbemex.aiserver.utils.LogUtils.LOGD;
import static com.galbemex.aiserver.utils.LogUtils.LOGE;

public class AiResourceUtils {

    public static final String TAG = "AiResUtils";

    public static void loadSoLib(String localPath, String arch) {
        try {
            loadAIlib(localPath, arch);
            loadEpollLib(localPath, arch);
        } catch (Throwable e) {
            e.printStackTrace();
            LOGE(TAG, "Exception !!! msg-> " + e.getMessage());
        }
    }

    public static boolean initWeaponPic(int height) {
        boolean isOk = false;
        String picskey = "pics_1080_" + height;
        LOGE(TAG, "initWeaponPic: Enter.");
        try {
            String weaponPath = VariableData.localPath + "/" + picskey;

            File weaponDir = new File(weaponPath);
            // 如果本地资源不存在就要下载
            if (!weaponDir.exists()) {
                LOGE(TAG, "initWeaponPic: Now to download.");
                String zipFileName = picskey + ".zip";
                // 下载压缩包资源, 下载到存储目录
                File weaponZip = new File(VariableData.localPath, zipFileName);
                if (!weaponZip.exists()) weaponZip.createNewFile();
                FileUtils.downloadFile(VariableData.RESOURCE_BASE_URL + zipFileName, weaponZip);

                FileUtils.zipUncompress(weaponZip.getAbsolutePath());
                weaponZip.delete();
                LOGE(TAG, "initWeaponPic: Download complete.");
            }
            if (weaponDir.exists()) {
                LOGE(TAG, "initWeaponPic: Now to load pic into list.");
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inScaled = false;
                for (File f : weaponDir.listFiles()) {
                    String name = f.getName();
                    if (name.endsWith(".png")) {
                        Mat srcMat = new Mat();
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                        Utils.bitmapToMat(bitmap, srcMat);
                        bitmap.recycle();

                        Mat dstMat = new Mat();
                        Imgproc.resize(srcMat, dstMat, new Size(srcMat.width() / 2, srcMat.height() / 2));
                        srcMat.release();

                        Imgproc.cvtColor(dstMat, dstMat, Imgproc.COLOR_BGR2GRAY);

                        IdentifyBean tmpPeijian = new IdentifyBean();
                        tmpPeijian.setName(name.substring(0, name.length() - 4));
                        tmpPeijian.setMat(dstMat);
                        if (VariableData.weaponList == null) VariableData.weaponList = new ArrayList<IdentifyBean>();
                        VariableData.weaponList.add(tmpPeijian);
                    }
                }
                isOk = true;
            } else {
                LOGE(TAG, "initWeaponPic: Resource dir not exist !!! " + weaponPath);
            }
        } catch (Exception e) {
            LOGE(TAG, "initWeaponPic: IOException !!! msg-> " + e.getMessage());
            e.printStackTrace();
        }
        LOGE(TAG, "initWeaponPic: Exit. isOk-> " + isOk);
        return isOk;
    }

    /**
     * 初始化识别配件的方法
     */
    public static boolean initPeijianPic(int height) {
        LOGD(TAG, "initPeijianPic: Enter.");
        boolean isOk = false;
        String picskey = "peijian_1080_" + height;
        try {
            String weaponPath = VariableData.localPath + "/" + picskey;

            File weaponDir = new File(weaponPath);
            // 如果本地资源不存在就要下载
            if (!weaponDir.exists()) {
                LOGE(TAG, "initPeijianPic: Now to download.");
                String zipFileName = picskey + ".zip";
                File weaponZip = new File(VariableData.localPath, zipFileName);
                if (!weaponZip.exists()) weaponZip.createNewFile();
                FileUtils.downloadFile(VariableData.RESOURCE_BASE_URL + zipFileName, weaponZip);

                FileUtils.zipUncompress(weaponZip.getAbsolutePath());
                weaponZip.delete();
                LOGE(TAG, "initPeijianPic: Download complete.");
            }
            if (weaponDir.exists()) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inScaled = false;
                for (File f : weaponDir.listFiles()) {
                    String name = f.getName();
                    if (name.endsWith(".png")) {
                        Mat srcMat = new Mat();
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                        Utils.bitmapToMat(bitmap, srcMat);
                        bitmap.recycle();
                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2GRAY);
                        IdentifyBean tmpPeijian = new IdentifyBean();
                        tmpPeijian.setName(name);
                        tmpPeijian.setMat(srcMat);
                        if (name.startsWith("butts")) {
                            if (VariableData.buttList == null) VariableData.buttList = new ArrayList<IdentifyBean>();
                            VariableData.buttList.add(tmpPeijian);
                        } else {
                            if (name.startsWith("grips")) {
                                if (VariableData.gripList == null) VariableData.gripList = new ArrayList<IdentifyBean>();
                                VariableData.gripList.add(tmpPeijian);
                            } else {
                                if (name.startsWith("muzzles")) {
                                    if (VariableData.muzzleList == null) VariableData.muzzleList = new ArrayList<IdentifyBean>();
                                    VariableData.muzzleList.add(tmpPeijian);
                                }
                            }
                        }
                    }
                }
                isOk = true;
            } else {
                LOGE(TAG, "initPeijianPic: Resource dir not exist !!! " + weaponPath);
            }
        } catch (Exception e) {
            LOGE(TAG, "initPeijianPic: Exception !!! msg-> " + e.getMessage());
            e.printStackTrace();
        }
        LOGE(TAG, "initPeijianPic: Exit. isOk-> " + isOk);
        return isOk;
    }

    /**
     * 加载倍镜识别
     */
    public static boolean initQuickSightPic(int height) {
        boolean isOk = false;
        String picskey = "qs_1080_" + height;
        LOGE(TAG, "initWeaponPic: Enter.");
        try {
            String path = VariableData.localPath + "/" + picskey;

            File resourceDir = new File(path);
            // 如果本地资源不存在就要下载
            if (!resourceDir.exists()) {
                LOGE(TAG, "initQuickSightPic: Now to download.");
                String zipFileName = picskey + ".zip";
                // 下载压缩包资源, 下载到存储目录
                File resourceZip = new File(VariableData.localPath, zipFileName);
                if (!resourceZip.exists()) resourceZip.createNewFile();
                FileUtils.downloadFile(VariableData.RESOURCE_BASE_URL + zipFileName, resourceZip);

                FileUtils.zipUncompress(resourceZip.getAbsolutePath());
                resourceZip.delete();
                LOGE(TAG, "initQuickSightPic: Download complete.");
            }
            if (resourceDir.exists()) {
                LOGE(TAG, "initQuickSightPic: Now to load pic into list.");
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inScaled = false;
                for (File f : resourceDir.listFiles()) {
                    String name = f.getName();
                    if (name.endsWith(".png")) {
                        Mat srcMat = new Mat();
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                        Utils.bitmapToMat(bitmap, srcMat);
                        bitmap.recycle();

                        Mat dstMat = new Mat();
                        Imgproc.resize(srcMat, dstMat, new Size(srcMat.width() / 2, srcMat.height() / 2));
                        srcMat.release();

                        Imgproc.cvtColor(dstMat, dstMat, Imgproc.COLOR_BGR2GRAY);

                        IdentifyBean tmpPeijian = new IdentifyBean();
                        tmpPeijian.setName(name.substring(0, name.length() - 4));
                        tmpPeijian.setMat(dstMat);
                        if (VariableData.quickSightList == null) VariableData.quickSightList = new ArrayList<IdentifyBean>();
                        VariableData.quickSightList.add(tmpPeijian);
                    }
                }
                isOk = true;
                LOGE(TAG, "initQuickSightPic: size = " + VariableData.quickSightList);
            } else {
                LOGE(TAG, "initQuickSightPic: Resource dir not exist !!! " + path);
            }
        } catch (Exception e) {
            LOGE(TAG, "initQuickSightPic: IOException !!! msg-> " + e.getMessage());
            e.printStackTrace();
        }
        LOGE(TAG, "initQuickSightPic: Exit. isOk-> " + isOk);
        return isOk;
    }

    /**
     * 获取适配的的分辨率
     */
    public static int getAdaptedScreen(int srcHeight) {
        // 如果存在此分辨率, 直接返回
        for (int tmp : VariableData.SCREEN_LIST)
            if (tmp == srcHeight) return srcHeight;

        int height;
        for (int i = 0; i < VariableData.SIZE_OFFSET_MAX; i++) {
            for (int tmp : VariableData.SCREEN_LIST) {
                height = tmp;
                if (height == srcHeight + i || height == srcHeight - i) {
                    return height;
                }
            }
        }

        return 0;
    }

    public static void loadEpollLib(String localpath, String arch) {
        LOGD(TAG, "loadEpollLib.");
        System.load(localpath + "/" + arch + "/libwisega_inject.so");
        System.load(localpath + "/" + arch + "/libreliableUdp.so");
    }

    public static void loadAIlib(String localpath, String arch) throws Exception {
        LOGD(TAG, "loadAIlib.");
        System.load(localpath + "/" + arch + "/libc++_shared.so");
        System.load(localpath + "/" + arch + "/libopencv_java4.so");
    }

    public static void delOldResource() {
        new Thread() {
            @Override
            public void run() {
                LOGD(TAG, "Now to delete old AI directory.");
                String aiBaseDir = VariableData.localPath.substring(0, VariableData.localPath.lastIndexOf('/'));
                String curVerAiDir = VariableData.localPath.substring(VariableData.localPath.lastIndexOf('/') + 1);
                LOGD(TAG, "aiBaseDir-> " + aiBaseDir + ", curVerAiDir-> " + curVerAiDir);
                File aiDir = new File(aiBaseDir);
                if (aiDir.exists() && aiDir.isDirectory()) {
                    for (File f : aiDir.listFiles()) {
                        String name = f.getName();
                        if (!name.equals(".") && !name.equals("..") && !name.equals(curVerAiDir)) {
                            if (FileUtils.deleteDir(f))
                                LOGD(TAG, "Delete " + name + " success.");
                            else
                                LOGD(TAG, "Delete " + name + " failed !!!");
                        }
                    }
                } else {
                    LOGD(TAG, "AI Base dir not exist !!!");
                }
            }
        }.start();
    }
}
