package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

/**
 * Typed holder for R.layout.dialog_switch_hands_model.
 */
public abstract class DialogSwitchHandsModelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.RadioButton rbLeftHand;

  @NonNull
  public final android.widget.RadioButton rbRightHand;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;


  protected DialogSwitchHandsModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.RadioButton rbLeftHand,
      android.widget.RadioButton rbRightHand,
      android.widget.TextView tvCancel,
      android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rbLeftHand = rbLeftHand;
    this.rbRightHand = rbRightHand;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogSwitchHandsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchHandsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchHandsModelBinding>inflateInternal(inflater, R.layout.dialog_switch_hands_model, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchHandsModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchHandsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchHandsModelBinding>inflateInternal(inflater, R.layout.dialog_switch_hands_model, null, false, component);
  }

  @NonNull
  public static DialogSwitchHandsModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchHandsModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSwitchHandsModelBinding)bind(component, view, R.layout.dialog_switch_hands_model);
  }
}
