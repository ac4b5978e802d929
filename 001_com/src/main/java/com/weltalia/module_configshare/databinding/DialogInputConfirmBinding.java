/*
 * Declares typed handles for the dialog_input_confirm layout: an EditText and three TextViews,
 * each set once by the protected constructor from a subclass that has already located the views.
 * The static inflate and bind methods all funnel into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout's id. The shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DialogInputConfirmBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  protected DialogInputConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields a subclass will track.
    // DialogInputConfirmBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputConfirmBinding>inflateInternal(inflater, R.layout.dialog_input_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned detached.
    return ViewDataBinding.<DialogInputConfirmBinding>inflateInternal(inflater, R.layout.dialog_input_confirm, null, false, component);
  }

  public static DialogInputConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere, using dialog_input_confirm's layout id.
    return (DialogInputConfirmBinding)bind(component, view, R.layout.dialog_input_confirm);
  }
}
