/*
 * Holds typed references to the views of the device_ota_fragment layout, so callers can reach them
 * without looking views up by id. An instance comes from one of the static inflate methods, which
 * inflate the layout, or from bind, which wraps a view already inflated from that layout. The
 * non-deprecated overloads forward to the deprecated ones and pass DataBindingUtil's default
 * binding component. The ten view fields are assigned once in the constructor and are final after
 * that.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

/**
 * Abstract, so a subclass built through inflate or bind supplies the actual view instances to the
 * constructor.
 */
public abstract class DeviceOtaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvCurVersionTitle;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvHistoryVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   * The view arguments are stored exactly as given.
   */
  protected DeviceOtaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDevice, TextView tvCurVersionTitle, TextView tvExperience,
      TextView tvHistoryVersion, TextView tvNewVersion, TextView tvNewVersionTitle,
      TextView tvTitle, TextView tvUpgrade, TextView tvVersionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDevice = ivDevice;
    this.tvCurVersionTitle = tvCurVersionTitle;
    this.tvExperience = tvExperience;
    this.tvHistoryVersion = tvHistoryVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.tvVersionInfo = tvVersionInfo;
  }

  @NonNull
  public static DeviceOtaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceOtaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated layout to root. When it is
    // false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<DeviceOtaFragmentBinding>inflateInternal(inflater, R.layout.device_ota_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceOtaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceOtaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<DeviceOtaFragmentBinding>inflateInternal(inflater, R.layout.device_ota_fragment, null, false, component);
  }

  @NonNull
  public static DeviceOtaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceOtaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for view. The cast only holds when view was inflated
    // from device_ota_fragment.
    return (DeviceOtaFragmentBinding)bind(component, view, R.layout.device_ota_fragment);
  }
}
