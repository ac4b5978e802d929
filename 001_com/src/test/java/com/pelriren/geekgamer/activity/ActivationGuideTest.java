package com.pelriren.geekgamer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.fragment.ActivationStepOneFragment;
import com.pelriren.geekgamer.fragment.ActivationStepTwoFragment;
import com.prirario.utils.VariableData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** J36: the activation guide reads the developer/ADB settings and leads to the device's guide or the pairing. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ActivationGuideTest {

    @After
    public void tearDown() {
        VariableData.mActivationMethod = 0;
    }

    private static void setDeveloper(boolean on) {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        int v = on ? 1 : 0;
        Settings.Global.putInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, v);
        Settings.Global.putInt(cr, Settings.Global.ADB_ENABLED, v);
        Settings.Secure.putInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, v);
        Settings.Secure.putInt(cr, Settings.Global.ADB_ENABLED, v);
    }

    private static Fragment current(ActivatorGuildActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_activator_container);
    }

    @Test
    public void nextNeedsDeveloperOptionsThenShowsTheDeviceGuide() {
        setDeveloper(false);
        ActivatorGuildActivity a = Robolectric.buildActivity(ActivatorGuildActivity.class).setup().get();
        assertTrue(current(a) instanceof ActivationStepOneFragment);
        assertEquals(a.getString(R.string.unopened), ((TextView) a.findViewById(R.id.tv_developer_status)).getText().toString());

        a.findViewById(R.id.tv_to_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(a) instanceof ActivationStepOneFragment);

        setDeveloper(true);
        a.findViewById(R.id.tv_to_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(a) instanceof ActivationStepTwoFragment);
    }

    @Test
    public void pairingMethodAsksForThePairingWindowAndOpensDeveloperOptions() {
        setDeveloper(true);
        VariableData.mActivationMethod = 1;
        ActivatorGuildActivity a = Robolectric.buildActivity(ActivatorGuildActivity.class).setup().get();

        a.findViewById(R.id.tv_to_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "galbemex.geekgamer.action.showActivePairDlg".equals(i.getAction())));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(current(a) instanceof ActivationStepOneFragment);
    }
}
