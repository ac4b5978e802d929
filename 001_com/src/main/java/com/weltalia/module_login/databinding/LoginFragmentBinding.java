/*
 * Gives typed access to the views of the login_fragment layout and to the LoginViewModel bound to
 * them. The static inflate overloads create the view tree and its binding together, and the bind
 * overloads wrap a tree that already exists; each overload ends in a ViewDataBinding helper given
 * R.layout.login_fragment. Subclasses such as LoginFragmentBindingImpl fill the view fields
 * through the protected constructor and implement setLoginViewModel.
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
import com.weltalia.module_login.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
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
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserRegister;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the subclass passes 1
   * for the view model's viewStates LiveData. Each view argument is assigned to its matching final
   * field, so the views stay fixed for the binding's lifetime.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement, CheckBox cbPwdShow, ConstraintLayout clPwd, EditText etAccount,
      EditText etPwd, ImageView ivAccClear, ImageView ivBack, ImageView ivLogo,
      ImageView ivPwdClear, TextView tvAgreement, TextView tvAgreement1, TextView tvAgreement2,
      TextView tvAgreementSpace, TextView tvForgetPwd, TextView tvLogin, TextView tvTitle,
      TextView tvUserRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.cbPwdShow = cbPwdShow;
    this.clPwd = clPwd;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivAccClear = ivAccClear;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPwdClear = ivPwdClear;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreementSpace = tvAgreementSpace;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvUserRegister = tvUserRegister;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views are recomputed from it, or
   * reset when it is null.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * Uses the default binding component. root supplies layout parameters, and with attachToRoot
   * true the new tree is also added to root.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned tree is detached and its root
   * layout parameters are not resolved against any parent.
   */
  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a tree already inflated from login_fragment, handing the base helper that layout id
   * together with the given component.
   */
  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
