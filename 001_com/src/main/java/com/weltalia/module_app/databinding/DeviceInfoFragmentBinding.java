package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;
import com.weltalia.module_app.ui.MainViewModel;

/**
 * Typed view handles for the device_info_fragment layout, plus the bindable variable
 * mainViewModel; the subclass does the binding work.
 */
public abstract class DeviceInfoFragmentBinding extends ViewDataBinding {
    @Bindable
    protected MainViewModel mMainViewModel;

    public final FrameLayout flGuide;

    public final FrameLayout flMorePlay;

    public final FrameLayout flSetting;

    public final ImageView ivBack;

    public final ImageView ivCanNext;

    public final ImageView ivDevice;

    public final ImageView ivUpgrade;

    public final FrameLayout rlQa;

    public final RelativeLayout rlUpgrade;

    public final TextView tvCurrentModel;

    public final TextView tvDeviceModel;

    public final TextView tvMore;

    public final TextView tvName;

    public final TextView tvTitle;

    public final TextView tvUpgrade;

    public final TextView tvUpgradeVersion;

    protected DeviceInfoFragmentBinding(
            Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flGuide,
            FrameLayout flMorePlay, FrameLayout flSetting, ImageView ivBack, ImageView ivCanNext,
            ImageView ivDevice, ImageView ivUpgrade, FrameLayout rlQa, RelativeLayout rlUpgrade,
            TextView tvCurrentModel, TextView tvDeviceModel, TextView tvMore, TextView tvName,
            TextView tvTitle, TextView tvUpgrade, TextView tvUpgradeVersion) {
        // _localFieldCount comes from the subclass; DeviceInfoFragmentBindingImpl passes 1, since
        // it observes only deviceModelActive.
        super(_bindingComponent, _root, _localFieldCount);
        this.flGuide = flGuide;
        this.flMorePlay = flMorePlay;
        this.flSetting = flSetting;
        this.ivBack = ivBack;
        this.ivCanNext = ivCanNext;
        this.ivDevice = ivDevice;
        this.ivUpgrade = ivUpgrade;
        this.rlQa = rlQa;
        this.rlUpgrade = rlUpgrade;
        this.tvCurrentModel = tvCurrentModel;
        this.tvDeviceModel = tvDeviceModel;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
        this.tvUpgradeVersion = tvUpgradeVersion;
    }

    /**
     * Implementations must set a dirty bit and request a rebind; assigning mMainViewModel alone
     * does not refresh the views.
     */
    public abstract void setMainViewModel(MainViewModel mainViewModel);

    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is used when no binding component is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<DeviceInfoFragmentBinding>inflateInternal(inflater, R.layout.device_info_fragment, root, attachToRoot, component);
    }
    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the caller must attach the returned root view.
        return ViewDataBinding.<DeviceInfoFragmentBinding>inflateInternal(inflater, R.layout.device_info_fragment, null, false, component);
    }
    public static DeviceInfoFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceInfoFragmentBinding bind(View view, Object component) {
        // The view must have been inflated from device_info_fragment, since the binding is looked
        // up by that layout id.
        return (DeviceInfoFragmentBinding)bind(component, view, com.weltalia.module_app.R.layout.device_info_fragment);
    }

}
