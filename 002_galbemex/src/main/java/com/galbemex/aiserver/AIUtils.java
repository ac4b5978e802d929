/*
 * Analyses one captured game screen per instance with OpenCV: the constructor turns the bitmap
 * into a Mat scaled to 1080 pixels wide, and the identify methods cut fixed or learned rectangles
 * out of it and decide by yellow, red or gray pixel counts and by template matching against
 * IdentifyBean lists. Rectangles, template lists and scale factors come from VariableData, and
 * several methods write results back there (selected slot, sight text types, scales).
 * Accessory-page geometry sits in static fields so it survives from one frame's instance to the
 * next: isAccessoriesPageOpen learns it and keeps a clone of the frame, and identifyAccessories
 * later reads that clone, builds a JSON string and releases it. resetAccessoriesIdentifyData
 * clears this shared state, and releasebg frees the frame Mat once a caller is done with it. Debug
 * branches gated on VariableData.testFlag and testType write PNG crops under
 * /data/local/tmp/galbemex/ and clear the flag after one dump.
 */
package com.galbemex.aiserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galbemex.aiserver.utils.ColorUtils;
import com.galbemex.aiserver.utils.IdentifyBean;
import com.galbemex.aiserver.utils.LogUtils;
import com.galbemex.aiserver.utils.TestShotUtils;
import com.galbemex.aiserver.utils.VariableData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class AIUtils
{
    private static final String TAG = "AIUtils";

    /**
     * Result holder returned by both identifySelectGun overloads. It is a non-static inner class,
     * so it is created through the enclosing AIUtils instance. The methods here fill only
     * isRecognition, like and pic_name.
     */
    public class ImageIdentify
    {
        /**
         * Set to true only when a match passed GUN_SIMILARITY_MIN or when the red-pixel no-bullet
         * case was taken.
         */
        public boolean isRecognition = false;
        public String pic_name;
        public Mat RecognitionMat = null;
        /**
         * Best TM_CCOEFF_NORMED score, which is at most 1.0; the no-bullet case reports a fixed
         * 0.95.
         */
        public double like = 0.0;
    }

    // Min similarity
    private static final double SIGHT_SIMILARITY_MIN = 0.6f;
    /**
     * Used by identifyQuickSight. The float literal 0.6f is widened to double, so the bar sits a
     * hair above 0.6, and a best score must be strictly greater to be returned by name instead of
     * JIMIAO_STR.
     */
    private static final double QUICK_SIGHT_SIMILARITY_MIN = 0.6f;
    /**
     * Gun match bar for both identifySelectGun overloads. 0.7f widened to double is about
     * 0.69999999, and the best score must be strictly above it or the method returns null.
     */
    private static final double GUN_SIMILARITY_MIN = 0.7f;
    /**
     * Public accessory bar used by identifyAccessory; scores strictly above 0.75 are accepted for
     * any template, while scores between 0.5 and 0.75 are accepted only for a "butts-qt.png"
     * template.
     */
    public  static final double PEIJIAN_SIMILARITY_MIN = 0.75;

    private static final double GESTURE_SIMILARITY_MIN = 0.8f;

    // Black and red Threshold
    public static final int PEIJIAN_COLOR_THRESHOLD = 36;
    /**
     * Gray threshold handed to ColorUtils.colorConvert2 for the quick-sight crop, both when
     * identifying and when calculateQsPicScale measures the scale, so the two paths prepare the
     * image the same way.
     */
    public static final int QUICK_SIGHT_COLOR_THRESHOLD = 150;

    /**
     * Returned by identifyQuickSight when templates fit the crop but none scores above
     * QUICK_SIGHT_SIMILARITY_MIN.
     */
    private static final String JIMIAO_STR = "qs-jm";

    /**
     * Fixed working width; every rectangle and offset in this class is in the coordinates of the
     * frame after it has been resized to this width.
     */
    private final int screenWidth = 1080;
    /**
     * Height of the working frame, set once in the constructor from the bitmap height times
     * VariableData.sizeCompressRange.
     */
    private final int screenHeight;

    /**
     * Mat converted straight from the constructor's bitmap; released and nulled when a resize
     * replaced it, otherwise it is the same object as Original_image.
     */
    private Mat bg_mat;
    /**
     * Working frame for this instance. Every identify method reads it, and releasebg frees it.
     */
    private Mat Original_image;
    /**
     * Crop of the selected weapon slot. checkSelectGun fills it, and each identifySelectGun
     * overload releases and nulls it on every path before returning, so it holds nothing between
     * calls.
     */
    private Mat mSelectGunMat = null;
    private Mat mTestSelectGunMat = null;

    // Accessories rect identify related
    private static Mat mOriginalImgClone = null;
    /**
     * Row, in full working-frame coordinates, of the top gray line of the accessory page; 0 means
     * not learned yet. Together with the other static geometry it outlives each per-frame instance
     * until resetAccessoriesIdentifyData.
     */
    private static int mAccessoriesStartY = 0;
    private static int mAccessoriesStartX = 0;
    /**
     * Width of one weapon area; the right-hand area starts at mAccessoriesStartX +
     * mAccessoriesWidth.
     */
    private static int mAccessoriesWidth = 0;
    private static int mAccessoriesHeight = 0;
    /**
     * Muzzle-slot offsets inside one weapon area, found by findAccessoriesFinalRect and used for
     * both weapons.
     */
    private static int mQiangkouOffsetX = 0;
    private static int mQiangkouOffsetY = 0;
    /**
     * Side of the square slot; grip and butt rows are placed by multiples of this plus
     * mAccessoriesInterval.
     */
    private static int mQiangkouWidth = 0;
    /**
     * Gap between slots; findAccessoriesFinalRect sets it equal to mQiangkouOffsetX.
     */
    private static int mAccessoriesInterval = 0;
    /**
     * Sight-slot offsets inside one weapon area, found by findAccessoriesSightsRect;
     * screenshotSightMat2File and getSightsIdentifyRectStr read them.
     */
    private static int mSightsOffsetX = 0;
    private static int mSightsOffsetY = 0;

    /**
     * Output of recognition: the peak normalized correlation score and a template-sized rectangle
     * at the peak location in the searched image.
     */
    private class RecognitionResult {
        public double like = 0.0;
        public Rect rect;
    };

    /**
     * Best template name and score. The default "no identify" with 0.0 is what getMaxSimilarity
     * returns when nothing fits or nothing scores above zero.
     */
    private class IdentifyResult {
        public double similarity = 0.0;
        public String name;

        public IdentifyResult() {
            similarity = 0.0;
            name = "no identify";
        }
    };

    //得到自适应后的屏幕分辨率
    public static int getAdaptedScreen(int roriginal) {
        // First pass: a height present in VariableData.SCREEN_LIST is returned unchanged.
        for(int size : VariableData.SCREEN_LIST)
            if(size == roriginal)
                return roriginal;

        // Second pass widens the search one pixel at a time, checking both value + offset and
        // value - offset against every list entry; at the same offset, earlier list entries win.
        // For example, if 1080 were in the list, an input of 1078 would return 1080 at offset 2,
        // provided SIZE_OFFSET_MAX is above 2.
        for (int offset = 0; offset < VariableData.SIZE_OFFSET_MAX; offset++)
            for (int size : VariableData.SCREEN_LIST)
                if (size == roriginal + offset || size == roriginal - offset)
                    return size;
        // 0 signals that no listed size lies within SIZE_OFFSET_MAX - 1 pixels of the input.
        return 0;
    }

    /**
     * Builds the working frame for one screenshot. bg must be non-null; the bitmap itself is not
     * recycled here, and the Mat it creates must be freed with releasebg.
     */
    public AIUtils(Bitmap bg) {
        LogUtils.LOGD(TAG, "AIUtils: Enter.");
        // Height is scaled from the bitmap height by sizeCompressRange regardless of the bitmap
        // width, while the width is always the fixed 1080.
        screenHeight = (int)(VariableData.sizeCompressRange * bg.getHeight());
        LogUtils.LOGD(TAG, "AIUtils: bg size " + screenWidth + "*" + screenHeight);

        bg_mat = new Mat();
        // Utils.bitmapToMat yields an 8-bit four-channel RGBA Mat, so in the pixel loops below
        // data[0] is red, data[1] green and data[2] blue.
        Utils.bitmapToMat(bg, bg_mat);
        LogUtils.LOGD(TAG, "After bitmapToMat.");
        Mat bg_resize_dst;
        // Resizes only when the width differs. A bitmap already 1080 wide keeps its own height
        // even if that differs from screenHeight. Example: a 2160 x 1000 bitmap with
        // sizeCompressRange 0.5 becomes 1080 x 500.
        if(bg.getWidth()!=screenWidth){
            int width = screenWidth;
            int height = screenHeight;
            bg_resize_dst = new Mat();
            Imgproc.resize(bg_mat, bg_resize_dst, new Size(width, height));
            // The full-size source is freed at once because only the resized copy is kept.
            bg_mat.release();
            bg_mat = null;
        }
        else {
            bg_resize_dst = bg_mat;
        }
        Original_image= bg_resize_dst;

        // A negative value means the edge offset has not been measured since the last reset; the
        // first frame after resetAccessoriesIdentifyData measures it, and later instances reuse
        // the stored value.
        if (VariableData.mScreenEdgeOffset < 0) {
            VariableData.mScreenEdgeOffset = countScreenEdgeBlackPixel();
        }

        LogUtils.LOGD(TAG, "AIUtils: Exit.");
    }

    /**
     * Frees the working frame. Call it only after the identify methods are done with this
     * instance; mOriginalImgClone is a separate deep copy and is not touched.
     */
    public void releasebg(){
        if(Original_image!=null){
            Original_image.release();
            Original_image = null;
        }
    }

    /**
     * Slides template_mat over original_mat and returns the best normalized correlation score and
     * its location. The caller must make sure the template is no larger than the image in either
     * dimension, which every caller checks before calling.
     */
    private RecognitionResult recognition(Mat original_mat, Mat template_mat){
        // The result map has one cell per template position. Example: a 100 x 40 image and a 60 x
        // 30 template give a 41 x 11 map.
        int width = original_mat.cols() - template_mat.cols() + 1;
        int height = original_mat.rows() - template_mat.rows() + 1;
        int match_method = Imgproc.TM_CCOEFF_NORMED;
        Mat result_mat = new Mat(height,width, CvType.CV_32FC1);
        Mat mark = new Mat();
        match_method = Imgproc.TM_CCOEFF_NORMED;
        Imgproc.matchTemplate(original_mat, template_mat, result_mat, match_method);
        Core.MinMaxLocResult mmlr = Core.minMaxLoc(result_mat, mark);
        Point temploc;
        // With TM_CCOEFF_NORMED the best match is the maximum, so maxLoc is the location used and
        // like is the maximum value.
        if (match_method == Imgproc.TM_SQDIFF || match_method == Imgproc.TM_SQDIFF_NORMED) {
            temploc = mmlr.minLoc;
        } else {
            temploc = mmlr.maxLoc;
        }
        RecognitionResult result = new RecognitionResult();
        result.like = mmlr.maxVal;
        result.rect = new Rect((int)temploc.x, (int)temploc.y,template_mat.cols(),template_mat.rows());
        // Only the scratch Mats are released; the input image and template stay owned by the
        // caller.
        mark.release();
        result_mat.release();
        original_mat = null;
        mark = null;
        result_mat = null;
        return result;
    }

    public static synchronized void cleargesture(){
    }

    /**
     * Returns a match bar that starts at 0.6 and, once more than 2 s have passed since
     * VariableData.recoGunTime, drops by 0.05 for each further second, with a floor. Example: 3 s
     * gives about 0.55 and stays, 4 s gives 0.50, 5 s gives 0.45 which is raised to 0.50.
     */
    private double getMinSimilarity()
    {
        double minSimilarity;
        long currentTime;
        final int unitSeconds;
        final double initSimilarity = 0.6f;

        unitSeconds = 2;
        minSimilarity = initSimilarity;

        // A recoGunTime of 0 means no timing is active, so the starting value 0.6 is returned.
        if (VariableData.recoGunTime != 0) {
            currentTime = System.currentTimeMillis();
            // Integer division truncates the elapsed time to whole seconds, so 2999 ms counts as 2
            // s.
            currentTime = (currentTime -  VariableData.recoGunTime) / 1000;
            if (currentTime > unitSeconds) {
                minSimilarity = initSimilarity - (currentTime - unitSeconds) / 20.0;
            }

            // Any result below 0.55 is raised to 0.50, so the bar never goes lower than 0.50.
            if (minSimilarity < 0.55) {
                minSimilarity = 0.50;
            }
        }
        return minSimilarity;
    }

    // Weapon gesture identify
    public Vector<String> identifyGesture() {
        // Returns the names from VariableData.GESTURE_ARR whose screen rectangle contains yellow
        // pixels, in list order; an empty vector means none matched. Only "dun" and "pa" have
        // rectangles here.
        Vector<String> gestures = new Vector<>();

        LogUtils.LOGD(TAG, "identifyGesture: Enter.");
        for (String templatename : VariableData.GESTURE_ARR) {
            Rect  identifyRect = null;
            Mat    gestureMat;
            LogUtils.LOGD(TAG, "identifyGesture: " + templatename);
            // "tiao" is never checked and so never appears in the result.
            if (templatename.equals("tiao")) {
                continue;
            }
            else if (templatename.equals("dun")) {
                // The rectangles come from VariableData; a null rectangle, or any name other than
                // "dun" or "pa", leads to the log branch below and the name is left out.
                if (VariableData.dunIdentifyRect != null) {
                    identifyRect = VariableData.dunIdentifyRect;
                }
            }
            else if (templatename.equals("pa")) {
                if (VariableData.paIdentifyRect != null) {
                    identifyRect = VariableData.paIdentifyRect;
                }
            }

            if (identifyRect != null) {
                LogUtils.LOGD(TAG, templatename + " rect: x=" + identifyRect.x
                        + ", y=" + identifyRect.y
                        + ", width=" + identifyRect.width
                        + ", height=" + identifyRect.height);
                // Cut out gesture small png.
                gestureMat = matSafeCut(Original_image, identifyRect);
                // The crop is a view into Original_image; a failed cut (null) simply skips the
                // name. ColorUtils.isContainYellowPix2 makes the decision.
                if (gestureMat != null) {
                    if (ColorUtils.isContainYellowPix2(gestureMat)) {
                        gestures.add(templatename);
                    }
                }
                // Releasing the view frees only its header, not the frame data it shares.
                if (gestureMat != null) {
                    gestureMat.release();
                    gestureMat = null;
                }
            }
            else {
                LogUtils.LOGD(TAG, "identifyGesture: " + templatename + " No AI identify&manual rect !!!");
            }
        }
        LogUtils.LOGD(TAG, "identifyGesture: Exit.");
        return gestures;
    }

    /**
     * Returns VariableData.kaijing_key when the sight rectangle shows yellow pixels and ""
     * otherwise, including when no rectangle is set or the cut fails.
     */
    public String identifySightStatus()
    {
        Rect  sightRect;
        Mat  rectMat;

        LogUtils.LOGD(TAG, "identifySightStatus: Enter.");
        // Without VariableData.sightIdentifyRect nothing is examined and "" is returned.
        if (VariableData.sightIdentifyRect == null) {
            LogUtils.LOGD(TAG, "identifySightStatus: Manual sight identify rect set, now to check sight status.");
        }
        else {
            sightRect = VariableData.sightIdentifyRect;
            if (sightRect != null) {
                // A rectangle that matSafeCut rejects also yields "".
                rectMat = matSafeCut(Original_image, sightRect);
                if (rectMat == null) {
                    return "";
                }
                // Yellow in the sight rectangle is the only condition that returns kaijing_key;
                // the crop is released before returning.
                if (ColorUtils.isContainYellowPix2(rectMat)) {
                    rectMat.release();
                    rectMat = null;
                    LogUtils.LOGD(TAG, "identifySightStatus: Exit. Sight on.");
                    return VariableData.kaijing_key;
                }
                
                if (rectMat != null) {
                    rectMat.release();
                    rectMat = null;
                }
            }
            else {
                LogUtils.LOGD(TAG, "identifySightStatus: No sight identify and manual rect !!!");
            }
            LogUtils.LOGD(TAG, "identifySightStatus: Exit. Sight off.");
        }

        return "";
    }

    /**
     * Returns 1 when the left probe rectangle holds at least 300 probe-yellow pixels, otherwise 2
     * when the right one does, otherwise 0. The left side is checked first, so 1 wins when both
     * qualify.
     */
    public int identifyProbe()
    {
        Mat     probeMat;
        int     yellowPixCount = 0;
        boolean ret = false;

        if (VariableData.leftProbeRect != null) {
            LogUtils.LOGD(TAG, "identifyProbe: to check left probe rect.");
            probeMat = matSafeCut(Original_image, VariableData.leftProbeRect);
            if (probeMat != null) {
                yellowPixCount = ColorUtils.countProbeYellowPix(probeMat);
                LogUtils.LOGD(TAG, "identifyProbe: left probe yellowPixCount =" + yellowPixCount);
                // 300 is an absolute pixel count, so its meaning depends on the rectangle size set
                // in VariableData.
                if (yellowPixCount >= 300) {
                    ret = true;
                }
                probeMat.release();
                probeMat = null;
                if (ret) {
                    LogUtils.LOGD(TAG, "identifyProbe: left probe.");
                    return 1;
                }
            }
            else {
                LogUtils.LOGD(TAG, "identifyProbe: leftProbeRect matSafeCut !!!");
            }
        }
        else {
            LogUtils.LOGD(TAG, "identifyProbe: leftProbeRect null !!!");
        }

        // Reached only when the left check did not return, so ret is still false here.
        if (VariableData.rightProbeRect != null) {
            LogUtils.LOGD(TAG, "identifyProbe: to check right probe rect.");
            probeMat = matSafeCut(Original_image, VariableData.rightProbeRect);
            if (probeMat != null) {
                yellowPixCount = ColorUtils.countProbeYellowPix(probeMat);
                LogUtils.LOGD(TAG, "identifyProbe: right probe yellowPixCount =" + yellowPixCount);
                if (yellowPixCount >= 300) {
                    ret = true;
                }
                probeMat.release();
                probeMat = null;
                if(ret){
                    LogUtils.LOGD(TAG, "identifyProbe: right probe.");
                    return 2;
                }
            }
            else {
                LogUtils.LOGD(TAG, "identifyProbe: rightProbeRect matSafeCut !!!");
            }
        }
        else {
            LogUtils.LOGD(TAG, "identifyProbe: rightProbeRect null !!!");
        }

        return 0;
    }

    // Weapon name identify by template map
    public ImageIdentify identifySelectGun(Vector<String> gun_template_names, HashMap<String,Mat> gun_template_maps)
    {
        // Picks the selected weapon slot, then matches its reduced crop against every template in
        // gun_template_maps named in gun_template_names. Returns null when no slot is selected, no
        // template fits or the best score is not above GUN_SIMILARITY_MIN; returns a NO_BULLET
        // result when the crop contains red.
        ImageIdentify cur_identify = null;
        ImageIdentify target_identify = null;
        double min_similarity = GUN_SIMILARITY_MIN;
    
        LogUtils.LOGD(TAG, "identifySelectGun: Enter.");
        // checkSelectGun must run first: it leaves the chosen slot crop in mSelectGunMat or leaves
        // it null.
        checkSelectGun();
        if(mSelectGunMat!=null){
            // Red pixels in the slot are taken as the reload state and short-cut all template
            // matching.
            if(!ColorUtils.isContainRedPix(mSelectGunMat)){
                Mat pic_mat2;
                // The crop is halved in both dimensions. Example: a 240 x 80 slot becomes 120 x
                // 40. This overload does not apply mWeaponScale.
                int width2 = mSelectGunMat.width()/2;
                int height2 = mSelectGunMat.height()/2;
                pic_mat2 = new Mat();
                Mat tmp_pic_mat2 = new Mat();
                // Gray conversion and ColorUtils.weaponColorConvert run before the halving;
                // calculateWeaponPicScale prepares its crop the same way, so the scale it measures
                // applies to this pipeline.
                Imgproc.cvtColor(mSelectGunMat, tmp_pic_mat2, Imgproc.COLOR_BGR2GRAY);
                ColorUtils.weaponColorConvert(tmp_pic_mat2);
                Imgproc.resize(tmp_pic_mat2, pic_mat2, new Size(width2, height2));
                tmp_pic_mat2.release();
                tmp_pic_mat2 = null;
                mSelectGunMat.release();
                mSelectGunMat = null;
                // The field now holds the reduced image, replacing the released full crop.
                mSelectGunMat = pic_mat2;

                // Names missing from the map are skipped; a template must be no larger than the
                // reduced crop (equal size allowed) or it is logged and skipped.
                for(String templatename : gun_template_names) {
                    Mat imageShowMat = gun_template_maps.get(templatename);
                    if (imageShowMat != null) {
                        if (mSelectGunMat.width() >= imageShowMat.width() && mSelectGunMat.height() >= imageShowMat.height()) {
                            RecognitionResult result = recognition(mSelectGunMat, imageShowMat);
                            if (result != null) {
                                // A strict greater-than keeps the earlier template when two scores
                                // tie.
                                if (cur_identify == null || (result.like > cur_identify.like)) {
                                    cur_identify = new ImageIdentify();
                                    cur_identify.like = result.like;
                                    cur_identify.pic_name = templatename;
                                }
                            }
                        }
                        else {
                            LogUtils.LOGE(TAG, "identifySelectGun: Size error !!!");
                        }
                    }
                }

                // Released before the threshold check so no slot crop survives the call.
                if (mSelectGunMat != null) {
                    mSelectGunMat.release();
                    mSelectGunMat = null;
                }
    
                // No template fitted the crop at all.
                if (cur_identify == null) {
                    return null;
                }
                String resultGun = cur_identify.pic_name;
                LogUtils.LOGD(TAG, "identifySelectGun: resultGun-> " + resultGun + ", like " + cur_identify.like * 100 + "%");
                // A best score at or below the bar leaves target_identify null, so the caller gets
                // null rather than a low-confidence name.
                if( cur_identify.like > min_similarity){
                    target_identify = new ImageIdentify();
                    target_identify.isRecognition = true;
                    target_identify.like = cur_identify.like;
                    target_identify.pic_name = resultGun;
                }

                LogUtils.LOGD(TAG, "identifySelectGun: Exit.");
            }else {
                // No-bullet branch: the fixed 0.95 score and isRecognition true mark it as a
                // confident result.
                mSelectGunMat.release();
                mSelectGunMat = null;
                target_identify = new ImageIdentify();
                target_identify.isRecognition = true;
                target_identify.like = 0.95;
                target_identify.pic_name = VariableData.NO_BULLET;
                LogUtils.LOGD(TAG, "identifySelectGun: Exit. Reloading bullet.");
            }
        }
        else {
            // No slot is selected or the rectangles are missing; null is returned.
            LogUtils.LOGE(TAG, "identifySelectGun: Exit. No gun selected.");
        }

        return target_identify;
    }

    // Weapon name identify by IdentifyBean
    public ImageIdentify identifySelectGun(ArrayList<IdentifyBean> identifyBeans)
    {
        // Same flow as the map-based overload, but templates come from IdentifyBean objects and
        // the reduced crop is further scaled by VariableData.mWeaponScale when that is non-zero.
        ImageIdentify cur_identify = null;
        ImageIdentify target_identify = null;
        double min_similarity = GUN_SIMILARITY_MIN;

        LogUtils.LOGD(TAG, "identifySelectGun: Enter.");
        checkSelectGun();
        if(mSelectGunMat!=null){
            if(!ColorUtils.isContainRedPix(mSelectGunMat)){
                Mat pic_mat2;
                int width2 = mSelectGunMat.width()/2;
                int height2 = mSelectGunMat.height()/2;
                pic_mat2 = new Mat();
                Mat tmp_pic_mat2 = new Mat();
                Imgproc.cvtColor(mSelectGunMat, tmp_pic_mat2, Imgproc.COLOR_BGR2GRAY);
                ColorUtils.weaponColorConvert(tmp_pic_mat2);
                Imgproc.resize(tmp_pic_mat2, pic_mat2, new Size(width2, height2));
                tmp_pic_mat2.release();
                tmp_pic_mat2 = null;
                mSelectGunMat.release();
                mSelectGunMat = null;
                mSelectGunMat = pic_mat2;
                // mWeaponScale is written by calculateWeaponPicScale. Example: a 120 x 40 reduced
                // crop with scale 0.85 becomes 102 x 34.
                if (VariableData.mWeaponScale != 0) {
                    width2 = (int) (mSelectGunMat.width() * VariableData.mWeaponScale);
                    height2 = (int) (mSelectGunMat.height() * VariableData.mWeaponScale);
                    pic_mat2 = new Mat();
                    Imgproc.resize(mSelectGunMat, pic_mat2, new Size(width2, height2));
                    mSelectGunMat.release();
                    mSelectGunMat = null;
                    mSelectGunMat = pic_mat2;
                }

                // Every bean's Mat is used directly, so each must be non-null; here the crop must
                // be strictly larger than the template in both dimensions, unlike the >= check of
                // the other overload.
                for(IdentifyBean identifyBean : identifyBeans) {
                    Mat imageShowMat = identifyBean.getMat();

                    if (mSelectGunMat.width() > imageShowMat.width() && mSelectGunMat.height() > imageShowMat.height()) {
                        RecognitionResult result = recognition(mSelectGunMat, imageShowMat);
                        if (result != null) {
                            if (cur_identify == null || (result.like > cur_identify.like)) {
                                cur_identify = new ImageIdentify();
                                cur_identify.like = result.like;
                                cur_identify.pic_name = identifyBean.getName();
                            }
                        }
                    }
                    else {
                        LogUtils.LOGE(TAG, "identifySelectGun: Size error !!!");
                    }
                }

                if (mSelectGunMat != null) {
                    mSelectGunMat.release();
                    mSelectGunMat = null;
                }

                // null when no template was strictly smaller than the crop.
                if (cur_identify == null) {
                    return null;
                }
                LogUtils.LOGD(TAG, "identifySelectGun: resultGun-> " + cur_identify.pic_name + ", like " + cur_identify.like * 100 + "%");
                // Below or at the bar, target_identify stays null.
                if(cur_identify.like > min_similarity) {
                    target_identify = new ImageIdentify();
                    target_identify.isRecognition = true;
                    target_identify.like = cur_identify.like;
                    target_identify.pic_name = cur_identify.pic_name;
                }

                LogUtils.LOGD(TAG, "identifySelectGun: Exit.");
            }else {
                mSelectGunMat.release();
                mSelectGunMat = null;
                target_identify = new ImageIdentify();
                target_identify.isRecognition = true;
                target_identify.like = 0.95;
                target_identify.pic_name = VariableData.NO_BULLET;
                LogUtils.LOGD(TAG, "identifySelectGun: Exit. Reloading bullet.");
            }
        }
        else {
            LogUtils.LOGE(TAG, "identifySelectGun: Exit. No gun selected.");
        }

        return target_identify;
    }

    /**
     * Matches the quick-sight rectangle against identifyBeans and returns the best template name,
     * JIMIAO_STR when nothing scores high enough, or null when the cut fails or no template fits.
     */
    public String identifyQuickSight(ArrayList<IdentifyBean> identifyBeans)
    {
        String resultSight;
        Mat    qsMat;

        LogUtils.LOGD(TAG, "identifyQuickSight: Enter.");
        // A null VariableData.quickSightRect makes matSafeCut return null, which leads to the null
        // result below.
        qsMat = matSafeCut(Original_image, VariableData.quickSightRect);
        if (qsMat != null) {
            Mat  pic_mat2;
            int  width2 = qsMat.width() / 2;
            int  height2 = qsMat.height() / 2;
            pic_mat2 = new Mat();
            Mat tmp_pic_mat2 = new Mat();
            Imgproc.cvtColor(qsMat, tmp_pic_mat2, Imgproc.COLOR_BGR2GRAY);
            // Thresholding with QUICK_SIGHT_COLOR_THRESHOLD before halving mirrors
            // calculateQsPicScale, so the scale it finds applies here.
            ColorUtils.colorConvert2(tmp_pic_mat2, QUICK_SIGHT_COLOR_THRESHOLD);
            Imgproc.resize(tmp_pic_mat2, pic_mat2, new Size(width2, height2));
            tmp_pic_mat2.release();
            tmp_pic_mat2 = null;
            qsMat.release();
            qsMat = null;
            qsMat = pic_mat2;
            // mQuickSightScale from calculateQsPicScale resizes the halved crop when non-zero; 0
            // leaves it at half size.
            if (VariableData.mQuickSightScale != 0) {
                width2 = (int)(qsMat.width() * VariableData.mQuickSightScale);
                height2 = (int)(qsMat.height() * VariableData.mQuickSightScale);
                pic_mat2 = new Mat();
                Imgproc.resize(qsMat, pic_mat2, new Size(width2, height2));
                qsMat.release();
                qsMat = null;
                qsMat = pic_mat2;
            }

            IdentifyResult finalResult = null;

            // Keeps the highest-scoring bean; templates must be strictly smaller than the crop in
            // both dimensions.
            for(IdentifyBean identifyBean : identifyBeans) {
                Mat imageShowMat = identifyBean.getMat();
                if (qsMat.width() > imageShowMat.width() && qsMat.height() > imageShowMat.height()) {
                    RecognitionResult tmpResult = recognition(qsMat, imageShowMat);
                    if (tmpResult != null) {
                        if (finalResult == null || tmpResult.like > finalResult.similarity) {
                            finalResult = new IdentifyResult();
                            finalResult.similarity = tmpResult.like;
                            finalResult.name = identifyBean.getName();
                        }
                    }
                } else {
                    LogUtils.LOGE(TAG, "identifyQuickSight: Size error !!!");
                }
            }

            // Release happens before the null check so the crop is freed on every path that
            // reached matching.
            if(qsMat != null) {
                qsMat.release();
            }

            // null here means no template fitted the crop.
            if (finalResult == null) {
                LogUtils.LOGE(TAG, "identifyQuickSight: No like mat.");
                return null;
            }
            double minSimilarity = QUICK_SIGHT_SIMILARITY_MIN;
            LogUtils.LOGD(TAG, "identifyQuickSight: qsSight-> " + finalResult.name + ", like " + finalResult.similarity * 100 +
                                  "%" + ", minLike = " + minSimilarity);
            // Strictly above the bar returns the template name; otherwise the fixed JIMIAO_STR is
            // returned instead of null.
            if (finalResult.similarity > minSimilarity) {
                resultSight = finalResult.name;
            }
            else {
                resultSight = JIMIAO_STR;
            }
            LogUtils.LOGD(TAG, "identifyQuickSight: Exit.");
        }
        else {
            resultSight = null;
            LogUtils.LOGD(TAG, "identifyQuickSight: matSafeCut failed !!!");
        }

        return resultSight;
    }

    /**
     * Finds which weapon slot is highlighted: rectangle 1 is tested for yellow first, then
     * rectangle 2. Sets VariableData.mCurGunIndex to 0, 1 or -1 and leaves the highlighted crop in
     * mSelectGunMat, or null when neither shows yellow.
     */
    private void checkSelectGun()
    {
        LogUtils.LOGD(TAG, "checkSelectGun: Enter.");
        // Both rectangles must be set; otherwise mSelectGunMat and mCurGunIndex are left
        // unchanged.
        if (VariableData.gunIdentifyRect1 != null && VariableData.gunIdentifyRect2 != null) {
            mSelectGunMat = matSafeCut(Original_image, VariableData.gunIdentifyRect1);
            if(mSelectGunMat != null){
                // Slot 1 wins when both slots show yellow, because slot 2 is examined only after
                // slot 1 fails.
                if (!ColorUtils.isContainYellowPix(mSelectGunMat)) {
                    mSelectGunMat.release();
                    mSelectGunMat = null;
                    mSelectGunMat = matSafeCut(Original_image, VariableData.gunIdentifyRect2);
                    if (mSelectGunMat != null) {
                        if (!ColorUtils.isContainYellowPix(mSelectGunMat)) {
                            mSelectGunMat.release();
                            mSelectGunMat = null;
                            // -1 records that no slot is selected; mSelectGunMat is null
                            // afterwards.
                            VariableData.mCurGunIndex = -1;
                            LogUtils.LOGD(TAG, "checkSelectGun: No gun select.");
                        } else {
                            VariableData.mCurGunIndex = 1;
                        }
                    } else {
                        // A failed cut of rectangle 2 returns without updating mCurGunIndex, so
                        // the previous index remains.
                        return;
                    }

                } else {
                    // Slot 1 is selected; its crop stays in mSelectGunMat for identifySelectGun.
                    VariableData.mCurGunIndex = 0;
                }

                LogUtils.LOGD(TAG, "checkSelectGun: Exit. gun index " + VariableData.mCurGunIndex);
            }
        }
        else {
            LogUtils.LOGE(TAG, "checkSelectGun: Gun identify rect no set !!!");
        }
    }

    /**
     * Writes bmp as a PNG named saveFileName under /data/local/tmp/galbemex/, replacing any
     * existing content, and recycles bmp after a successful write, so the caller must not use the
     * bitmap afterwards.
     */
    public static void saveBitmap2File(Bitmap bmp, String saveFileName) {
        LogUtils.LOGD(TAG, "saveBitmap2File: Enter.");

        try {
            LogUtils.LOGD(TAG, "saveBitmap2File: Now to save " + saveFileName);
            // mkdirs creates the directory chain when it is missing; its result is not checked, so
            // a failure surfaces as an IOException when the stream is opened.
            File bmpDir = new File("/data/local/tmp/galbemex/");
            if (!bmpDir.exists() || bmpDir.isDirectory() == false) {
                LogUtils.LOGD(TAG, "saveBitmap2File: galbemex dir not exist, mkdir.");
                bmpDir.mkdirs();
            }
            File file = new File("/data/local/tmp/galbemex/", saveFileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 does not reduce quality.
            bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitmapdata = baos.toByteArray();

            // The finally block closes the stream even when write or flush throws.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }
            // Recycling is skipped when an IOException is thrown, so the bitmap stays valid on
            // that path.
            bmp.recycle();
            bmp = null;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "saveBitmap2File: IOException " + e.getMessage());
        }
        LogUtils.LOGD(TAG, "saveBitmap2File: Exit.");
    }

    /**
     * Converts mat to an ARGB_8888 bitmap of the same size and writes it as a PNG under
     * /data/local/tmp/galbemex/; the Mat is not released, the temporary bitmap always is.
     */
    private void saveMat2File(Mat mat, String saveFileName) {
        LogUtils.LOGD(TAG, "saveMat2File: Enter.");
        // matToBitmap needs a bitmap of exactly the Mat's size, which createBitmap with
        // mat.width() and mat.height() guarantees.
        Bitmap bmp = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmp);

        try {
            LogUtils.LOGD(TAG, "saveMat2File: Now to save " + saveFileName);
            File bmpDir = new File("/data/local/tmp/galbemex/");
            if (!bmpDir.exists() || bmpDir.isDirectory() == false) {
                LogUtils.LOGD(TAG, "saveMat2File: galbemex dir not exist, mkdir.");
                bmpDir.mkdirs();
            }
            File file = new File("/data/local/tmp/galbemex/", saveFileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitmapdata = baos.toByteArray();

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
        bmp.recycle();
        bmp = null;
        LogUtils.LOGD(TAG, "saveMat2File: Exit.");
    }

    /**
     * Writes the image tiled three times side by side. Example: a 40 x 20 crop is saved as 120 x
     * 20. The source Mat is left for the caller to release.
     */
    private void saveMat2SightsFile(Mat mat, String saveFileName) {
        LogUtils.LOGD(TAG, "saveMat2SightsFile: Enter.");
        LogUtils.LOGD(TAG, "saveMat2SightsFile: original width = " + mat.width());
        Bitmap bmp_ori = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmp_ori);
        // First pass joins two copies (width 2w), second pass appends the original again (width
        // 3w).
        Bitmap bmp2 = add2Bitmap(bmp_ori, bmp_ori);
        Bitmap bmp = add2Bitmap(bmp2, bmp_ori);
        // The intermediate bitmaps are recycled before the write; only the three-wide result is
        // saved and then recycled.
        bmp_ori.recycle();
        bmp_ori = null;
        bmp2.recycle();
        bmp2 = null;
        LogUtils.LOGD(TAG, "saveMat2SightsFile: dst width = " + bmp.getWidth());

        try {
            LogUtils.LOGD(TAG, "saveMat2SightsFile: Now to save " + saveFileName);
            File bmpDir = new File("/data/local/tmp/galbemex/");
            if (!bmpDir.exists() || bmpDir.isDirectory() == false) {
                LogUtils.LOGD(TAG, "saveMat2SightsFile: galbemex dir not exist, mkdir.");
                bmpDir.mkdirs();
            }
            File file = new File("/data/local/tmp/galbemex/", saveFileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitmapdata = baos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "saveMat2SightsFile: IOException " + e.getMessage());
        }
        bmp.recycle();
        bmp = null;
        LogUtils.LOGD(TAG, "saveMat2SightsFile: Exit.");
    }

    /**
     * Like saveMat2SightsFile but tiles four copies: 2w after the first join and 4w after joining
     * that result with itself, so a 40-wide crop is saved 160 wide. Log lines reuse the other
     * method's name.
     */
    private void saveMat2SightsFile2(Mat mat, String saveFileName) {
        LogUtils.LOGD(TAG, "saveMat2SightsFile: Enter.");
        LogUtils.LOGD(TAG, "saveMat2SightsFile: original width = " + mat.width());
        Bitmap bmp_ori = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmp_ori);
        Bitmap bmp = add2Bitmap(bmp_ori, bmp_ori);
        Bitmap dst = add2Bitmap(bmp, bmp);
        bmp_ori.recycle();
        bmp_ori = null;
        bmp.recycle();
        bmp = null;
        LogUtils.LOGD(TAG, "saveMat2SightsFile: dst width = " + dst.getWidth());

        try {
            LogUtils.LOGD(TAG, "saveMat2SightsFile: Now to save " + saveFileName);
            File bmpDir = new File("/data/local/tmp/galbemex/");
            if (!bmpDir.exists() || bmpDir.isDirectory() == false) {
                LogUtils.LOGD(TAG, "saveMat2SightsFile: galbemex dir not exist, mkdir.");
                bmpDir.mkdirs();
            }
            File file = new File("/data/local/tmp/galbemex/", saveFileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            dst.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitmapdata = baos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "saveMat2SightsFile: IOException " + e.getMessage());
        }
        dst.recycle();
        dst = null;
        LogUtils.LOGD(TAG, "saveMat2SightsFile: Exit.");
    }

    // Accessories identify related
    public static void resetAccessoriesIdentifyData()
    {
        // Clears the learned accessory-page geometry so the next isAccessoriesPageOpen searches it
        // again.
        mAccessoriesStartY = 0;
        mAccessoriesStartX = 0;
        mAccessoriesWidth = 0;
        mAccessoriesHeight = 0;
        mQiangkouOffsetX = 0;
        mQiangkouOffsetY = 0;
        mQiangkouWidth = 0;
        mAccessoriesInterval = 0;
        mSightsOffsetX = 0;
        mSightsOffsetY = 0;

        // -1 makes the next constructor measure the screen edge offset again.
        VariableData.mScreenEdgeOffset = -1;

        // The template lists are cleared and nulled; until they are loaded again getMaxSimilarity
        // receives null and returns its default, so identifyAccessory finds nothing.
        if (VariableData.buttList != null) {
            VariableData.buttList.clear();
            VariableData.buttList = null;
        }
        if (VariableData.gripList != null) {
            VariableData.gripList.clear();
            VariableData.gripList = null;
        }
        if (VariableData.muzzleList != null) {
            VariableData.muzzleList.clear();
            VariableData.muzzleList = null;
        }
    }

    /**
     * Decides whether the accessory/backpack page is open from pixel colours in a bottom-right tag
     * rectangle. While it is open, learns missing slot geometry, and when the geometry is complete
     * or manual rectangles are set, keeps a clone of this frame for identifyAccessories.
     */
    public boolean isAccessoriesPageOpen()
    {
        // Percentage of the tag rectangle width that a single orange row must exceed.
        final int END_ORANGE_PIX_RATIO = 40;
        int whitePixCount = 0;
        int pureWhitePixCount = 0;
        int blackPixCount = 0;
        int orangePixCount = 0;
        int yellowPixCount = 0;
        int finalOrangePixRatio = 0;
        boolean identifyOK = true;
        boolean backpackOpen = false;
        Rect workRect;
        Mat workMat;
        byte[] data;

        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Enter.");
        // Start identify, FOR NOW USING FIXED RANGE
        if (VariableData.bagTagRect == null) {
            // Default tag rectangle at the bottom right. Example with a 1080-wide frame: x = 810 +
            // 20 = 830, width 270 - 80 = 190, covering the lowest 200 rows.
            workRect = new Rect(Original_image.width()/4*3+20,
                    Original_image.height()-200,
                    Original_image.width()/4-80,
                    200);
        }
        else {
            LogUtils.LOGD(TAG, "isAccessoriesPageOpen: bagTagRect already set.");
            workRect = VariableData.bagTagRect;
        }

        // Pixel loops below use workRect's size; matSafeCut keeps the requested size, so the crop
        // matches it.
        workMat = matSafeCut(Original_image, workRect);
        if (workMat != null) {
            // One entry per channel; only the first three (R, G, B from the RGBA frame) are read.
            data = new byte[workMat.channels()];
            for (int i = 0; i < workRect.height; i++)
            {
                orangePixCount = 0;
                for (int j = 0; j < workRect.width; j++)
                {
                    workMat.get(i, j, data);
                    int r = data[0] & 0xff;
                    int g = data[1] & 0xff;
                    int b = data[2] & 0xff;
                    // Pure white, near white above 220 and pure black are counted exclusively; the
                    // yellow and orange tests below are independent of them.
                    if ((r == 255) && (g == 255) && (b == 255)) {
                        pureWhitePixCount++;
                    }
                    else if ((r > 220) && (g > 220) && (b > 220)) {
                        whitePixCount++;
                    }
                    else if ((r == 0) && (g == 0) && (b == 0)) {
                        blackPixCount++;
                    }

                    // Narrow colour band counted over the whole rectangle.
                    if ((r > 210) && (r < 220) && (g > 100) && (g < 120) && (b > 32) &&  (b < 40)) {
                        yellowPixCount++;
                    }

                    // Orange is counted per row and reset at the start of each row.
                    if ((r > 215) && (b < 30)  && (g > 150) &&  (g < 180)) {
                        orangePixCount++;
                    }
                }

                // Keeps the largest orange count found in any single row.
                if (finalOrangePixRatio < orangePixCount) {
                    finalOrangePixRatio = orangePixCount;
                }
            }
            // Converts the best row to a percentage of the width. Example: 100 orange pixels in a
            // 190-wide row gives 52, above the 40 limit.
            finalOrangePixRatio = finalOrangePixRatio * 100 / workRect.width;
            // Free matrix
            workMat.release();
            workMat = null;

            LogUtils.LOGD(TAG, "isAccessoriesPageOpen: whitePixCount = " + whitePixCount +
                    ", pureWhitePixCount = " + pureWhitePixCount +
                    ", blackPixCount = " + blackPixCount +
                    ", yellowPixCount = " + yellowPixCount);
            LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Orange line max ratio " + finalOrangePixRatio + "%");
            // Any one signal marks the page open: many near-white pixels together with some black,
            // more than 1800 yellow pixels, or an orange row over 40 %.
            if (((whitePixCount > 6500) && (blackPixCount > 80)) || (yellowPixCount > 1800) ||
                ((finalOrangePixRatio > END_ORANGE_PIX_RATIO)) ) {
                backpackOpen = true;

                // All four area values non-zero means the geometry is already learned, so only the
                // debug dumps run.
                if ((mAccessoriesStartY != 0) && (mAccessoriesStartX != 0) &&
                        (mAccessoriesWidth != 0) && (mAccessoriesHeight != 0)) {
                    LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Accessories rect already identify.");
                    LogUtils.LOGD(TAG, "isAccessoriesPageOpen: (" +
                            mAccessoriesStartX + ", " + mAccessoriesStartY + ", " +
                            mAccessoriesWidth + ", " + mAccessoriesHeight + ")");
                    // Test code for debug start
                    if (VariableData.testFlag && (VariableData.testType == 22)) {
                        // Debug dumps for testType 22 to 24 write one gray crop each and then
                        // clear testFlag so they run once; a failed cut returns false even though
                        // the page is open.
                        workRect = new Rect(0, mAccessoriesStartY, Original_image.width(), mAccessoriesHeight);
                        Mat tmpMat = matSafeCut(Original_image, workRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        workMat = new Mat();
                        Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                        saveMat2File(workMat, "screenshot-line2.png");
                        VariableData.testFlag = false;
                        tmpMat.release();
                        workMat.release();
                        tmpMat = null;
                        workMat = null;
                    }

                    if (VariableData.testFlag && (VariableData.testType == 23)) {
                        workRect = new Rect(mAccessoriesStartX,
                                mAccessoriesStartY,
                                mAccessoriesWidth,
                                mAccessoriesHeight);
                        Mat tmpMat = matSafeCut(Original_image, workRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        workMat = new Mat();
                        Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                        saveMat2File(workMat, "weapon2.png");
                        tmpMat.release();
                        workMat.release();
                        tmpMat = null;
                        workMat = null;
                        VariableData.testFlag = false;
                    }

                    if (VariableData.testFlag && (VariableData.testType == 24)) {
                        workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth,
                                mAccessoriesStartY,
                                mAccessoriesWidth - 1,
                                mAccessoriesHeight);
                        Mat tmpMat = matSafeCut(Original_image, workRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        workMat = new Mat();
                        Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                        saveMat2File(workMat, "weapon1.png");
                        tmpMat.release();
                        workMat.release();
                        tmpMat = null;
                        workMat = null;
                        VariableData.testFlag = false;
                    }
                    // Test code for debug end
                }
                else {
                    // Find line1 and line2 in the lower half of the screen
                    findAccessoriesRect();
                }

                // Checked again because findAccessoriesRect may have failed and left values at
                // zero.
                if ((mAccessoriesStartY != 0) && (mAccessoriesStartX != 0) &&
                    (mAccessoriesWidth != 0) && (mAccessoriesHeight != 0)) {
                    // The slot offsets were learned on an earlier frame; only debug dumps follow.
                    if ((mQiangkouOffsetX != 0) && (mQiangkouOffsetY != 0) &&
                            (mQiangkouWidth != 0) && (mAccessoriesInterval != 0)) {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Qiangkou rect already found.");
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Qiangkou rect(" + mQiangkouOffsetX + ", " +
                        mQiangkouOffsetY + ", " + mQiangkouWidth + ", " + mQiangkouWidth +").");
                        // Test code for debug start
                        if (VariableData.testFlag && (VariableData.testType == 25)) {
                            // Debug type 25 cuts the muzzle, grip and butt slots of the right-hand
                            // area with the same offsets identifyAccessories uses, thresholds them
                            // at 36 and saves them.
                            workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth + mQiangkouOffsetX,
                                    mAccessoriesStartY + mQiangkouOffsetY,
                                    mQiangkouWidth,
                                    mQiangkouWidth);
                            Mat tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            Mat tmpMat2 = new Mat();
                            Imgproc.cvtColor(tmpMat, tmpMat2, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            ColorUtils.colorConvert2(tmpMat2, 36);
                            saveMat2File(tmpMat2, "qiangkou1.png");
                            tmpMat2.release();
                            tmpMat2 = null;
                            workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth + mQiangkouOffsetX,
                                    mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth + mAccessoriesInterval - 3,
                                    mQiangkouWidth,
                                    mQiangkouWidth);
                            Mat tmpMat3 = matSafeCut(Original_image, workRect);
                            if (tmpMat3 == null) {
                                return false;
                            }
                            Mat tmpMat4 = new Mat();
                            Imgproc.cvtColor(tmpMat3, tmpMat4, Imgproc.COLOR_BGR2GRAY);
                            tmpMat3.release();
                            tmpMat3 = null;
                            ColorUtils.colorConvert2(tmpMat4, 36);
                            saveMat2File(tmpMat4, "woba1.png");
                            tmpMat4.release();
                            tmpMat4 = null;
                            workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth + mQiangkouOffsetX,
                                    mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth * 3 + mAccessoriesInterval * 3 - 10,
                                    mQiangkouWidth,
                                    mQiangkouWidth + 8);
                            Mat tmpMat5 = matSafeCut(Original_image, workRect);
                            if (tmpMat5 == null) {
                                return false;
                            }
                            Mat tmpMat6 = new Mat();
                            Imgproc.cvtColor(tmpMat5, tmpMat6, Imgproc.COLOR_BGR2GRAY);
                            tmpMat5.release();
                            tmpMat5 = null;
                            ColorUtils.colorConvert2(tmpMat6, 36);
                            saveMat2File(tmpMat6, "qiangtuo1.png");
                            tmpMat6.release();
                            tmpMat6 = null;
                            VariableData.testFlag = false;
                        }

                        if (VariableData.testFlag && (VariableData.testType == 26)) {
                            // Debug type 26 saves the same three slots from the left-hand area
                            // with a 3-pixel inset and a 6-pixel smaller height.
                            workRect = new Rect(mAccessoriesStartX + mQiangkouOffsetX + 3,
                                    mAccessoriesStartY + mQiangkouOffsetY + 4,
                                    mQiangkouWidth,
                                    mQiangkouWidth - 6);
                            Mat tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            workMat = new Mat();
                            Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            saveMat2File(workMat, "qiangkou2.png");
                            workMat.release();
                            workMat = null;
                            workRect = new Rect(mAccessoriesStartX + mQiangkouOffsetX + 3,
                                    mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth + mAccessoriesInterval + 4,
                                    mQiangkouWidth,
                                    mQiangkouWidth - 6);
                            Mat tmpMat2 = matSafeCut(Original_image, workRect);
                            if (tmpMat2 == null) {
                                return false;
                            }
                            workMat = new Mat();
                            Imgproc.cvtColor(tmpMat2, workMat, Imgproc.COLOR_BGR2GRAY);
                            tmpMat2.release();
                            tmpMat2 = null;
                            saveMat2File(workMat, "woba2.png");
                            workMat.release();
                            workMat = null;
                            workRect = new Rect(mAccessoriesStartX + mQiangkouOffsetX + 3,
                                    mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth * 3 + mAccessoriesInterval * 3 + 4,
                                    mQiangkouWidth,
                                    mQiangkouWidth - 6);
                            Mat tmpMat3 = matSafeCut(Original_image, workRect);
                            if (tmpMat3 == null) {
                                return false;
                            }
                            workMat = new Mat();
                            Imgproc.cvtColor(tmpMat3, workMat, Imgproc.COLOR_BGR2GRAY);
                            tmpMat3.release();
                            tmpMat3 = null;
                            saveMat2File(workMat, "qiangtuo2.png");
                            workMat.release();
                            workMat = null;
                            VariableData.testFlag = false;
                        }
                        // Test code for debug end
                    }
                    else {
                        // Another way to look for QiangKouOffsetX rect
                        // Find again, if failed, will find again using another rect range
                        workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth, mAccessoriesStartY,
                                mAccessoriesWidth * 2 / 5, mAccessoriesHeight);
                        // Searches for the slot column in the first two fifths of the right-hand
                        // area (example: a 536-wide area gives a 214-wide crop); if that fails,
                        // the same strip of the left-hand area is tried.
                        Mat tmpMat = matSafeCut(Original_image, workRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        workMat = new Mat();
                        Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                        tmpMat.release();
                        tmpMat = null;
                        // Failure here usually means no slot border was found in the right area,
                        // so the left area is cut and searched instead.
                        if (!findAccessoriesFinalRect(workMat)) {
                            workMat.release();
                            workMat = null;
                            workRect = new Rect(mAccessoriesStartX, mAccessoriesStartY,
                                    mAccessoriesWidth * 2 / 5, mAccessoriesHeight);

                            tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            workMat = new Mat();
                            Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            if (!findAccessoriesFinalRect(workMat)) {
                                LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Identify Qiangkou rect failed !!!");
                            }
                            workMat.release();
                            workMat = null;
                        }
                        else {
                            workMat.release();
                            workMat = null;
                        }
                    }

                    // Sights are searched when either offset is still zero.
                    if ((mSightsOffsetX == 0) || (mSightsOffsetY == 0)) {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: To identify Sights rect.");
                        // Searches a window in the right-hand area that starts half an area to the
                        // right and half an area down. Example: StartX 7, width 536, StartY 540,
                        // height 400 gives x = 811, y = 740, size 268 x 100.
                        workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth + mAccessoriesWidth/2,
                                mAccessoriesStartY + mAccessoriesHeight/2,
                                mAccessoriesWidth/2,
                                mAccessoriesHeight/4);
                        Mat tmpMat = matSafeCut(Original_image, workRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        workMat = new Mat();
                        Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                        tmpMat.release();
                        tmpMat = null;
                        if (!findAccessoriesSightsRect(workMat)) {
                            workMat.release();
                            workMat = null;
                            // Fallback window at the same relative place in the left-hand area.
                            workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth/2,
                                    mAccessoriesStartY + mAccessoriesHeight/2,
                                    mAccessoriesWidth/2,
                                    mAccessoriesHeight/4);
                            tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            workMat = new Mat();
                            Imgproc.cvtColor(tmpMat, workMat, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            if (!findAccessoriesSightsRect(workMat)) {
                                LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Identify Sights rect failed !!!");
                            }
                            else {
                                LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Identify Sights rect OK.");
                            }
                            workMat.release();
                            workMat = null;
                        }
                        else {
                            workMat.release();
                            workMat = null;
                        }
                    }
                    else {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Sights rect already found.");
                        // Test code for debug
                        if (VariableData.testFlag && (VariableData.testType == 27)) {
                            // Debug type 27 rotates the right sight crop 90 degrees, keeps its
                            // bottom third and saves it, the same steps screenshotSightMat2File
                            // uses.
                            workRect = new Rect(mAccessoriesStartX + mAccessoriesWidth + mSightsOffsetX + 3,
                                                mAccessoriesStartY + mSightsOffsetY + 3,
                                                mQiangkouWidth - 6,
                                                mQiangkouWidth - 6);
                            Mat tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            Mat tmpMat2 = new Mat();
                            Imgproc.cvtColor(tmpMat, tmpMat2, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            tmpMat = tmpMat2;
                            Point center = new Point(tmpMat.width() / 2.0, tmpMat.height() / 2.0);
                            // 几何变换仿射矩阵
                            Mat dstMat = tmpMat.clone();
                            // getRotationMatrix2D with a positive angle rotates counter-clockwise
                            // about the centre; warpAffine keeps the source size, which loses
                            // nothing because the crop is square.
                            Mat matrix = Imgproc.getRotationMatrix2D(center, 90, 1.0);
                            Imgproc.warpAffine(tmpMat, dstMat, matrix, dstMat.size(), Imgproc.INTER_NEAREST);
                            tmpMat.release();
                            tmpMat = null;
                            workRect = new Rect(0,
                                    dstMat.height() * 2 / 3,
                                    dstMat.width(),
                                    dstMat.height() / 3 - 1);
                            tmpMat2 = matSafeCut(dstMat, workRect);
                            if (tmpMat2 == null) {
                                dstMat.release();
                                dstMat = null;
                                return false;
                            }
                            dstMat.release();
                            dstMat = null;
                            dstMat = tmpMat2;
                            saveMat2File(dstMat, "sights1.png");
                            dstMat.release();
                            dstMat = null;
                            tmpMat2.release();
                            tmpMat2 = null;
                            VariableData.testFlag = false;
                        }

                        if (VariableData.testFlag && (VariableData.testType == 28)) {
                            workRect = new Rect(mAccessoriesStartX + mSightsOffsetX + 3,
                                                mAccessoriesStartY + mSightsOffsetY + 3,
                                                mQiangkouWidth - 6,
                                                mQiangkouWidth - 6);
                            Mat tmpMat = matSafeCut(Original_image, workRect);
                            if (tmpMat == null) {
                                return false;
                            }
                            Mat tmpMat2 = new Mat();
                            Imgproc.cvtColor(tmpMat, tmpMat2, Imgproc.COLOR_BGR2GRAY);
                            tmpMat.release();
                            tmpMat = null;
                            tmpMat = tmpMat2;
                            Point center = new Point(tmpMat.width() / 2.0, tmpMat.height() / 2.0);
                            // 几何变换仿射矩阵
                            Mat dstMat = tmpMat.clone();
                            Mat matrix = Imgproc.getRotationMatrix2D(center, 90, 1.0);
                            Imgproc.warpAffine(tmpMat, dstMat, matrix, dstMat.size(), Imgproc.INTER_NEAREST);
                            tmpMat.release();
                            tmpMat = null;
                            workRect = new Rect(0,
                                    dstMat.height() * 2 / 3,
                                    dstMat.width(),
                                    dstMat.height() / 3 - 1);
                            tmpMat2 = matSafeCut(dstMat, workRect);
                            if (tmpMat2 == null) {
                                dstMat.release();
                                dstMat = null;
                                return false;
                            }
                            dstMat.release();
                            dstMat = null;
                            dstMat = tmpMat2;
                            saveMat2File(dstMat, "sights2.png");
                            tmpMat2.release();
                            dstMat.release();
                            dstMat = null;
                            tmpMat2 = null;
                            VariableData.testFlag = false;
                        }
                    }

                    // Now check current accessoriesx identify
                    if ((mQiangkouOffsetX == 0) || (mQiangkouOffsetY == 0) ||
                        (mQiangkouWidth == 0)   || (mAccessoriesInterval == 0) ||
                        (mSightsOffsetX == 0)   || (mSightsOffsetY == 0)) {
                        // The identification is complete only when all six slot and sight values
                        // are non-zero.
                        identifyOK = false;
                    }
                }
                else {
                    // The page looks open but the area itself was not found.
                    identifyOK = false;
                }
            }

            // Debug type 88 deletes earlier dump files.
            if (VariableData.testFlag && (VariableData.testType == 88)) {
                // Delete pics used
                clearTestShotPic();
                VariableData.testFlag = false;
            }

            LogUtils.LOGD(TAG, "isAccessoriesPageOpen: backpackOpen = " + backpackOpen + ", identifyOK = " + identifyOK);
            if (backpackOpen) {
                // The clone is kept when the geometry is complete, or when manual sight or tag
                // rectangles exist so identifyAccessories can work from them.
                if (identifyOK || VariableData.mIsSightsRectSet || (VariableData.bagTagRect != null)) {
                    if (mOriginalImgClone != null) {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: mOriginalImgClone release.");
                        mOriginalImgClone.release();
                        mOriginalImgClone = null;
                    }
                    // clone is a deep copy, so the frame survives releasebg. It is replaced on
                    // each open frame, so identifyAccessories reads the last frame on which the
                    // page was open.
                    mOriginalImgClone = Original_image.clone();
                    if (mOriginalImgClone != null) {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: mOriginalImgClone OK.");
                    } else {
                        LogUtils.LOGD(TAG, "isAccessoriesPageOpen: mOriginalImgClone failed !!!");
                    }
                }
            }

            LogUtils.LOGD(TAG, "isAccessoriesPageOpen: Exit.");
            return backpackOpen;
        }
        else {
            // A failed tag cut reports closed and leaves the clone unchanged.
            return false;
        }
    }

    /**
     * Identifies muzzle, grip and butt of both weapons and both sight types from the frame kept by
     * isAccessoriesPageOpen. Returns JSON like
     * {"weapon0":"m_g_b","weapon1":"m_g_b","sights":"t0-t1"} with "null" for slots not recognised,
     * or null when no clone exists or the slot geometry is missing.
     */
    public String identifyAccessories()
    {
        String resultStr = null;
        Rect  workRect;
        String weapon0, weapon1;
        int width, height;
        int startX, startY;
        Mat tmpMat;


        LogUtils.LOGD(TAG, "identifyAccessories: Enter.");
        // Main identify code is here
        if (mOriginalImgClone != null) {
            // Without a clone nothing is identified and null is returned.
            try {
                JSONObject jsonObject = new JSONObject();
                LogUtils.LOGD(TAG, "identifyAccessories: Backpack open->close, now to identify accessories.");
                // Default muzzle slot of the right-hand weapon area. Example: StartX 7, width 536,
                // offset 12, StartY 540, offset 35, slot 83 gives (555, 575, 83, 83).
                width = mQiangkouWidth;
                height = mQiangkouWidth;
                startX = mAccessoriesStartX + mAccessoriesWidth + mQiangkouOffsetX;
                startY = mAccessoriesStartY + mQiangkouOffsetY;

                // A manual VariableData rectangle overrides the learned geometry for this slot.
                if (VariableData.muzzleRect1 != null) {
                    LogUtils.LOGD(TAG, "identifyAccessories: muzzleRect1 already set.");
                    width = VariableData.muzzleRect1.width;
                    height = VariableData.muzzleRect1.height;
                    startX = VariableData.muzzleRect1.x;
                    startY = VariableData.muzzleRect1.y;
                }
                else if ((startX == 0) || (startY == 0) || (width == 0) || (height == 0)) {
                    LogUtils.LOGD(TAG, "identifyAccessories: No identify qiangkou rect.");
                    return null;
                }
                weapon1 = identifyAccessory(startX, startY, width, height, VariableData.muzzleList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon1 muzzle-> " + weapon1);
                if (weapon1 != null) {
                    // The template name loses its first 8 and last 4 characters. Example: a
                    // 20-character name keeps characters 8 to 15.
                    weapon1 = weapon1.substring(8, weapon1.length() - 4);
                }
                else {
                    weapon1 = "null";
                }

                // Test code for debug
                if (VariableData.testFlag && (VariableData.testType == 33)) {
                    // Debug type 33 saves the tag rectangle from the clone.
                    startX = VariableData.bagTagRect.x;
                    startY = VariableData.bagTagRect.y;
                    width = VariableData.bagTagRect.width;
                    height = VariableData.bagTagRect.height;
                    workRect = new Rect(startX, startY, width, height);
                    tmpMat = matSafeCut(mOriginalImgClone, workRect);
                    if (tmpMat == null) {
                        return null;
                    }
                    saveMat2File(tmpMat, "bagtag.png");
                    tmpMat.release();
                    tmpMat = null;
                    VariableData.testFlag = false;
                }

                if (VariableData.testFlag && (VariableData.testType == 34)) {
                    // Debug type 34 saves the thresholded muzzle slot.
                    workRect = new Rect(startX, startY, width, width);
                    tmpMat = matSafeCut(mOriginalImgClone, workRect);
                    if (tmpMat == null) {
                        return null;
                    }
                    Imgproc.cvtColor(tmpMat, tmpMat, Imgproc.COLOR_BGR2GRAY);
                    ColorUtils.colorConvert2(tmpMat, 36);
                    saveMat2File(tmpMat, "qiangkou1.png");
                    tmpMat.release();
                    tmpMat = null;
                    VariableData.testFlag = false;
                }
                // Test code end

                startY = mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth + mAccessoriesInterval - 3;
                // The grip slot is one slot pitch below the muzzle, 3 pixels higher and 3 taller;
                // startX keeps the muzzle value, including muzzleRect1.x when that was set.
                // Example: y = 575 + 83 + 12 - 3 = 667, size 83 x 86.
                width = mQiangkouWidth;
                height = mQiangkouWidth + 3;

                if (VariableData.gripRect1 != null) {
                    width = VariableData.gripRect1.width;
                    height = VariableData.gripRect1.height;
                    startX = VariableData.gripRect1.x;
                    startY = VariableData.gripRect1.y;
                }

                weapon0 = identifyAccessory(startX, startY, width, height, VariableData.gripList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon1 grip-> " + weapon0);
                if (weapon0 != null) {
                    // Grip and butt names lose their first 6 and last 4 characters before being
                    // joined with "_".
                    weapon1 += "_" + weapon0.substring(6, weapon0.length() - 4);
                }
                else {
                    weapon1 += "_null";
                }

                // The butt slot is three pitches below the muzzle, moved up 10 and made 8 taller.
                // Example: y = 575 + 249 + 36 - 10 = 850, size 83 x 91.
                startY = mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth * 3 + mAccessoriesInterval * 3 - 10;
                width = mQiangkouWidth;
                height = mQiangkouWidth + 8;

                if (VariableData.buttRect1 != null) {
                    width = VariableData.buttRect1.width;
                    height = VariableData.buttRect1.height;
                    startX = VariableData.buttRect1.x;
                    startY = VariableData.buttRect1.y;
                }

                weapon0 = identifyAccessory(startX, startY, width, height, VariableData.buttList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon1 butt-> " + weapon0);
                if(weapon0 != null) {
                    weapon1 += "_" + weapon0.substring(6, weapon0.length() - 4);
                }
                else {
                    weapon1 += "_null";
                }
                // "weapon0" holds the right-hand area's result.
                jsonObject.put("weapon0", weapon1);

                // Left-hand weapon area: the same offsets measured from mAccessoriesStartX.
                // Example: x = 7 + 12 = 19.
                startX = mAccessoriesStartX + mQiangkouOffsetX;
                startY = mAccessoriesStartY + mQiangkouOffsetY;
                width = mQiangkouWidth;
                height = mQiangkouWidth;

                if (VariableData.muzzleRect2 != null) {
                    width  = VariableData.muzzleRect2.width;
                    height = VariableData.muzzleRect2.height;
                    startX = VariableData.muzzleRect2.x;
                    startY = VariableData.muzzleRect2.y;
                }

                weapon1 = identifyAccessory(startX, startY, width, height, VariableData.muzzleList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon2 muzzle-> " + weapon1);
                if (weapon1 != null) {
                    weapon1 = weapon1.substring(8, weapon1.length() - 4);
                }
                else {
                    weapon1 = "null";
                }

                // Same grip placement as the right-hand area, again inheriting startX from the
                // muzzle step.
                startY = mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth + mAccessoriesInterval - 3;
                width = mQiangkouWidth;
                height = mQiangkouWidth + 3;

                if (VariableData.gripRect2 != null) {
                    width = VariableData.gripRect2.width;
                    height = VariableData.gripRect2.height;
                    startX = VariableData.gripRect2.x;
                    startY = VariableData.gripRect2.y;
                }

                weapon0 = identifyAccessory(startX, startY, width, height, VariableData.gripList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon2 grip-> " + weapon0);
                if (weapon0 != null) {
                    weapon1 += "_" + weapon0.substring(6, weapon0.length() - 4);
                } else {
                    weapon1 += "_null";
                }

                startY = mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth * 3 + mAccessoriesInterval * 3 - 10;
                width = mQiangkouWidth;
                // A separate height variable serves the butt slot; the steps match the right-hand
                // area.
                int height2 = mQiangkouWidth + 8;

                if (VariableData.buttRect2 != null) {
                    width = VariableData.buttRect2.width;
                    height2 = VariableData.buttRect2.height;
                    startX = VariableData.buttRect2.x;
                    startY = VariableData.buttRect2.y;
                }

                weapon0 = identifyAccessory(startX, startY, width, height2, VariableData.buttList);
                LogUtils.LOGD(TAG, "identifyAccessories: Weapon2 butt-> " + weapon0);
                if (weapon0 != null) {
                    weapon1 += "_" + weapon0.substring(6, weapon0.length() - 4);
                } else {
                    weapon1 += "_null";
                }
                // "weapon1" holds the left-hand area's result.
                jsonObject.put("weapon1", weapon1);

                // Now to identify sights pic
                screenshotSightMat2File();
                // screenshotSightMat2File updates the two sight text types (0 means no sight
                // found) and writes the sight PNGs; when it returns early the previous values stay
                // in VariableData.
                jsonObject.put("sights", VariableData.mSight0TextType + "-" + VariableData.mSight1TextType);

                resultStr = jsonObject.toString();

                // Release current Clone mat
                mOriginalImgClone.release();
                // The clone is freed only after a successful build, so a second call returns null
                // until isAccessoriesPageOpen stores a new frame; after a JSONException it stays
                // for a retry.
                mOriginalImgClone = null;
            }
            catch(JSONException e){
                LogUtils.LOGE(TAG, "identifyAccessories: JSONException, msg-> " + e.getMessage());
                e.printStackTrace();
            }
        }

        LogUtils.LOGD(TAG, "identifyAccessories: Exit. result-> " + resultStr);
        return resultStr;
    }

    /**
     * Cuts one slot from the clone, thresholds it and returns the best template name from imgList,
     * or null when the cut fails, the slot centre shows no white, the score is too low or an
     * exception occurs.
     */
    private String identifyAccessory(int offsetX, int offsetY, int width, int height, ArrayList<IdentifyBean> imgList)
    {
        Mat tmpMat;
        Rect workRect;
        String resultAccessory = null;

        workRect = new Rect(offsetX, offsetY, width, height);
        // A null clone makes matSafeCut return null, so the slot is reported as unrecognised.
        tmpMat = matSafeCut(mOriginalImgClone, workRect);
        if (tmpMat == null) {
            return null;
        }

        try {
            // The gray output has a different type, so cvtColor gives tmpMat its own buffer; the
            // in-place threshold that follows therefore does not alter mOriginalImgClone.
            Imgproc.cvtColor(tmpMat, tmpMat, Imgproc.COLOR_BGR2GRAY);

            // Uses the same threshold, 36, that calculatePeijianPicScale applies before measuring
            // mPeijianScale.
            ColorUtils.colorConvert2(tmpMat, PEIJIAN_COLOR_THRESHOLD);
            // Non-zero mPeijianScale rescales the requested size. Example: 83 x 86 at 0.9 becomes
            // 74 x 77.
            if (VariableData.mPeijianScale != 0) {
                int finalWidth = (int)(width * VariableData.mPeijianScale);
                int finalHeight = (int)(height * VariableData.mPeijianScale);
                Mat dstMat = new Mat();
                Imgproc.resize(tmpMat, dstMat, new Size(finalWidth, finalHeight));
                tmpMat.release();
                tmpMat = null;
                tmpMat = dstMat;
            }
            // An empty slot is detected by ColorUtils.centerContainWhite and skips template
            // matching, returning null.
            if (ColorUtils.centerContainWhite(tmpMat)) {
                IdentifyResult identifyResult;

                identifyResult = getMaxSimilarity(imgList, tmpMat);
                LogUtils.LOGD(TAG, "identifyAccessory: name-> " + identifyResult.name + ", similarity-> " + identifyResult.similarity);
                // Above PEIJIAN_SIMILARITY_MIN any template is accepted.
                if (identifyResult.similarity > PEIJIAN_SIMILARITY_MIN) {
                    resultAccessory = identifyResult.name;
                }
                else if (identifyResult.similarity > 0.5) {
                    // Between 0.5 and the main bar only a name containing "butts-qt.png" is
                    // accepted.
                    if (identifyResult.name.contains("butts-qt.png")) {
                        resultAccessory = identifyResult.name;
                    }
                }
            }
            tmpMat.release();
            tmpMat = null;
        }
        catch(Exception e) {
            // Any exception yields null for this slot so the other slots can still be identified.
            e.printStackTrace();
            LogUtils.LOGD(TAG, "identifyAccessory: Exception, msg-> " + e.getMessage());
        }

        return resultAccessory;
    }

    /**
     * Returns the best template for targetMat among imgList, considering only templates no larger
     * than the target. Invalid input returns the default "no identify" result with 0.0.
     */
    private IdentifyResult getMaxSimilarity(ArrayList<IdentifyBean> imgList, Mat targetMat)
    {
        LogUtils.LOGD(TAG, "getMaxSimilarity: Enter.");
        IdentifyResult maxResult = new IdentifyResult();

        // A null or empty list, or a null target, skips all matching.
        if ((imgList != null) && (imgList.size() > 0) && (targetMat != null)) {
            for (IdentifyBean tmpImg : imgList) {
                if ((targetMat.width() >= tmpImg.getMat().width()) && (targetMat.height() >= tmpImg.getMat().height())) {
                    RecognitionResult identifyResult;

                    identifyResult = recognition(targetMat, tmpImg.getMat());
                    // The result starts at 0.0 and the comparison is strict, so scores of zero or
                    // below never replace the default, and ties keep the earlier template.
                    if (identifyResult.like > maxResult.similarity) {
                        maxResult.similarity = identifyResult.like;
                        maxResult.name = tmpImg.getName();
                    }
                }
                else {
                    LogUtils.LOGD(TAG, "getMaxSimilarity: size out !!! " + tmpImg.getName());
                }
            }
        }
        else {
            LogUtils.LOGD(TAG, "getMaxSimilarity: Param(s) error  !!!");
            return maxResult;
        }
        LogUtils.LOGD(TAG, "getMaxSimilarity: Exit.");
        return maxResult;
    }

    /**
     * Measures the accessory template scale from the grip slot of the right-hand area and stores
     * it in VariableData.mPeijianScale. Returns "name,NN%,scale" or null when gripRect1 is unset,
     * the cut fails or no scale fits.
     */
    public String calculatePeijianPicScale()
    {
        Rect tmpRect;
        Mat  tmpMat;
        int  startX, startY, width, height;
        String resultStr = null;

        if (VariableData.gripRect1 == null) {
            LogUtils.LOGD(TAG, "calculatePeijianPicScale: No identify rect !!!");
        }
        else {
            startX = VariableData.gripRect1.x;
            startY = VariableData.gripRect1.y;
            width = VariableData.gripRect1.width;
            height = VariableData.gripRect1.height;
            tmpRect = new Rect(startX, startY, width, height);
            // Reads the stored clone, so it only works while isAccessoriesPageOpen has kept one.
            tmpMat = matSafeCut(mOriginalImgClone, tmpRect);
            if (tmpMat != null) {
                Imgproc.cvtColor(tmpMat, tmpMat, Imgproc.COLOR_BGR2GRAY);
                ColorUtils.colorConvert2(tmpMat, PEIJIAN_COLOR_THRESHOLD);
                // Prepared the same way as in identifyAccessory (gray and threshold 36) before
                // trying all scales against gripList.
                resultStr = getMaxSimilarityByDynamicSize(tmpMat, VariableData.gripList);
                tmpMat.release();
                tmpMat = null;
                if (resultStr != null) {
                    String[] resultArray = resultStr.split(",");
                    // The third comma-separated field is the scale. Example: "name,83%,0.87"
                    // stores 0.87.
                    VariableData.mPeijianScale = Double.parseDouble(resultArray[2]);
                }
            }
        }

        return resultStr;
    }

    /**
     * Measures the weapon template scale from slot 1 and stores it in VariableData.mWeaponScale,
     * which the IdentifyBean overload of identifySelectGun applies. Returns the "name,NN%,scale"
     * string or null.
     */
    public String calculateWeaponPicScale()
    {
        String resultStr = null;

        LogUtils.LOGD(TAG, "calculateWeaponPicScale: Enter.");
        if ((VariableData.gunIdentifyRect1 == null )|| (Original_image == null)) {
            LogUtils.LOGD(TAG, "calculateWeaponPicScale: No identify rect !!!");
        }
        else {
            Mat workMat = matSafeCut(Original_image, VariableData.gunIdentifyRect1);
            if (workMat != null) {
                Mat workMat2 = new Mat();
                Mat workMat3 = new Mat();
                Imgproc.cvtColor(workMat, workMat2, Imgproc.COLOR_BGR2GRAY);
                ColorUtils.weaponColorConvert(workMat2);
                // Gray, weaponColorConvert and halving match identifySelectGun, so the scale is
                // measured on the same kind of image.
                Imgproc.resize(workMat2, workMat3, new Size(workMat.width()/2, workMat.height()/2));
                workMat.release();
                workMat = null;
                workMat2.release();
                workMat2 = null;
                resultStr = getMaxSimilarityByDynamicSize(workMat3, VariableData.weaponList);
                workMat3.release();
                workMat3 = null;
                if (resultStr != null) {
                    String[] resultArray = resultStr.split(",");
                    // The scale is stored only when some scale fitted a template.
                    VariableData.mWeaponScale = Double.parseDouble(resultArray[2]);
                }
                LogUtils.LOGD(TAG, "calculateWeaponPicScale: Exit, result-> " + resultStr);
            }
        }

        return resultStr;
    }

    /**
     * Measures the quick-sight template scale and stores it in VariableData.mQuickSightScale for
     * identifyQuickSight. Returns "name,NN%,scale", or null when the rectangle is missing, the cut
     * fails or nothing fits.
     */
    public String calculateQsPicScale()
    {
        String resultStr = null;

        LogUtils.LOGD(TAG, "calculateQsPicScale: Enter.");
        if ((VariableData.quickSightRect == null )|| (Original_image == null)) {
            LogUtils.LOGD(TAG, "calculateQsPicScale: No identify rect !!!");
        }
        else {
            Mat workMat = matSafeCut(Original_image, VariableData.quickSightRect);
            if (workMat == null) {
                LogUtils.LOGD(TAG, "calculateQsPicScale: Mat cut failed !!!");
                return null;
            }
            Mat workMat2 = new Mat();
            Mat workMat3 = new Mat();
            Imgproc.cvtColor(workMat, workMat2, Imgproc.COLOR_BGR2GRAY);
            ColorUtils.colorConvert2(workMat2, QUICK_SIGHT_COLOR_THRESHOLD);
            // Threshold and halving match identifyQuickSight before the scale search.
            Imgproc.resize(workMat2, workMat3, new Size(workMat.width()/2, workMat.height()/2));
            workMat.release();
            workMat = null;
            workMat2.release();
            workMat2 = null;
            resultStr = getMaxSimilarityByDynamicSize(workMat3, VariableData.quickSightList);
            workMat3.release();
            workMat3 = null;
            if (resultStr != null) {
                String[] resultArray = resultStr.split(",");
                VariableData.mQuickSightScale = Double.parseDouble(resultArray[2]);
            }
            LogUtils.LOGD(TAG, "calculateQsPicScale: Exit, result-> " + resultStr);
        }

        return resultStr;
    }

    // Calculate the scale value of different size
    private String getMaxSimilarityByDynamicSize(Mat targetMat, ArrayList<IdentifyBean> imgList)
    {
        // Brute-force search: for each template, targetMat is resized by 99 scales and matched,
        // and the single best score over all templates and scales wins. Returns "name,NN%,scale"
        // or null when no resized target was large enough for any template.
        LogUtils.LOGD(TAG, "getMaxSimilarityByDynamicSize: Enter.");

        int    width, height;
        int    finalWidth, finalHeight;
        String finalName = null;
        RecognitionResult identifyResult = null;
        float  finalScale = 0;
        Mat    tmpMat;
        // Scales run from start + 1/precision to start + 99/precision, that is 0.61 to 1.59 in
        // steps of 0.01.
        int precision = 100;
        double start = 0.6;
        width = targetMat.width();
        height = targetMat.height();

        if ((targetMat == null) || (imgList == null)) {
            LogUtils.LOGD(TAG, "getMaxSimilarityByDynamicSize: Para(s) is null !!!");
            return null;
        }

        for (IdentifyBean tmpImg : imgList) {
            for (int i = 1; i < precision; i++) {
                RecognitionResult tmpResult;
                // Example: i = 1 gives 0.61, so a 120 x 40 target is resized to 73 x 24.
                float scale = (float)(start + (float)i/precision);
                finalWidth = (int) (width * scale);
                finalHeight = (int) (height * scale);
                // Scales that would make the target smaller than the template are skipped, since
                // matchTemplate needs the template to fit.
                if ((finalWidth >= tmpImg.getMat().width()) && (finalHeight >= tmpImg.getMat().height())) {
                    tmpMat = new Mat();
                    Imgproc.resize(targetMat, tmpMat, new Size(finalWidth, finalHeight));
                    tmpResult = recognition(tmpMat, tmpImg.getMat());
                    // The best score across all templates and scales is kept together with the
                    // scale that produced it.
                    if ((identifyResult == null) || tmpResult.like > identifyResult.like) {
                        identifyResult = tmpResult;
                        finalScale = scale;
                        finalName = tmpImg.getName();
                    }
                    tmpMat.release();
                    tmpMat = null;
                }
            }
        }

        String finalStr = null;
        if (identifyResult != null) {
            LogUtils.LOGD(TAG, "getMaxSimilarityByDynamicSize: Max like " + identifyResult.like + ", finalScale = " + finalScale);
            // To remove ".png" tag
            if (finalName.endsWith(".png")) {
                // A trailing ".png" is dropped from the name.
                finalName = finalName.substring(0, finalName.length() - 4);
            }
            // The score is truncated to a whole percent. Example: like 0.834 at scale 0.87 gives
            // "name,83%,0.87".
            finalStr = finalName + ","+ (int)(identifyResult.like * 100) + "%," + finalScale;
        }
        else {
            LogUtils.LOGD(TAG, "getMaxSimilarityByDynamicSize: Resize test failed !!!");
        }

        LogUtils.LOGD(TAG, "getMaxSimilarityByDynamicSize: result-> " + finalStr);
        return finalStr;
    }

    // Use to test different resize scales
    public static void scaleTest()
    {
        // Prints the sizes that scales from 1.025 to 2.0 in steps of 1/40 give for an 89 x 76
        // image, together with the aspect ratio before and after rounding, to standard output.
        int testRate = 40;
        int width = 89;
        int height = 76;

        float originWidth = width;
        float originHeight = height;
        float originRation = originWidth / originHeight;
        for (int i = 1; i <= testRate; i++) {
            // Example: i = 1 gives 1.025, so 89 x 76 becomes 91 x 77 after truncation.
            float scale = (float)(1.0f + (float)i/testRate);
            int finalWidth = (int) (originWidth * scale);
            int finalHeight = (int) (originHeight * scale);
            float newRation =  finalWidth/(float)finalHeight;

            System.out.println("(" + finalWidth + ", " + finalHeight + "), newRate = " + newRation + ", oldRate = " + originRation);
            // The limits are exactly twice the base size; the last step, 2.0, gives 178 x 152,
            // which does not exceed them, so the loop ends by its own bound.
            if (finalWidth > 178 || finalHeight > 152)
                break;
        }
    }

    /**
     * Counts pixels that ColorUtils.isAccessoriesPageLine4Gray accepts, scanning column by column;
     * a null Mat gives 0.
     */
    private int getPeijianGrayPixel(Mat mat)
    {
        int width;
        int height;
        int grayPixCount = 0;
        byte[] data;

        if (mat != null) {
            width = mat.width();
            height = mat.height();

            data = new byte[mat.channels()];

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    mat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount++;
                    }
                }
            }
        }
        else {
            return 0;
        }

        return grayPixCount;
    }

    /*
        Purpose: find workRect for identify weapon accessories
        (mAccessoriesStartX + mAccessoriesWidth, mAccessoriesStartY, mAccessoriesWidth, mAccessoriesHeight)
        |----------------------|-----------------------|
        | weapon1 picture area |<---Weapon2 area       |
        |----------------------|-----------------------|
     */
    public boolean findAccessoriesRect() {
        // Learns mAccessoriesStartY, mAccessoriesHeight, mAccessoriesStartX and mAccessoriesWidth
        // from the lower half of the frame. Finds a gray top line and a gray bottom line by row
        // coverage, then the first gray vertical border between them, and returns true only when
        // all three are found.
        int     line1PixMax = 0;
        int     line2PixMax = 0;
        int     line1Row = 0;
        int     line2Row = 0;
        int     width;
        int     height;
        Rect    tmpRect;
        int     blackEdgePixelCount;
        Mat     workMat;
        Mat     workMat2;
        boolean GrayLineFound = false;
        boolean status = false;
        boolean line1Found = false;
        boolean line2Found = false;

        LogUtils.LOGD(TAG, "findAccessoriesRect: Enter. Now to identify accessories rect.");
        // Only the lower half is scanned. Example: a 1080 x 1000 frame is cut at row 500 into a
        // 1080 x 500 crop.
        tmpRect = new Rect(0, Original_image.height()/2, Original_image.width(), Original_image.height()/2);

        // Cut out only half screen for more quickly identify
        workMat = matSafeCut(Original_image, tmpRect);
        if (workMat == null) {
            return false;
        }
        workMat2 = new Mat();
        // Gray conversion makes each pixel a single byte for the ColorUtils line tests.
        Imgproc.cvtColor(workMat, workMat2, Imgproc.COLOR_BGR2GRAY);
        workMat.release();
        workMat = null;
        workMat = workMat2;
        LogUtils.LOGD(TAG, "findAccessoriesRect: width = " + workMat.width() + ", height = " + workMat.height());
        width = workMat.width();
        height = workMat.height();
        byte[] data = new byte[workMat.channels()];
        for (int i = 0; i < height; i++) {
            int grayPixCount4line1 = 0;
            int grayPixCount4line2 = 0;

            for (int j = 0; j < width; j++) {
                workMat.get(i, j, data);
                if (line1Found) {
                    if (ColorUtils.isAccessoriesPageLine2Gray(data)) {
                        grayPixCount4line2++;
                    }
                }
                else {
                    if (ColorUtils.isAccessoriesPageLine1Gray(data)) {
                        grayPixCount4line1++;
                    }
                }
            }

            if (!line1Found) {
                if ((grayPixCount4line1 * 100 / width > 60) && (i < (height / 2))) {
                    line1Found = true;
                    line1Row = i;
                    // Jumps to the middle; with the loop increment the line-2 search starts at row
                    // height/2 + 1, skipping the rows in between.
                    i = (height / 2);
                    line1PixMax = grayPixCount4line1;
                    LogUtils.LOGD(TAG, "findAccessoriesRect: Line1 found " + line1PixMax * 100 / width + "%" + ", line1Row = " + line1Row);
                }
            }
            else {
                if ((grayPixCount4line2 * 100 / width > 50) && (i > (height / 2))) {
                    LogUtils.LOGD(TAG, "findAccessoriesRect: Line2 found " + grayPixCount4line2 * 100 / width + "%" + ", row = " + i);
                    line2Row = i;
                    line2Found = true;
                    line2PixMax = grayPixCount4line2;
                    break;
                }
            }
        }

        // Test code for debug start
        if (VariableData.testFlag && (VariableData.testType == 20)) {
            // Debug type 20 saves the gray lower half.
            saveMat2File(workMat, "screenshot-half.png");
            VariableData.testFlag = false;
        }

        // Test code for debug
        if (VariableData.testFlag && (VariableData.testType == 21)) {
            tmpRect = new Rect(0, line1Row, workMat.width(), workMat.height() - line1Row - 1);
            workMat2 = matSafeCut(workMat, tmpRect);
            if (workMat2 == null) {
                workMat.release();
                workMat = null;
                return false;
            }
            saveMat2File(workMat2, "screenshot-line1.png");
            VariableData.testFlag = false;
            workMat2.release();
            workMat2 = null;
        }

        if (VariableData.testFlag && (VariableData.testType == 22)) {
            tmpRect = new Rect(0, line1Row, workMat.width(), line2Row - line1Row - 1);
            workMat2 = matSafeCut(workMat, tmpRect);
            if (workMat2 == null) {
                workMat.release();
                workMat = null;
                return false;
            }
            saveMat2File(workMat2, "screenshot-line2.png");
            VariableData.testFlag = false;
            workMat2.release();
            workMat2 = null;
        }
        // Test end

        if (line1Found && line2Found) {
            // Both lines are required; otherwise the geometry is left unchanged and false is
            // returned.
            LogUtils.LOGD(TAG, "findAccessoriesRect: Now to identify target rect.");

            // Update mAccessoriesStartY & mAccessoriesHeight
            mAccessoriesStartY = Original_image.height() / 2 + line1Row;
            // StartY is made absolute by adding the crop's top row, and the area height is the
            // distance between the lines. Example: line1Row 40, line2Row 440 in a 500-row crop
            // give StartY 540, height 400.
            mAccessoriesHeight = line2Row - line1Row;

            // The search for the vertical border uses only the band between the two lines.
            tmpRect = new Rect(0, line1Row, workMat.width(), line2Row - line1Row);
            workMat2 = matSafeCut(workMat, tmpRect);
            if (workMat2 == null) {
                workMat.release();
                workMat = null;
                return false;
            }
            workMat.release();
            workMat = null;
            workMat = workMat2;

            int grayColumnCount = 0;
            int targetColumn = 0;
            // Columns are scanned from the left edge.
            for(int i = 0; i < width; i ++) {
                int w_count = 0;
                for(int j = 0; j < workMat.height(); j++) {
                    workMat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine3Gray(data)) {
                        w_count++;
                    }
                }

                // A column counts when more than 60 % of the band is gray; the counter is
                // cumulative, so it counts all such columns seen so far, not only consecutive
                // ones.
                if (w_count*100 / workMat.height() > 60)
                    grayColumnCount++;
                else {
                    // The first non-gray column after more than four gray ones ends the border,
                    // and the area starts one column past it. Example: columns 0 to 5 gray and
                    // column 6 not gives targetColumn 7.
                    if (grayColumnCount > 4) {
                        GrayLineFound = true;
                        targetColumn = i + 1;
                        break;
                    }
                }
            }
            // Free matrix
            workMat.release();
            workMat = null;

            LogUtils.LOGD(TAG, "findAccessoriesRect: grayColumnCount = " + grayColumnCount);
            LogUtils.LOGD(TAG, "findAccessoriesRect: targetColumn = " + targetColumn + ", width = " + width);
            if (GrayLineFound) {
                LogUtils.LOGD(TAG, "findAccessoriesRect: Target Rect find OK");
                // Black columns at the right edge of the screen are excluded from the two weapon
                // areas.
                blackEdgePixelCount = getBlackEdgePixelCount();
                LogUtils.LOGD(TAG, "findAccessoriesRect: blackEdgePixelCount = " + blackEdgePixelCount);
                mAccessoriesStartX = targetColumn;
                // The rest of the width is split into two equal areas. Example: (1080 - 7 - 0) / 2
                // = 536, so the areas start at 7 and 543.
                mAccessoriesWidth = (Original_image.width() - mAccessoriesStartX -blackEdgePixelCount) / 2;

                status = true;
            }
            else {
                LogUtils.LOGD(TAG, "findAccessoriesRect: Target Rect find failed !!!");
            }
            LogUtils.LOGD(TAG, "findAccessoriesRect: Exit.");
        }
        else {
            LogUtils.LOGD(TAG, "findAccessoriesRect: Gray Line find failed !!! Line1-> " + line1PixMax * 100 / width + "%"
                    + ", Line2-> " + line2PixMax * 100 / width);
            workMat.release();
            workMat = null;
        }

        return status;
    }

    /**
     * Finds the sight slot's top and left border in a gray window from isAccessoriesPageOpen and
     * stores them as mSightsOffsetY and mSightsOffsetX relative to the weapon area. Returns true
     * when mSightsOffsetX ends up positive.
     */
    private boolean findAccessoriesSightsRect(Mat mat)
    {
        boolean status = false;
        int     width;
        int     height;
        int     grayPixMax = 0;

        LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Enter.");
        height = mat.height();
        width = mat.width();

        byte[] data = new byte[mat.channels()];
        // Start_y, look for the first gray line
        for(int i = 0; i < height; i ++) {
            // The first row whose Line4Gray coverage exceeds 36 % of the width is the top border.
            int grayPixCount = 0;

            for(int j = 0; j < width; j++) {
                mat.get(i, j, data);
                if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                    grayPixCount ++;
                }
            }

            if (grayPixMax < grayPixCount) {
                grayPixMax = grayPixCount;
            }

            if (grayPixCount * 100 / width > 36) {
                // The window starts half an area down, so half the area height is added. Example:
                // area height 400 and row 10 give mSightsOffsetY 210.
                mSightsOffsetY = mAccessoriesHeight / 2 + i;
                break;
            }
        }

        LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Horizontal Gray fond " + grayPixMax * 100 / width + "%" + ", mSightsOffsetY = " + mSightsOffsetY);
        // Test start if mSightsOffsetY ok, then mSightsOffsetX can be found
        if (mSightsOffsetY > 0) {
            grayPixMax = 0;
            // Start_x position should be in 1/2 screen width
            for(int i = width / 2; i < width; i ++) {
                // The column search starts at the middle of the window and runs whenever
                // mSightsOffsetY is positive, including a value kept from an earlier call.
                int grayPixCount = 0;

                for(int j = 0; j < height; j++) {
                    mat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }

                if (grayPixMax < grayPixCount) {
                    grayPixMax = grayPixCount;
                }
                if (grayPixCount * 100 / height > 36) {
                    // The window starts half an area to the right, and one slot width is
                    // subtracted to reach the slot's left edge. Example: area width 536, column
                    // 150 and slot 83 give 268 + 150 - 83 = 335.
                    mSightsOffsetX = mAccessoriesWidth / 2 + i - mQiangkouWidth;
                    LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Identify Sights offset X break. i = " + i);
                    break;
                }
            }

            LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Vertical Gray fond " + grayPixMax * 100 / height + "%" + ", mSightsOffsetX = " + mSightsOffsetX);
            // A positive X offset is the only condition for success.
            if (mSightsOffsetX > 0) {
                status = true;
            }
            else {
                LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Identify Sights offset X failed !!!");
            }
            LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Exit.");
        }
        else {
            LogUtils.LOGD(TAG, "findAccessoriesSightsRect: Identify Sights offset Y failed !!!");
        }

        return status;
    }

    /**
     * Shrinks a manual sight rectangle to the gray border inside it by scanning rows from the top
     * and bottom and columns from the left and right. Returns the tightened rectangle in frame
     * coordinates, or null when the clone is missing or the cut fails.
     */
    private Rect findFinalSightsRect(Rect targetRect)
    {
        LogUtils.LOGD(TAG, "findFinalSightsRect: Enter.");
        final int   FINAL_GRAY_PIX_PERCENTAGE = 70;
        int  grayPixMax = 0;
        int  grayPixCount;
        int  offSetX=0;
        int  offSetX1=0;
        int  offSetY=0;
        int  offSetY1=0;
        int  width;
        int  height;
        byte[] data;
        Mat    workMat;

        // The rectangle is cut from the stored clone, so it refers to the frame of the open page.
        workMat = matSafeCut(mOriginalImgClone, targetRect);

        if ((workMat != null) && (workMat.width() > 0) && (workMat.height() > 0)) {
            height = workMat.height();
            width = workMat.width();
            data = new byte[workMat.channels()];
            // Start_y,Here it is enough to look for the first 1/2 gray line
            for(int i = 0; i < height/2; i ++) {
                // Top border: the first row in the upper half with more than 70 % gray; offSetY
                // stays 0 when none is found.
                grayPixCount = 0;
                for(int j = 0; j < width; j++) {
                    workMat.get(i, j, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixMax < grayPixCount) {
                    grayPixMax = grayPixCount;
                }
                // grayPixMax is tested right after being updated, so a row passes as soon as its
                // own count exceeds 70 %.
                if (grayPixMax * 100 / width > FINAL_GRAY_PIX_PERCENTAGE) {
                    offSetY = i;
                    break;
                }
            }
            LogUtils.LOGD(TAG, "findFinalSightsRect: Horizontal Gray fond " + grayPixMax * 100 / width + "%"
                            + ", offSetY = " + offSetY);

            grayPixMax = 0;
            for(int i = height - 1; i > height/2; i --) {
                // Bottom border searched upwards from the last row down to just below the middle;
                // offSetY1 is the number of rows trimmed from the bottom.
                grayPixCount = 0;
                for(int j = 0; j < width; j++) {
                    workMat.get(i, j, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixMax < grayPixCount) {
                    grayPixMax = grayPixCount;
                }
                if (grayPixMax * 100 / width > FINAL_GRAY_PIX_PERCENTAGE) {
                    offSetY1 = height - 1 - i;
                    break;
                }
            }
            LogUtils.LOGD(TAG, "findFinalSightsRect: Horizontal Gray fond " + grayPixMax * 100 / width + "%"
                    + ", offSetY1 = " + offSetY1);

            grayPixMax = 0;
            // Start_x position should be in the left half
            for(int i = 0; i < width/2; i ++) {
                // Left border: the first column in the left half with more than 70 % of the height
                // gray.
                grayPixCount = 0;
                for(int j = 0; j < height; j++) {
                    workMat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixMax < grayPixCount) {
                    grayPixMax = grayPixCount;
                }
                if (grayPixMax * 100 / height > FINAL_GRAY_PIX_PERCENTAGE) {
                    offSetX = i;
                    break;
                }
            }
            LogUtils.LOGD(TAG, "findFinalSightsRect: Vertical Gray fond " + grayPixMax * 100 / height + "%"
                    + ", offSetX = " + offSetX);

            grayPixMax = 0;
            // Stop_x position should be in the right half
            for(int i = width-1; i > width/2; i --) {
                // Right border: searched leftwards; offSetX1 is the number of columns trimmed from
                // the right.
                grayPixCount = 0;
                for(int j = 0; j < height; j++) {
                    workMat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixMax < grayPixCount) {
                    grayPixMax = grayPixCount;
                }
                if (grayPixMax * 100 / height > FINAL_GRAY_PIX_PERCENTAGE) {
                    offSetX1 = width - 1 - i;
                    break;
                }
            }
            LogUtils.LOGD(TAG, "findFinalSightsRect: Vertical Gray fond " + grayPixMax * 100 / height + "%"
                    + ", offSetX1 = " + offSetX1);

            workMat.release();
            workMat = null;

            // Example: a 100 x 100 rectangle at (500, 600) with offsets top 4, bottom 3, left 5,
            // right 2 becomes (505, 604, 93, 93); with no borders found it is returned unchanged.
            return new Rect(targetRect.x + offSetX, targetRect.y + offSetY,
                    targetRect.width - offSetX - offSetX1, targetRect.height - offSetY - offSetY1);
        }
        else {
            LogUtils.LOGD(TAG, "findFinalSightsRect: rect out of screen or other error !!!");
        }

        return null;
    }

    /**
     * Finds the muzzle slot's left and right borders by column gray coverage, and its top by the
     * first mostly gray row, in a gray crop of one weapon area. Stores mQiangkouOffsetX,
     * mQiangkouWidth, mAccessoriesInterval and mQiangkouOffsetY, and returns true when all four
     * are non-zero.
     */
    private boolean findAccessoriesFinalRect(Mat mat)
    {
        // Starting column coverage in percent for a border column; BIG_PEIJIAN_NAME_PERCENTAGE
        // decides when that bar is raised.
        final int   PEIJIAN_NAME_GRAY_PIX_PERCENTAGE = 15;
        final int   BIG_PEIJIAN_NAME_PERCENTAGE = 30;

        int  width;
        int  height;
        int  startX1 = 0;
        int  stopX1 = 0;
        int  stopY1 = 0;
        int  grayPixCountMax = 0;
        int  grayPixCount;
        int  grayPixPercentage = PEIJIAN_NAME_GRAY_PIX_PERCENTAGE;
        int  maxPosition = 0;
        byte[] data;
        boolean ret = false;

        LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Enter.");
        if ((mAccessoriesWidth > 0) && (mAccessoriesHeight > 0)) {
            width = mat.width();
            height = mat.height();

            data = new byte[mat.channels()];
            // Columns are scanned left to right; grayPixCountMax and maxPosition only feed the
            // log.
            for(int i = 0; i < width; i ++) {
                grayPixCount = 0;
                for(int j = 0; j < height; j++) {
                    mat.get(j, i, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixCountMax < grayPixCount) {
                    grayPixCountMax = grayPixCount;
                    maxPosition = i;
                }
                // The first column above the bar becomes startX1; the next one after it becomes
                // stopX1 and ends the scan.
                if (grayPixCount * 100 / height > grayPixPercentage) {
                    if (startX1 > 0) {
                        stopX1 = i;
                        break;
                    }

                    // A strong first border raises the bar to its own coverage minus 6. Example:
                    // 40 % gives a bar of 34 %.
                    if (grayPixCount * 100 / height > BIG_PEIJIAN_NAME_PERCENTAGE) {
                        // Wether there will be blank lines in the part? Wait for further test analysis
                        grayPixPercentage = (grayPixCount * 100 / height) - 6;
                    }
                    // After the left border, the index is doubled to skip ahead. Example: a border
                    // at 12 continues the scan at 25.
                    startX1 = i;
                    // To improve speed
                    i *= 2;
                }
            }

            LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Vertical gray percent " + grayPixCountMax * 100 / height +  "%"
                    + ", maxPosition = " + maxPosition);
            // Test code for debug start
            if (VariableData.testFlag && (VariableData.testType == 23)) {
                saveMat2File(mat, "weapon2.png");
                VariableData.testFlag = false;
            }
            // The slot width is the distance between the borders, and the gap between slots is
            // taken to equal the left offset. Example: borders at 12 and 95 give offset 12, width
            // 83, interval 12.
            if (startX1 > 0 && stopX1 > startX1) {
                mQiangkouOffsetX = startX1;
                mQiangkouWidth = stopX1 - startX1;
                mAccessoriesInterval = mQiangkouOffsetX;
            }

            // The static value is tested, so an offset learned on an earlier call also lets the
            // method continue.
            if (mQiangkouOffsetX > 0) {
                LogUtils.LOGD(TAG, "findAccessoriesFinalRect: mQiangkouOffsetX = " + mQiangkouOffsetX + ", mQiangkouWidth = " + mQiangkouWidth);
            }
            else {
                LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Current weap no accessories.");
                return ret;
            }

            // Image_start_y,To look for from 0 to mAccessoriesHeight
            for(int i = 0; i < height; i ++) {
                // The first row with more than 30 % gray, read as a slot's top border.
                grayPixCount = 0;
                for(int j = 0; j < width; j++) {
                    mat.get(i, j, data);
                    if (ColorUtils.isAccessoriesPageLine4Gray(data)) {
                        grayPixCount ++;
                    }
                }
                if (grayPixCount * 100 / width > 30) {
                    stopY1 = i;
                    break;
                }
            }

            // The row is mapped to a slot by which quarter of the height it falls in, and whole
            // pitches (offset + width) are subtracted to reach the muzzle top. Example: height
            // 400, pitch 95, row 130 in the second quarter gives 130 - 95 = 35. A row exactly on a
            // quarter boundary leaves the offset unchanged.
            if (stopY1 > 0) {
                if ((stopY1 > 0) && (stopY1 < height/4)) {
                    mQiangkouOffsetY = stopY1;
                }
                else if ((stopY1 > (height/4)) && (stopY1 < (height/2))){
                    mQiangkouOffsetY = (stopY1 - (mQiangkouOffsetX + mQiangkouWidth));
                }
                else if ((stopY1 > (height/2)) && (stopY1 < (height * 3/4))){
                    mQiangkouOffsetY = (stopY1 - (mQiangkouOffsetX + mQiangkouWidth) * 2);
                }
                else if (stopY1 > (height * 3/4)) {
                    mQiangkouOffsetY = stopY1 - (mQiangkouOffsetX + mQiangkouWidth)*3;
                }
                LogUtils.LOGD(TAG, "findAccessoriesFinalRect: mQiangkouOffsetY = " + mQiangkouOffsetY +
                                   ", mAccessoriesInterval = " + mAccessoriesInterval);
                // All four values must be non-zero for success.
                if ((mQiangkouOffsetX != 0) && (mQiangkouOffsetY != 0) && (mQiangkouWidth != 0) && (mAccessoriesInterval != 0)) {
                    LogUtils.LOGD(TAG, "findAccessoriesFinalRect: QiangKou rect find OK.");
                    // Debug types 25 and 26 save the muzzle and grip slots at the just-found
                    // offsets.
                    if (VariableData.testFlag && (VariableData.testType == 25)) {
                        Rect tmpRect = new Rect(mAccessoriesStartX + mQiangkouOffsetX,
                                mAccessoriesStartY + mQiangkouOffsetY,
                                mQiangkouWidth,
                                mQiangkouWidth);
                        Mat tmpMat = matSafeCut(Original_image, tmpRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        saveMat2File(tmpMat, "qiangkou2.png");
                        tmpMat.release();
                        tmpMat = null;
                    }

                    if (VariableData.testFlag && (VariableData.testType == 26)) {
                        Rect tmpRect = new Rect(mAccessoriesStartX + mQiangkouOffsetX,
                                mAccessoriesStartY + mQiangkouOffsetY + mQiangkouWidth + mAccessoriesInterval,
                                mQiangkouWidth,
                                mQiangkouWidth);
                        Mat tmpMat = matSafeCut(Original_image, tmpRect);
                        if (tmpMat == null) {
                            return false;
                        }
                        saveMat2File(tmpMat, "woba2.png");
                        tmpMat.release();
                        tmpMat = null;
                    }
                    ret = true;
                } else {
                    LogUtils.LOGD(TAG, "findAccessoriesFinalRect: QiangKou rect find failed !!!");
                }
                LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Exit.");
            }
            else {
                LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Identify QiangkouOffsetY failed !!!");
            }
        }
        else {
            LogUtils.LOGD(TAG, "findAccessoriesFinalRect: Accessories Rect is not found, Can not find final Rect !!!");
        }
        return ret;
    }

    // Function: Get target pic column offset
    private int getWhitColorColumn(Mat mat)
    {
        // Returns the first column with no pixel whose first channel is 0 after at least one
        // column that had one, that is the end of the first dark run; 0 when there is no such run
        // or it reaches the last column.
        int targetColumn = 0;
        int blackColorColumnCount = 0;
        byte[] data = new byte[mat.channels()];
        int width = mat.width();
        int height = mat.height();

        for(int i = 0; i < width; i ++) {
            boolean findBlackColor = false;
            for(int j = 0; j < height; j++) {
                mat.get(j, i, data);
                int r = data[0] & 0xff;
                if (r == 0) {
                    findBlackColor = true;
                    break;
                }
            }
            if (findBlackColor) {
                blackColorColumnCount ++;
            }
            else {
                if (blackColorColumnCount > 0) {
                    targetColumn = i;
                    break;
                }
            }
        }

        return targetColumn;
    }

    /**
     * Returns the index of the first column containing a pixel whose first channel is 0; both "no
     * such column" and "column 0" give 0.
     */
    private int getBlackColorColumn(Mat mat)
    {
        int targetColumn = 0;
        int blackColorColumnCount = 0;
        byte[] data = new byte[mat.channels()];
        int width = mat.width();
        int height = mat.height();

        for(int i = 0; i < width; i ++) {
            boolean findBlackColor = false;
            for(int j = 0; j < height; j++) {
                mat.get(j, i, data);
                int r = data[0] & 0xff;
                if (r == 0) {
                    findBlackColor = true;
                    break;
                }
            }
            if (findBlackColor) {
                blackColorColumnCount ++;
                targetColumn = i;
                break;
            }
        }

        return targetColumn;
    }

    /**
     * Searches from the right edge down to just right of the middle for a column with a
     * first-channel 0 pixel and returns its index, or 0 when none is found.
     */
    private int getLastBlackColorColumn(Mat mat)
    {
        int targetColumn = 0;
        int blackColorColumnCount = 0;
        byte[] data = new byte[mat.channels()];
        int width = mat.width();
        int height = mat.height();

        for(int i = width - 1; i > width/2; i --) {
            boolean findBlackColor = false;
            for(int j = 0; j < height; j++) {
                mat.get(j, i, data);
                int r = data[0] & 0xff;
                if (r == 0) {
                    findBlackColor = true;
                    break;
                }
            }
            if (findBlackColor) {
                blackColorColumnCount ++;
                targetColumn = i;
                break;
            }
        }

        return targetColumn;
    }

    /**
     * Returns 2 when both the middle column and the column left of it contain a first-channel 0
     * pixel, otherwise 1. Example: a width of 20 checks columns 10 and 9.
     */
    private int getTextType(Mat mat)
    {
        byte[] data = new byte[mat.channels()];
        int width = mat.width();
        int height = mat.height();

        boolean findBlackColor = false;
        int bk = width/2;
        for(int j = 0; j < height; j++) {
            mat.get(j, bk, data);
            int r = data[0] & 0xff;
            if (r == 0) {
                findBlackColor = true;
                break;
            }
        }
        if (findBlackColor) {
            bk = width/2 - 1;
            findBlackColor = false;
            for(int j = 0; j < height; j++) {
                mat.get(j, bk, data);
                int r = data[0] & 0xff;
                if (r == 0) {
                    findBlackColor = true;
                    break;
                }
            }
            if (findBlackColor) {
                return 2;
            }
            else {
                return 1;
            }
        }
        else {
            return 1;
        }
    }

    /**
     * Cuts both sight slots from the stored clone, rotates each, saves PNG crops of the text
     * underneath and records a text type per slot in VariableData.mSight0TextType and
     * mSight1TextType (0 when the slot shows no dark pixels). Slot 0 is in the right-hand area,
     * slot 1 in the left-hand one.
     */
    private void screenshotSightMat2File()
    {
        LogUtils.LOGD(TAG, "screenshotSightMat2File: Enter.");
        Rect tmpRect = null;
        // The learned slot is inset by 3 pixels on each side, so the square is 6 pixels smaller
        // than the slot.
        int  startX = mAccessoriesStartX + mAccessoriesWidth + mSightsOffsetX + 3;
        int  startY = mAccessoriesStartY + mSightsOffsetY + 3;

        // With manual sight rectangles, the tightened version is computed once and cached in
        // VariableData.
        if (VariableData.mIsSightsRectSet) {
            if (VariableData.sights1IdentifyRectFinal == null) {
                VariableData.sights1IdentifyRectFinal = findFinalSightsRect(VariableData.sights1IdentifyRect);
            }
            tmpRect = VariableData.sights1IdentifyRectFinal;
        }

        if (tmpRect == null) {
            // Without a manual rectangle and without learned geometry both sights are skipped and
            // the text types keep their old values.
            if ((startX == 0) || (startY == 0) || (mQiangkouWidth == 0)) {
                return;
            }
            tmpRect = new Rect(startX, startY, mQiangkouWidth - 6, mQiangkouWidth - 6);
        }

        // A failed cut skips slot 0 only; slot 1 is still tried.
        Mat tmpMat = matSafeCut(mOriginalImgClone, tmpRect);
        if (tmpMat == null) {
            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 111.");
        }
        else {
            Mat dstMat = new Mat();
            Imgproc.cvtColor(tmpMat, dstMat, Imgproc.COLOR_BGR2GRAY);
            tmpMat.release();
            tmpMat = null;
            tmpMat = dstMat;
            // Two binarised copies are made: threshold 110 for the text-type and tile crops, 70
            // for the third crop.
            Mat mat1 = tmpMat.clone();
            ColorUtils.colorConvert(tmpMat, 110);

            ColorUtils.colorConvert(mat1, 70);

            // No dark pixel at threshold 110 means no sight; its type is set to 0.
            if (ColorUtils.isContainBlackColor(tmpMat)) {
                Point center = new Point(tmpMat.width() / 2.0, tmpMat.height() / 2.0);
                // 几何变换仿射矩阵
                Mat dstMat1 = tmpMat.clone();
                // Both copies are rotated 90 degrees counter-clockwise about the centre with the
                // same matrix, keeping their size.
                Mat matrix = Imgproc.getRotationMatrix2D(center, 90, 1.0);
                Imgproc.warpAffine(tmpMat, dstMat1, matrix, dstMat1.size(), Imgproc.INTER_NEAREST);
                tmpMat.release();
                tmpMat = null;

                // for mat1
                Mat dstMat2 = mat1.clone();
                Imgproc.warpAffine(mat1, dstMat2, matrix, dstMat2.size(), Imgproc.INTER_NEAREST);
                mat1.release();
                mat1 = null;

                // Keeps the bottom third of the rotated image. Example: a 74 x 74 slot gives rows
                // 49 to 71, height 23.
                Rect workRect = new Rect(0,
                        dstMat1.height() * 2 / 3,
                        dstMat1.width(),
                        dstMat1.height() / 3 - 1);
                tmpMat = matSafeCut(dstMat1, workRect);
                dstMat1.release();
                dstMat1 = null;
                dstMat1 = tmpMat;
                if (tmpMat == null) {
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 222.");
                    return;
                }

                // The ColorUtils column helpers, not this class's private ones, locate the dark
                // text span.
                int targetColumn0 = ColorUtils.getBlackColorColumn(dstMat1);
                int targetColumn1 = ColorUtils.getLastBlackColorColumn(dstMat1);
                LogUtils.LOGD(TAG, "screenshotSightMat2File: sights0 targetColumn0 = " + targetColumn0 +", targetColumn1 = " +
                        targetColumn1 + ", dst.width = " + dstMat1.width());
                // The span must cross the middle and start after column 0; otherwise the whole
                // strip is saved as sights0.png and the text type keeps its old value.
                if (targetColumn1 <= dstMat1.width()/2 || targetColumn0 >= dstMat1.width()/2 || targetColumn0 <= 0) {
                } else {
                    Mat mat2 = null;
                    // Cut to the span with 3 pixels of margin when the margins fit. Example: span
                    // 10 to 60 in a 74-wide strip gives x = 7, width 56.
                    if (targetColumn0 >= 3 && targetColumn1 + 3 < dstMat1.width()) {
                        Rect rect = new Rect(targetColumn0 - 3,
                                             0,
                                             targetColumn1 - targetColumn0 + 6,
                                             dstMat1.height());
                        mat2 = matSafeCut(dstMat1, rect);
                        dstMat1.release();
                        dstMat1 = null;
                        dstMat1 = mat2;
                    }
                    if (dstMat1 == null) {
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 223.");
                        return;
                    }

                    // The text type is read from the lower half of the strip.
                    Rect rect = new Rect(0,
                            dstMat1.height() / 2,
                            dstMat1.width(),
                            dstMat1.height() / 2);
                    mat2 = matSafeCut(dstMat1, rect);
                    if (mat2 == null) {
                        dstMat1.release();
                        dstMat1 = null;
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 333.");
                        return;
                    }
                    VariableData.mSight0TextType = getTextType(mat2);
                    mat2.release();
                    mat2 = null;
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: mSight0TextType = " + VariableData.mSight0TextType);

                    // The right half is saved tiled three times as sights0-1.png.
                    rect = new Rect(dstMat1.width() / 2,
                            0,
                            dstMat1.width() / 2,
                            dstMat1.height());
                    mat2 = matSafeCut(dstMat1, rect);
                    if (mat2 == null) {
                        dstMat1.release();
                        dstMat1 = null;
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 444.");
                        return;
                    }
                    saveMat2SightsFile(mat2, "sights0-1.png");
                    mat2.release();
                    mat2 = null;
                    // The left half replaces the strip and is what sights0.png receives.
                    rect = new Rect(0,
                            0,
                            dstMat1.width() / 2,
                            dstMat1.height());
                    mat2 = matSafeCut(dstMat1, rect);
                    dstMat1.release();
                    dstMat1 = null;
                    dstMat1 = mat2;
                    if (dstMat1 == null) {
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 555.");
                        return;
                    }
                }

                saveMat2SightsFile(dstMat1, "sights0.png");
                dstMat1.release();
                dstMat1 = null;
                // Now to cut out mat1
                Rect workRect1 = new Rect(0,
                        dstMat2.height() * 2 / 3 + 2,
                        dstMat2.width(),
                        dstMat2.height() / 3 - 3);
                // The threshold-70 copy is cut two rows lower and three rows shorter than the
                // first strip.
                tmpMat = matSafeCut(dstMat2, workRect1);
                dstMat2.release();
                dstMat2 = null;
                dstMat2 = tmpMat;
                if (tmpMat == null) {
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 666.");
                    return;
                }

                // Here the end of the first dark run is used instead of the last dark column.
                targetColumn0 = ColorUtils.getBlackColorColumn(dstMat2);
                targetColumn1 = ColorUtils.getWhitColorColumn(dstMat2);
                LogUtils.LOGD(TAG, "screenshotSightMat2File: sights2 targetColumn0 = " + targetColumn0 +", targetColumn1 = " +
                        targetColumn1 + ", dst1.width = " + dstMat2.width());
                // Trimmed only when the dark run ends in the left half and both columns are
                // positive; a start below 3 makes x negative, which matSafeCut raises to 0.
                if (targetColumn1 >= dstMat2.width()/2 || targetColumn1 <= 0 || targetColumn0 <= 0) {
                } else {
                    workRect1 = new Rect(targetColumn0 - 3,
                            0,
                            targetColumn1 - targetColumn0 + 3,
                            dstMat2.height());
                    tmpMat = matSafeCut(dstMat2, workRect1);
                    dstMat2.release();
                    dstMat2 = null;
                    dstMat2 = tmpMat;
                }
                if (dstMat2 == null) {
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 666.");
                    return;
                }

                // sights2.png receives the threshold-70 strip.
                saveMat2SightsFile(dstMat2, "sights2.png");
                dstMat2.release();
                dstMat2 = null;
            }
            else {
                LogUtils.LOGD(TAG, "screenshotSightMat2File: mSight0 No sights.");
                VariableData.mSight0TextType = 0;
                tmpMat.release();
                tmpMat = null;
            }
            // For sight1 pic screenshot
            startX = mAccessoriesStartX + mSightsOffsetX + 3;
            // The second slot is at the same offsets inside the left-hand area; unlike slot 0
            // there is no zero check here.
            startY = mAccessoriesStartY + mSightsOffsetY + 3;
            tmpRect = null;
            // The second manual rectangle is tightened and cached in the same way.
            if (VariableData.mIsSightsRectSet) {
                if (VariableData.sights2IdentifyRectFinal == null) {
                    VariableData.sights2IdentifyRectFinal = findFinalSightsRect(VariableData.sights2IdentifyRect);
                }
                tmpRect = VariableData.sights2IdentifyRectFinal;
            }

            if (tmpRect == null) {
                tmpRect = new Rect(startX, startY, mQiangkouWidth - 6, mQiangkouWidth - 6);
            }
            tmpMat = matSafeCut(mOriginalImgClone, tmpRect);
            if (tmpMat == null) {
                LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 777.");
            }
            else {
                dstMat = new Mat();
                Imgproc.cvtColor(tmpMat, dstMat, Imgproc.COLOR_BGR2GRAY);
                tmpMat.release();
                tmpMat = null;
                tmpMat = dstMat;
                mat1 = tmpMat.clone();
                ColorUtils.colorConvert(tmpMat, 110);

                ColorUtils.colorConvert(mat1, 70);

                // The same sequence as slot 0, writing sights1.png, sights1-1.png and sights3.png
                // and setting mSight1TextType.
                if (ColorUtils.isContainBlackColor(tmpMat)) {
                    Point center = new Point(tmpMat.width() / 2.0, tmpMat.height() / 2.0);
                    // 几何变换仿射矩阵
                    Mat dstMat1 = tmpMat.clone();
                    Mat matrix = Imgproc.getRotationMatrix2D(center, 90, 1.0);
                    Imgproc.warpAffine(tmpMat, dstMat1, matrix, dstMat1.size(), Imgproc.INTER_NEAREST);
                    tmpMat.release();
                    tmpMat = null;

                    // for mat1
                    Mat dstMat2 = mat1.clone();
                    Imgproc.warpAffine(mat1, dstMat2, matrix, dstMat2.size(), Imgproc.INTER_NEAREST);
                    mat1.release();
                    mat1 = null;

                    Rect workRect = new Rect(0,
                            dstMat1.height() * 2 / 3,
                            dstMat1.width(),
                            dstMat1.height() / 3 - 1);
                    tmpMat = matSafeCut(dstMat1, workRect);
                    dstMat1.release();
                    dstMat1 = null;
                    dstMat1 = tmpMat;
                    if (tmpMat == null) {
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 888.");
                        return;
                    }

                    int targetColumn0 = ColorUtils.getBlackColorColumn(dstMat1);
                    int targetColumn1 = ColorUtils.getLastBlackColorColumn(dstMat1);
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: sights1 targetColumn0 = " + targetColumn0 +", targetColumn1 = " +
                            targetColumn1 + ", dst.width = " + dstMat1.width());
                    if (targetColumn1 <= dstMat1.width()/2 || targetColumn0 >= dstMat1.width()/2 || targetColumn0 <= 0) {
                    } else {
                        Mat mat2 = null;
                        if (targetColumn0 >= 3 && targetColumn1 + 3 < dstMat1.width()) {
                            Rect rect = new Rect(targetColumn0 - 3,
                                    0,
                                    targetColumn1 - targetColumn0 + 6,
                                    dstMat1.height());
                            mat2 = matSafeCut(dstMat1, rect);
                            dstMat1.release();
                            dstMat1 = null;
                            dstMat1 = mat2;
                        }
                        if (dstMat1 == null) {
                            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! 999.");
                            return;
                        }

                        Rect rect = new Rect(0,
                                dstMat1.height() / 2,
                                dstMat1.width(),
                                dstMat1.height() / 2);
                        mat2 = matSafeCut(dstMat1, rect);
                        if (mat2 == null) {
                            dstMat1.release();
                            dstMat1 = null;
                            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! aaa.");
                            return;
                        }
                        VariableData.mSight1TextType = getTextType(mat2);
                        mat2.release();
                        mat2 = null;
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: mSight1TextType = " + VariableData.mSight1TextType);

                        rect = new Rect(dstMat1.width() / 2,
                                0,
                                dstMat1.width() / 2,
                                dstMat1.height());
                        mat2 = matSafeCut(dstMat1, rect);
                        if (mat2 == null) {
                            dstMat1.release();
                            dstMat1 = null;
                            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! bbb.");
                            return;
                        }
                        saveMat2SightsFile(mat2, "sights1-1.png");
                        mat2.release();
                        mat2 = null;
                        rect = new Rect(0,
                                0,
                                dstMat1.width() / 2,
                                dstMat1.height());
                        mat2 = matSafeCut(dstMat1, rect);
                        if (mat2 == null) {
                            dstMat1.release();
                            dstMat1 = null;
                            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! ccc.");
                            return;
                        }
                        dstMat1.release();
                        dstMat1 = null;
                        dstMat1 = mat2;
                    }

                    saveMat2SightsFile(dstMat1, "sights1.png");
                    dstMat1.release();
                    dstMat1 = null;
                    // Now to cut out mat1
                    Rect workRect1 = new Rect(0,
                            dstMat2.height() * 2 / 3 + 2,
                            dstMat2.width(),
                            dstMat2.height() / 3 - 3);
                    tmpMat = matSafeCut(dstMat2, workRect1);
                    if (tmpMat == null) {
                        dstMat2.release();
                        dstMat2 = null;
                        LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! ddd.");
                        return;
                    }
                    dstMat2.release();
                    dstMat2 = null;
                    dstMat2 = tmpMat;

                    targetColumn0 = ColorUtils.getBlackColorColumn(dstMat2);
                    targetColumn1 = ColorUtils.getWhitColorColumn(dstMat2);
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: sights3 targetColumn0 = " + targetColumn0 +", targetColumn1 = " +
                            targetColumn1 + ", dst1.width = " + dstMat2.width());
                    // Adds a check that the run end stays inside the strip before trimming.
                    if (targetColumn1 >= dstMat2.width()/2 || targetColumn1 <= 0 || targetColumn0 <= 0 || targetColumn0 < 0 || targetColumn1 >= dstMat2.width()) {
                    } else {
                        workRect1 = new Rect(targetColumn0 - 3,
                                0,
                                targetColumn1 - targetColumn0 + 3,
                                dstMat2.height());
                        tmpMat = matSafeCut(dstMat2, workRect1);
                        if (tmpMat == null) {
                            dstMat2.release();
                            dstMat2 = null;
                            LogUtils.LOGD(TAG, "screenshotSightMat2File: matSafeCut failed !!! eee.");
                            return;
                        }
                        dstMat2.release();
                        dstMat2 = null;
                        dstMat2 = tmpMat;
                    }

                    saveMat2SightsFile(dstMat2, "sights3.png");
                    dstMat2.release();
                    dstMat2 = null;
                }
                else {
                    LogUtils.LOGD(TAG, "screenshotSightMat2File: mSight1 No sights.");
                    VariableData.mSight1TextType = 0;
                    tmpMat.release();
                    tmpMat = null;
                }

                LogUtils.LOGD(TAG, "screenshotSightMat2File: mSight0TextType = " + VariableData.mSight0TextType
                        + ", mSight1TextType = " + VariableData.mSight1TextType);
                LogUtils.LOGD(TAG, "screenshotSightMat2File: Exit.");
            }
        }
    }

    /**
     * Returns a JSON array with the right-hand then the left-hand sight slot, in coordinates
     * swapped and mirrored against the 1080-pixel width and divided by sizeCompressRange; "null"
     * when the geometry is missing and "-" on an exception.
     */
    public String getSightsIdentifyRectStr()
    {
        String resultStr = "-";
        // mSightsOffsetY is not part of the check, so a zero value still produces output.
        if ((mAccessoriesStartX > 0) && (mAccessoriesStartY > 0) &&
            (mAccessoriesWidth > 0) && (mSightsOffsetX > 0)) {
            try {
                int x = mAccessoriesStartX + mAccessoriesWidth + mSightsOffsetX;
                int y = mAccessoriesStartY + mSightsOffsetY;
                JSONArray jsonArray = new JSONArray();

                JSONObject jsonObject = new JSONObject();
                // The output x is the frame y, and the output y is 1080 minus the slot's right
                // edge. Example with a range of 1: x 700, y 900, slot 80 gives
                // {"x":900,"y":300,"width":80,"height":80}. Width and height are not divided.
                jsonObject.put("x", y / VariableData.sizeCompressRange);
                jsonObject.put("y", (1080 - (x + mQiangkouWidth)) / VariableData.sizeCompressRange);
                jsonObject.put("width", mQiangkouWidth);
                jsonObject.put("height", mQiangkouWidth);
                jsonArray.put(jsonObject);

                // Second entry: the same slot in the left-hand area.
                x = mAccessoriesStartX + mSightsOffsetX;
                y = mAccessoriesStartY + mSightsOffsetY;
                jsonObject = new JSONObject();
                jsonObject.put("x", y / VariableData.sizeCompressRange);
                jsonObject.put("y", (1080 - (x + mQiangkouWidth)) / VariableData.sizeCompressRange);
                jsonObject.put("width", mQiangkouWidth);
                jsonObject.put("height", mQiangkouWidth);
                jsonArray.put(jsonObject);
                resultStr = jsonArray.toString();
            } catch (Exception e) {
                // Any exception leaves resultStr at its initial "-".
                e.printStackTrace();
                LogUtils.LOGD("AIServer", e.getMessage());
            }
        }
        else {
            resultStr = "null";
        }

        return resultStr;
    }

    private boolean findSightsRect()
    {
        return false;
    }

    // To judge screen edge pixel black or not
    public int countScreenEdgeBlackPixel()
    {
        // Returns how many columns at the left edge are fully black in a 60-row band starting at
        // mid-height, that is the index of the first column with any non-black pixel. Example: 12
        // black columns give 12; a null frame or an all-black band gives 0.
        byte[] data;
        int width;
        int pixelCount = 0;
        int heightStart;
        int heightEnd;

        if (Original_image != null) {
            data = new byte[Original_image.channels()];
            width = Original_image.width();
            heightStart = Original_image.height() / 2;
            // Sampling only 60 rows in the middle keeps the scan short.
            heightEnd = Original_image.height()/2 + 60;
        }
        else {
            LogUtils.LOGD(TAG, "getBlackEdgePixelCount: Original_image is null !!!");
            return pixelCount;
        }

        // Columns are scanned outer loop first, so the first non-black pixel in any row of the
        // band ends the search.
        for(int w = 0; w < width; w ++) {
            for (int h = heightStart; h < heightEnd; h ++) {
                Original_image.get(h, w, data);
                if (!ColorUtils.isBlackColor(data)) {
                    pixelCount = w;
                    return pixelCount;
                }
            }
        }

        return pixelCount;
    }

    // Get phone screen edge black pixel count
    private int getBlackEdgePixelCount()
    {
        // Counts black columns at the right edge using only the top row, searching no further left
        // than seven eighths of the width; 0 when no non-black pixel is found there.
        byte[] data;
        int width;
        int pixelCount = 0;
        int countWidthStart;

        if (Original_image != null) {
            data = new byte[Original_image.channels()];
            width = Original_image.width();
            countWidthStart = width * 7/8;
        }
        else {
            LogUtils.LOGD(TAG, "getBlackEdgePixelCount: Original_image is null !!!");
            return pixelCount;
        }

        // Example: width 1080 searches columns 1079 down to 946; columns 1079 to 1070 black and
        // 1069 not gives 1080 - 1069 - 1 = 10.
        for(int i = width - 1; i > countWidthStart; i --) {
            Original_image.get(0, i, data);
            if (!ColorUtils.isBlackColor(data)) {
                pixelCount = width - i - 1;
                break;
            }
        }

        return pixelCount;
    }

    /**
     * Converts the image to gray, saves it as BGR2GRAY.png and logs how many contours findContours
     * finds in it.
     */
    private void findOutlineTest(Mat cap_mat) {
        LogUtils.LOGD(TAG, "findOutlineTest: Enter.");
        ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Mat mat = new Mat();

        Mat cap_mat_dst = new Mat();
        Imgproc.cvtColor(cap_mat,cap_mat_dst,Imgproc.COLOR_BGR2GRAY);
        saveMat2File(cap_mat_dst, "BGR2GRAY.png");

        // findContours treats every non-zero pixel as foreground, so on a gray image each
        // non-black region counts.
        Imgproc.findContours(cap_mat_dst, contours, mat, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        LogUtils.LOGD(TAG, "findOutlineTest: countours size " + contours.size());
        contours.clear();
        mat.release();
        cap_mat_dst = null;
        mat = null;
        LogUtils.LOGD(TAG, "findOutlineTest: Exit.");
    }

    /**
     * Deletes exactly the six sight images that screenshotSightMat2File writes.
     */
    public static void deleteSightsPng()
    {
        File f0 = new File("/data/local/tmp/galbemex/sights0.png");
        if (f0.exists()) {
            f0.delete();
        }

        File f1 = new File("/data/local/tmp/galbemex/sights0-1.png");
        if (f1.exists()) {
            f1.delete();
        }

        File f2 = new File("/data/local/tmp/galbemex/sights1.png");
        if (f2.exists()) {
            f2.delete();
        }

        File f3 = new File("/data/local/tmp/galbemex/sights1-1.png");
        if (f3.exists()) {
            f3.delete();
        }

        File f4 = new File("/data/local/tmp/galbemex/sights2.png");
        if (f4.exists()) {
            f4.delete();
        }

        File f5 = new File("/data/local/tmp/galbemex/sights3.png");
        if (f5.exists()) {
            f5.delete();
        }

    }

    // Delete the saved test pictures
    private void clearTestShotPic()
    {
        // Removes the debug dumps written by the testType branches; requested through testType 88
        // in isAccessoriesPageOpen.
        String fileName;
        File   file;

        fileName = "/data/local/tmp/galbemex/weapon1.png";
        file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        fileName = "/data/local/tmp/galbemex/weapon2.png";
        file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        fileName = "/data/local/tmp/galbemex/qiangkou1.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/qiangkou2.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/woba1.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/woba2.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/qiangtuo1.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/qiangtuo2.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/sights1.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
        fileName = "/data/local/tmp/galbemex/sights2.png";
        file = new File(fileName);
        if (file.exists()) {
            LogUtils.LOGD(TAG, "Now to delete " + fileName);
            if (file.delete()) {
                LogUtils.LOGD(TAG, "Delete OK");
            }
            else {
                LogUtils.LOGD(TAG, "Delete failed !!!");
            }
        }
    }

    /**
     * Returns a new bitmap with secondBitmap drawn to the right of firstBitmap; width is the sum
     * and height the larger of the two. Inputs are not recycled.
     */
    private Bitmap add2Bitmap(Bitmap firstBitmap, Bitmap secondBitmap)
    {
        int width = firstBitmap.getWidth() + secondBitmap.getWidth();
        int height = Math.max(firstBitmap.getHeight(), secondBitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstBitmap, 0f, 0f, null);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth(), 0f, null);
        return result;
    }

    /**
     * Returns a new bitmap with secondBitmap drawn below firstBitmap; height is the sum and width
     * the larger of the two.
     */
    private Bitmap addBitmap(Bitmap firstBitmap, Bitmap secondBitmap)
    {
        int width = Math.max(firstBitmap.getWidth(), secondBitmap.getWidth());
        int height = firstBitmap.getHeight() + secondBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstBitmap, 0f, 0f, null);
        canvas.drawBitmap(secondBitmap, 0f, firstBitmap.getHeight(), null);
        return result;
    }

    /**
     * Hands the current frame to TestShotUtils only when testFlag is set.
     */
    public void screenShotByTestFlag()
    {
        if (VariableData.testFlag) {
            TestShotUtils.screenShotByTestFlag(Original_image);
        }
    }

    /**
     * Overwrites the fourth channel of every pixel with alpha; Mats without four channels are left
     * untouched.
     */
    private void matSetAlpha(Mat mat, byte alpha)
    {
        byte[] data;
        int width = mat.width();
        int height = mat.height();
        int channels = mat.channels();

        if (channels == 4) {
            data = new byte[channels];
            for(int j = 0; j < width; j++) {
                for (int k = 0; k < height; k++) {
                    mat.get(k, j, data);
                    data[3] = alpha;
                    mat.put(k, j, data);
                }
            }
        }
    }

    /**
     * Returns a submatrix of src for rect after shifting it back inside src, or null when an
     * argument is null or the rectangle starts beyond src. The cut keeps rect's own width and
     * height.
     */
    private Mat matSafeCut(Mat src, Rect rect)
    {
        Mat dstMat = null;

        // Every caller relies on this null return instead of checking its own arguments.
        if ((src == null) || (rect == null)) {
            LogUtils.LOGD(TAG, "matSafeCut: Param null !!!");
            return null;
        }

        int x = rect.x;
        int y = rect.y;
        int width = rect.width;
        int height = rect.height;

        // Both start coordinates must be inside src; negative starts pass here and are raised to 0
        // below.
        if ((x < src.width()) && (y < src.height())) {
            // A rectangle reaching or passing the right edge is moved left so it ends one pixel
            // before the edge. Example: src width 1080, x 1000, width 100 gives x 979, covering
            // columns 979 to 1078.
            if ((rect.width + x) >= src.width()) {
                x = src.width() - rect.width - 1;
                width = rect.width - x;
            }
            // Same shift for the bottom edge, so a rectangle ending exactly on the last row is
            // also moved up by one.
            if ((rect.height + y) >= src.height()) {
                y = src.height() - rect.height - 1;
                height = src.height() - y;
            } 
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }

            // The local width and height serve only as a non-zero check; the cut below uses rect's
            // own size.
            if ((width != 0) && (height != 0)) {
                Rect tmpRect = new Rect(x, y, rect.width, rect.height);
                // The Mat(src, rect) constructor creates a view that shares src's pixel data, so
                // writing into it writes into src, and releasing it does not free src.
                dstMat = new Mat(src, tmpRect);
            }
            else {
                LogUtils.LOGD(TAG, "matSafeCut: src.width = " + src.width() + ", src.height = " + src.height() +
                ", x = " + x + ", y = " + y + ", width = " + width + ", height = " + height);
            }
        }
        else {
            LogUtils.LOGD(TAG, "matSafeCut: Position out of src rect !!!");
        }

        return dstMat;
    }
}
