/*
 * Offers typed references to the views of the dialog_scan_ble layout: a progress bar, a separator
 * view, and text views for title, scanning state, keep-on and keep-flashing messages, a tip, and
 * cancel and confirm. Callers get an instance from an inflate overload, which builds the layout
 * through ViewDataBinding.inflateInternal, or from bind on an already inflated root. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the views supplied by a subclass and forwards _localFieldCount to ViewDataBinding.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public abstract class DialogScanBleBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvKeepFlashing;

  @NonNull
  public final TextView tvKeepOn;

  @NonNull
  public final TextView tvKeepOnTip;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional, and seven of them are TextView, so a subclass must keep this exact
   * order or the wrong text views end up in tvKeepOn, tvKeepOnTip and the others.
   */
  protected DialogScanBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, ProgressBar progress, TextView tvCancel, TextView tvConfirm,
      TextView tvKeepFlashing, TextView tvKeepOn, TextView tvKeepOnTip, TextView tvScanning,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.progress = progress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvKeepFlashing = tvKeepFlashing;
    this.tvKeepOn = tvKeepOn;
    this.tvKeepOnTip = tvKeepOnTip;
    this.tvScanning = tvScanning;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScanBleBinding>inflateInternal(inflater, R.layout.dialog_scan_ble, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to place the root view.
   */
  @NonNull
  public static DialogScanBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScanBleBinding>inflateInternal(inflater, R.layout.dialog_scan_ble, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_scan_ble layout; the lookup result is cast
   * to this type.
   */
  public static DialogScanBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScanBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogScanBleBinding)bind(component, view, R.layout.dialog_scan_ble);
  }
}
