package com.pelriren.geekgamer.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelriren.geekgamer.activity.MobileInfoActivity;

/**
 * The phone-info entry of the settings menu: its content is MobileInfoActivity's, which it opens.
 */
public class MobileInfoFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(requireContext(), MobileInfoActivity.class));
        dismissAllowingStateLoss();
    }
}
