package com.pelriren.geekgamer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.pelriren.geekgamer.R;
import com.prirario.utils.VariableData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** J37: the debug screen's toggle and its test broadcast. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    @Test
    public void toggleSetsSlidingAndClearSendsTheTestBroadcast() {
        VariableData.mAISlidingEnable = false;
        DebugActivity a = Robolectric.buildActivity(DebugActivity.class).setup().get();
        Switch sw = a.findViewById(R.id.sw_ai_sliding_enable);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(VariableData.mAISlidingEnable);

        a.clearShotPic(null);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent test = sent.stream().filter(i -> "galbemex.action.test".equals(i.getAction())).findFirst().get();
        assertEquals(88, test.getIntExtra("type", -1));
        assertEquals(10000, test.getIntExtra("delayMs", -1));
    }
}
