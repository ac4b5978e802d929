package com.pelriren.geekgamer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.fragment.ActivationStepOneFragment;
import com.pelriren.geekgamer.fragment.ActivationStepTwoFragment;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.VariableData;

/**
 * The activation guide: step one checks developer options and USB debugging, then the guide for
 * the connected device (step two) or the wireless pairing (activation method 1).
 */
public class ActivatorGuildActivity extends AppCompatActivity {

    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activator_guild);
        TitleBarUtils.init(this, getString(R.string.open_active), true);
        selectFragment(0);
    }

    /** 0: step one; 1 and 2: the device's activation guide. */
    public void selectFragment(int index) {
        if (index == mCurrent) return;
        mCurrent = index;
        Fragment fragment = index == 0 ? new ActivationStepOneFragment() : new ActivationStepTwoFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_activator_container, fragment)
                .commitNow();
        initStepOne();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initStepOne();
    }

    /**
     * Step one shows the activation method the user chooses (by cable or wireless debugging) and
     * the wireless tips by that method, once its view exists.
     */
    private void initStepOne() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_activator_container);
        if (fragment instanceof ActivationStepOneFragment && fragment.getView() != null) {
            RadioGroup methods = fragment.getView().findViewById(R.id.rg_activation_method);
            methods.check(VariableData.mActivationMethod == 1 ? R.id.rb_activation_wireless : R.id.rb_activation_cable);
            methods.setOnCheckedChangeListener((group, checkedId) -> {
                VariableData.mActivationMethod = checkedId == R.id.rb_activation_wireless ? 1 : 0;
                initStepOne();
            });
            ((ActivationStepOneFragment) fragment).initView();
        }
    }

    /** 0: by cable; 1: wireless-debugging pairing. */
    public int getActivationMethod() {
        return VariableData.mActivationMethod;
    }

    /** Activation needs developer options and USB debugging on. */
    public boolean isCanActivator() {
        return Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0
                && Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public void startDevelopmentActivity() {
        try {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
