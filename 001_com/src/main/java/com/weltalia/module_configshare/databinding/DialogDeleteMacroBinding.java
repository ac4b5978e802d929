/*
 * Exposes the four text views of the dialog_delete_macro layout as public final fields. Static
 * factories either inflate that layout or wrap a view that already contains it. Each inflate path
 * ends in ViewDataBinding.inflateInternal and each bind path ends in ViewDataBinding.bind, both
 * keyed by R.layout.dialog_delete_macro. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DialogDeleteMacroBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters are TextViews, so their order alone decides which view each field gets;
   * swapping two would compile without error.
   */
  protected DialogDeleteMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDeleteMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteMacroBinding>inflateInternal(inflater, R.layout.dialog_delete_macro, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteMacroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the inflated root has no layout parameters from a container.
    return ViewDataBinding.<DialogDeleteMacroBinding>inflateInternal(inflater, R.layout.dialog_delete_macro, null, false, component);
  }

  public static DialogDeleteMacroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteMacroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_delete_macro.
    return (DialogDeleteMacroBinding)bind(component, view, R.layout.dialog_delete_macro);
  }
}
