package com.pelriren.geekgamer.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.pelriren.geekgamer.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The key panels' seekbar label strips trailing zeros in every locale (a decimal comma kept them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySeekbarTest {
    @Test
    public void labelDropsTrailingZerosUnderADecimalComma() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MySeekbar bar = new MySeekbar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
            TextView label = bar.findViewById(R.id.tv_seek);
            bar.setSeekbarSection(0, 100);
            bar.setUnit(1);
            bar.setProgress(10);
            assertEquals("10", waitForLabel(label));
            bar.setUnit(0.1);
            bar.setProgress(15);
            assertEquals("1.5", waitForLabel(label));
        } finally {
            Locale.setDefault(before);
        }
    }

    private static String waitForLabel(TextView label) throws InterruptedException {
        String first = label.getText().toString();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (!label.getText().toString().equals(first)) break;
        }
        return label.getText().toString();
    }
}
