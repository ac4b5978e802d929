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
 * Typed holder for the views of R.layout.dock_quick_pointer.
 */
public abstract class DockQuickPointerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPointerAdd;

  @NonNull
  public final ImageView ivPointerSub;

  @NonNull
  public final ImageView ivVisionAdd;

  @NonNull
  public final ImageView ivVisionSub;

  @NonNull
  public final AppCompatSeekBar pointerSeekbar;

  @NonNull
  public final TextView tvPointer;

  @NonNull
  public final TextView tvVision;

  @NonNull
  public final AppCompatSeekBar visionSeekbar;


  protected DockQuickPointerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPointerAdd,
      ImageView ivPointerSub,
      ImageView ivVisionAdd,
      ImageView ivVisionSub,
      AppCompatSeekBar pointerSeekbar,
      TextView tvPointer,
      TextView tvVision,
      AppCompatSeekBar visionSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPointerAdd = ivPointerAdd;
    this.ivPointerSub = ivPointerSub;
    this.ivVisionAdd = ivVisionAdd;
    this.ivVisionSub = ivVisionSub;
    this.pointerSeekbar = pointerSeekbar;
    this.tvPointer = tvPointer;
    this.tvVision = tvVision;
    this.visionSeekbar = visionSeekbar;
  }

  @NonNull
  public static DockQuickPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DockQuickPointerBinding>inflateInternal(inflater, R.layout.dock_quick_pointer, root, attachToRoot, component);
  }

  @NonNull
  public static DockQuickPointerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DockQuickPointerBinding>inflateInternal(inflater, R.layout.dock_quick_pointer, null, false, component);
  }

  public static DockQuickPointerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockQuickPointerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DockQuickPointerBinding)bind(component, view, R.layout.dock_quick_pointer);
  }
}
