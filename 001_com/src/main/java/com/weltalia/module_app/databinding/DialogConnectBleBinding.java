/*
 * Holds typed references to the close icon, logo and title of the dialog_connect_ble layout.
 * Callers obtain an instance from inflate, which inflates the layout, or from bind, which wraps a
 * view already inflated from it. The short overloads forward to the deprecated ones with
 * DataBindingUtil's default component. The three fields are assigned once in the constructor and
 * are final after that.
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
 * Abstract, so the actual instance is a subclass reached through inflate or bind.
 */
public abstract class DialogConnectBleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   */
  protected DialogConnectBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivLogo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConnectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogConnectBleBinding>inflateInternal(inflater, R.layout.dialog_connect_ble, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConnectBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<DialogConnectBleBinding>inflateInternal(inflater, R.layout.dialog_connect_ble, null, false, component);
  }

  @NonNull
  public static DialogConnectBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_connect_ble.
    return (DialogConnectBleBinding)bind(component, view, R.layout.dialog_connect_ble);
  }
}
