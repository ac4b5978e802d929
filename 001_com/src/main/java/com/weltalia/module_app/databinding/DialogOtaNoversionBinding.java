/*
 * Provides typed access to the four text views of the dialog_ota_noversion layout: title, content,
 * cancel and confirm. An instance comes from an inflate overload, which builds the layout through
 * ViewDataBinding.inflateInternal, or from bind on a view that is already the root of that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The protected
 * constructor just stores the views a subclass hands it.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public abstract class DialogOtaNoversionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four view parameters are TextView, so an argument order that differs from the subclass
   * silently swaps labels instead of failing to compile.
   */
  protected DialogOtaNoversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller attaches the view.
   */
  @NonNull
  public static DialogOtaNoversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtaNoversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOtaNoversionBinding>inflateInternal(inflater, R.layout.dialog_ota_noversion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogOtaNoversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtaNoversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOtaNoversionBinding>inflateInternal(inflater, R.layout.dialog_ota_noversion, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_ota_noversion layout; the result is cast to
   * this type.
   */
  public static DialogOtaNoversionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOtaNoversionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOtaNoversionBinding)bind(component, view, R.layout.dialog_ota_noversion);
  }
}
