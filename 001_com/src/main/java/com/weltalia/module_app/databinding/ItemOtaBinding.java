package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

/**
 * Typed holder for R.layout.item_ota.
 */
public abstract class ItemOtaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUpgradeTag;

  @NonNull
  public final android.widget.TextView tvVersionInfo;

  @NonNull
  public final android.widget.TextView tvUpgrade;


  protected ItemOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUpgradeTag,
      android.widget.TextView tvVersionInfo,
      android.widget.TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvUpgradeTag = tvUpgradeTag;
    this.tvVersionInfo = tvVersionInfo;
    this.tvUpgrade = tvUpgrade;
  }

  @NonNull
  public static ItemOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOtaBinding>inflateInternal(inflater, R.layout.item_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOtaBinding>inflateInternal(inflater, R.layout.item_ota, null, false, component);
  }

  @NonNull
  public static ItemOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOtaBinding)bind(component, view, R.layout.item_ota);
  }
}
