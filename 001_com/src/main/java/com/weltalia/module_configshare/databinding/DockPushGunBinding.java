package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Typed holder for the views of R.layout.dock_push_gun.
 */
public abstract class DockPushGunBinding extends ViewDataBinding {

  protected DockPushGunBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DockPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DockPushGunBinding>inflateInternal(inflater, R.layout.dock_push_gun, root, attachToRoot, component);
  }

  @NonNull
  public static DockPushGunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DockPushGunBinding>inflateInternal(inflater, R.layout.dock_push_gun, null, false, component);
  }

  public static DockPushGunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockPushGunBinding bind(@NonNull View view, @Nullable Object component) {
    return (DockPushGunBinding)bind(component, view, R.layout.dock_push_gun);
  }
}
