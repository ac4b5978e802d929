package com.galbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galbemex.aiserver.AIServer;
import com.galbemex.aiserver.AIUtils;
import com.galbemex.aiserver.utils.AiResourceUtils;
import com.galbemex.aiserver.utils.TestShotUtils;
import com.galbemex.aiserver.utils.VariableData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.robolectric.RobolectricTestRunner;

/** The app's landscape rects turned into the server's portrait 1080-wide pixels, and the template screen heights. */
@RunWith(RobolectricTestRunner.class)
public class RectAndScreenRulesTest {

    @Test
    public void landscapeRectTurnsIntoPortraitAfterScaleAndEdge() {
        float range = VariableData.sizeCompressRange;
        int offset = VariableData.mScreenEdgeOffset;
        try {
            VariableData.sizeCompressRange = 0.5f;
            VariableData.mScreenEdgeOffset = 10;
            // x 400, y 1000, 200 wide, 100 high on a 2160-wide landscape screen
            assertEquals(new Rect(1080 - 550 - 10, 200, 50, 100), AIServer.covert2Rect("400,1000,200,100"));
            VariableData.mScreenEdgeOffset = 0;
            assertEquals(0, AIServer.covert2Rect("400,2100,200,100").x); // past the edge: kept at 0
            assertNull(AIServer.covert2Rect("400,1000,0,100"));
            assertNull(AIServer.covert2Rect(""));
        } finally {
            VariableData.sizeCompressRange = range;
            VariableData.mScreenEdgeOffset = offset;
        }
    }

    @Test
    public void testShotOfARectOffOrWiderThanTheFrameEndsTheShot() {
        nu.pattern.OpenCV.loadLocally();
        Rect quick = VariableData.quickSightRect;
        int type = VariableData.testType;
        try {
            Mat frame = new Mat(200, 100, CvType.CV_8UC4, new Scalar(0, 0, 0, 255));
            VariableData.testType = 30;  // the quick sight
            for (Rect rect : new Rect[]{new Rect(150, 0, 10, 10), new Rect(0, 0, 150, 20)}) {
                VariableData.quickSightRect = rect;
                VariableData.testFlag = true;
                TestShotUtils.screenShotByTestFlag(frame);
                assertFalse(VariableData.testFlag);
            }
        } finally {
            VariableData.quickSightRect = quick;
            VariableData.testType = type;
            VariableData.testFlag = false;
        }
    }

    @Test
    public void screenHeightSnapsToTheNearestTemplateSetWithin80() {
        assertEquals(2340, AiResourceUtils.getAdaptedScreen(2340));
        assertEquals(2204, AiResourceUtils.getAdaptedScreen(2190));
        assertEquals(2400, AIUtils.getAdaptedScreen(2460));
        assertEquals(0, AiResourceUtils.getAdaptedScreen(1000));
    }
}
