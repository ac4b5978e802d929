/*
 * Gives typed access to the views of the dialog_found_ble layout: a RecyclerView plus title,
 * cancel and confirm labels. Instances come from the inflate overloads, which build the layout
 * through ViewDataBinding.inflateInternal, or from bind on a view that is already the root of that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor
 * stores the views passed by a subclass and forwards _localFieldCount to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_app.R;

public abstract class DialogFoundBleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional, and three of them share the TextView type, so a misordered call
   * still compiles but swaps labels.
   */
  protected DialogFoundBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the layout joins root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static DialogFoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFoundBleBinding>inflateInternal(inflater, R.layout.dialog_found_ble, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static DialogFoundBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFoundBleBinding>inflateInternal(inflater, R.layout.dialog_found_ble, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_found_ble layout; the result is cast to this
   * type.
   */
  public static DialogFoundBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFoundBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFoundBleBinding)bind(component, view, R.layout.dialog_found_ble);
  }
}
