package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Typed holder for the views of R.layout.dock_quick_wasd.
 */
public abstract class DockQuickWasdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusSub;

  @NonNull
  public final AppCompatSeekBar radiusSeekbar;

  @NonNull
  public final TextView tvRadius;


  protected DockQuickWasdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRadiusAdd,
      ImageView ivRadiusSub,
      AppCompatSeekBar radiusSeekbar,
      TextView tvRadius) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusSub = ivRadiusSub;
    this.radiusSeekbar = radiusSeekbar;
    this.tvRadius = tvRadius;
  }

  @NonNull
  public static DockQuickWasdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickWasdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DockQuickWasdBinding>inflateInternal(inflater, R.layout.dock_quick_wasd, root, attachToRoot, component);
  }

  @NonNull
  public static DockQuickWasdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickWasdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DockQuickWasdBinding>inflateInternal(inflater, R.layout.dock_quick_wasd, null, false, component);
  }

  public static DockQuickWasdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockQuickWasdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DockQuickWasdBinding)bind(component, view, R.layout.dock_quick_wasd);
  }
}
