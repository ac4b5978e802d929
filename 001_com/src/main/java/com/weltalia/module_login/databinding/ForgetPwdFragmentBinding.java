/*
 * Abstract binding for the forget_pwd_fragment layout: it holds final references to the layout's
 * checkboxes, text fields, icons and labels, plus a bindable ForgetPwdViewModel slot. Subclasses
 * implement setForgetPwdViewModel and fill in the view references through the constructor. Callers
 * get an instance from the static inflate and bind factories, whose versions without a component
 * forward DataBindingUtil's default component to the deprecated Object-typed ones.
 */
package com.weltalia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_login.R;
import com.weltalia.module_login.forgetPwd.ForgetPwdViewModel;

public abstract class ForgetPwdFragmentBinding extends ViewDataBinding {
  /**
   * The view references below are fixed at construction and correspond to id-bearing views in
   * forget_pwd_fragment.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbPwdShow;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivAccClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvAgreementSpace;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvTipPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current view model, written by the subclass setter and read by getForgetPwdViewModel.
   */
  @Bindable
  protected ForgetPwdViewModel mForgetPwdViewModel;

  /**
   * Views arrive by position in the same order as the field declarations; swapping two arguments
   * of the same type would compile but wire the wrong view.
   */
  protected ForgetPwdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement, CheckBox cbPwdShow, ConstraintLayout clPwd, EditText etAccount,
      EditText etPwd, EditText etSms, ImageView ivAccClear, ImageView ivBack, ImageView ivLogo,
      ImageView ivPwdClear, TextView tvAgreement, TextView tvAgreement1, TextView tvAgreement2,
      TextView tvAgreementSpace, TextView tvChangePwd, TextView tvSms, TextView tvTipPwd,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.cbPwdShow = cbPwdShow;
    this.clPwd = clPwd;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etSms = etSms;
    this.ivAccClear = ivAccClear;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPwdClear = ivPwdClear;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreementSpace = tvAgreementSpace;
    this.tvChangePwd = tvChangePwd;
    this.tvSms = tvSms;
    this.tvTipPwd = tvTipPwd;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can also mark bindings dirty and schedule a rebind whenever the model
   * is replaced.
   */
  public abstract void setForgetPwdViewModel(@Nullable ForgetPwdViewModel forgetPwdViewModel);

  /**
   * Null until setForgetPwdViewModel has been called with a model.
   */
  @Nullable
  public ForgetPwdViewModel getForgetPwdViewModel() {
    return mForgetPwdViewModel;
  }

  @NonNull
  public static ForgetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForgetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here targets R.layout.forget_pwd_fragment; with attachToRoot false, root only
    // provides layout parameters.
    return ViewDataBinding.<ForgetPwdFragmentBinding>inflateInternal(inflater, R.layout.forget_pwd_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ForgetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForgetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no parent layout parameters.
    return ViewDataBinding.<ForgetPwdFragmentBinding>inflateInternal(inflater, R.layout.forget_pwd_fragment, null, false, component);
  }

  @NonNull
  public static ForgetPwdFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForgetPwdFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view through the registered mappers; in
    // DataBinderMapperImpl the root tag must be "layout/forget_pwd_fragment_0", or an
    // IllegalArgumentException results.
    return (ForgetPwdFragmentBinding)bind(component, view, R.layout.forget_pwd_fragment);
  }
}
