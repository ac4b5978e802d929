/*
 * Exposes the views of the dialog_notfound_ble layout as public final fields: a title, three tip
 * texts each with a sub text, two separator views, and cancel and confirm labels. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing root view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Fields are filled only through the protected constructor,
 * so a subclass must supply the views in exactly its parameter order.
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

public abstract class DialogNotfoundBleBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip1Sub;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip2Sub;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip3Sub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nine parameters are TextView and two are plain View, so a misordered argument compiles and
   * silently swaps two views, such as tvTip1 and tvTip1Sub.
   */
  protected DialogNotfoundBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, View line2, TextView tvCancel, TextView tvConfirm, TextView tvTip1,
      TextView tvTip1Sub, TextView tvTip2, TextView tvTip2Sub, TextView tvTip3, TextView tvTip3Sub,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip1 = tvTip1;
    this.tvTip1Sub = tvTip1Sub;
    this.tvTip2 = tvTip2;
    this.tvTip2Sub = tvTip2Sub;
    this.tvTip3 = tvTip3;
    this.tvTip3Sub = tvTip3Sub;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * later.
   */
  @NonNull
  public static DialogNotfoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the three-argument overload delegates here with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static DialogNotfoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNotfoundBleBinding>inflateInternal(inflater, R.layout.dialog_notfound_ble, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container.
   */
  @NonNull
  public static DialogNotfoundBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNotfoundBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNotfoundBleBinding>inflateInternal(inflater, R.layout.dialog_notfound_ble, null, false, component);
  }

  /**
   * Wraps a view that is already the root of a dialog_notfound_ble layout and casts the result to
   * this type.
   */
  public static DialogNotfoundBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotfoundBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNotfoundBleBinding)bind(component, view, R.layout.dialog_notfound_ble);
  }
}
