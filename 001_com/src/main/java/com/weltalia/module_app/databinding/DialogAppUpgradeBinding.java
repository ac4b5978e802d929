/*
 * Exposes the views of the dialog_app_upgrade layout: an image, a content container, the confirm
 * and cancel controls, and text views for title, version name, content title, content and a tips
 * line. Instances come from inflate, which inflates the layout, or from bind, which wraps a view
 * already inflated from it. The short overloads forward with DataBindingUtil's default component.
 * The fields are set once in the constructor and are final after that.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

/**
 * Abstract, so a subclass reached through inflate or bind supplies the views.
 */
public abstract class DialogAppUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final LinearLayout llContent;

  /**
   * tvCancel is typed as an ImageView, so only ImageView methods are available on it despite the
   * prefix.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvNoTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The view arguments must come in this order because each one is assigned to the field of the
   * same name. _localFieldCount tells ViewDataBinding how many observable local fields the
   * subclass tracks.
   */
  protected DialogAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUpgrade, LinearLayout llContent, ImageView tvCancel, TextView tvConfirm,
      TextView tvContent, TextView tvContentTitle, TextView tvNoTips, TextView tvTitle,
      TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUpgrade = ivUpgrade;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvNoTips = tvNoTips;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and may be null.
    return ViewDataBinding.<DialogAppUpgradeBinding>inflateInternal(inflater, R.layout.dialog_app_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<DialogAppUpgradeBinding>inflateInternal(inflater, R.layout.dialog_app_upgrade, null, false, component);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast holds only for a view inflated from
    // dialog_app_upgrade.
    return (DialogAppUpgradeBinding)bind(component, view, R.layout.dialog_app_upgrade);
  }
}
