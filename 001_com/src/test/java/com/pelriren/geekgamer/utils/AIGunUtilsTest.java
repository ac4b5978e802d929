package com.pelriren.geekgamer.utils;

import static org.junit.Assert.assertEquals;

import com.prirario.utils.VariableData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The press-gun intensity of a weapon on the served weapon config: base column by sight and sensitivity,
 * posture and sight factors, the user's adjustment; a weapon the config lacks gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AIGunUtilsTest {

    @After
    public void sightsOn() {
        VariableData.AISightEnable = true;  // as the app starts
    }

    @Test
    public void intensityFollowsBaseColumnPostureSightAndAdjustment() throws Exception {
        AIGunUtils ai = AIGunUtils.getInstance(RuntimeEnvironment.getApplication());
        ai.cfgParse(new String(Files.readAllBytes(Paths.get("../stubs/cloud-data/usbdata/AI/aigun_cfg_V3.0.json")),
                StandardCharsets.UTF_8));
        // weapon, posture (0 stand, 1 crouch, 2 prone), sight (0 off), adjustment, sensitivity (0: 30%), phone
        assertEquals(40, ai.getIntensity("M416", 0, 0, 0, 1, 0));
        assertEquals(33, ai.getIntensity("AKM", 2, 0, 0, 1, 0));
        assertEquals(32, ai.getIntensity("M416", 1, 0, 0, 1, 0));
        assertEquals(50, ai.getIntensity("M416", 0, 0, 10, 1, 0));
        assertEquals(50, ai.getIntensity("M416", 0, 4, 0, 0, 0));   // sight on, 30% column, no sight factor
        VariableData.AISightEnable = false;
        assertEquals(60, ai.getIntensity("M416", 0, 4, 0, 1, 0));   // sight on: the sight factor only when AI reads sights
        VariableData.AISightEnable = true;
        assertEquals(150, ai.getIntensity("M416", 0, 4, 0, 1, 0));  // "4倍镜" 2.5
        assertEquals(60, ai.getIntensity("M416", 0, 1, 0, 1, 0));   // sight 1: the first sight, 1.0
        assertEquals(0, ai.getIntensity("P92", 0, 0, 0, 1, 0));
    }
}
