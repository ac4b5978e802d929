/*
 * Exposes the six views of the dialog_configs layout as public final fields: a checkbox, a
 * RecyclerView, a plain View and three text views. Static factories either inflate the layout or
 * wrap a view that already holds it. Inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads end in ViewDataBinding.bind, both keyed by R.layout.dialog_configs. When no
 * component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_configshare.R;

public abstract class DialogConfigsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAllCheck;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View line;

  /**
   * Only the view is held here; any adapter or layout manager has to be set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rvConfig;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive by position; arguments of the same type in swapped order would compile but tie
   * fields to the wrong views.
   */
  protected DialogConfigsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAllCheck, View line, RecyclerView rvConfig, TextView tvCancel, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllCheck = cbAllCheck;
    this.line = line;
    this.rvConfig = rvConfig;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfigsBinding>inflateInternal(inflater, R.layout.dialog_configs, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no layout parameters
    // from a container.
    return ViewDataBinding.<DialogConfigsBinding>inflateInternal(inflater, R.layout.dialog_configs, null, false, component);
  }

  public static DialogConfigsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_configs.
    return (DialogConfigsBinding)bind(component, view, R.layout.dialog_configs);
  }
}
