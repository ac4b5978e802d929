package com.weltalia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.library_base.R;

/**
 * Holds every view in float_view_toast that has an id.
 */
public abstract class FloatViewToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  protected FloatViewToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static FloatViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatViewToastBinding>inflateInternal(inflater, R.layout.float_view_toast, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatViewToastBinding>inflateInternal(inflater, R.layout.float_view_toast, null, false, component);
  }

  public static FloatViewToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (FloatViewToastBinding)bind(component, view, R.layout.float_view_toast);
  }
}
