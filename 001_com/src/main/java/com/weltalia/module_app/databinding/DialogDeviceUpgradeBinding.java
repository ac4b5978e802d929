/*
 * Holds typed references to the views of the dialog_device_upgrade layout, so callers can reach
 * the image, title, content, close label, progress bar and progress text directly. Callers get an
 * instance from an inflate overload, which builds the layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views it is handed, so the subclass decides which inflated view
 * lands in which field.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public abstract class DialogDeviceUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views already located by the subclass and passes _localFieldCount up to
   * ViewDataBinding, which sizes its observable-field tracking from that count.
   */
  protected DialogDeviceUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUpgrade, LinearLayout llUpgrade, ProgressBar progress, TextView tvClose,
      TextView tvContent, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUpgrade = ivUpgrade;
    this.llUpgrade = llUpgrade;
    this.progress = progress;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceUpgradeBinding>inflateInternal(inflater, R.layout.dialog_device_upgrade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static DialogDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceUpgradeBinding>inflateInternal(inflater, R.layout.dialog_device_upgrade, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_device_upgrade layout; the lookup result is
   * cast to this type.
   */
  public static DialogDeviceUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeviceUpgradeBinding)bind(component, view, R.layout.dialog_device_upgrade);
  }
}
