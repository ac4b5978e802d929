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
 * Typed holder for R.layout.my_fragment.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.FrameLayout flLogin;

  @NonNull
  public final android.widget.FrameLayout flMyconfig;

  @NonNull
  public final android.widget.FrameLayout flGuide;

  @NonNull
  public final android.widget.FrameLayout flQa;

  @NonNull
  public final android.widget.FrameLayout flPhoneInfo;

  @NonNull
  public final android.widget.FrameLayout flAbout;

  @NonNull
  public final android.widget.TextView tvAppmodel;

  @Bindable
  protected com.weltalia.module_app.ui.my.MyViewModel mMyViewModel;

  @Bindable
  protected com.weltalia.module_app.ui.MainViewModel mMainModel;


  protected MyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvUserName,
      android.widget.FrameLayout flLogin,
      android.widget.FrameLayout flMyconfig,
      android.widget.FrameLayout flGuide,
      android.widget.FrameLayout flQa,
      android.widget.FrameLayout flPhoneInfo,
      android.widget.FrameLayout flAbout,
      android.widget.TextView tvAppmodel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.flLogin = flLogin;
    this.flMyconfig = flMyconfig;
    this.flGuide = flGuide;
    this.flQa = flQa;
    this.flPhoneInfo = flPhoneInfo;
    this.flAbout = flAbout;
    this.tvAppmodel = tvAppmodel;
  }

  public abstract void setMyViewModel(@Nullable com.weltalia.module_app.ui.my.MyViewModel myViewModel);

  @Nullable
  public com.weltalia.module_app.ui.my.MyViewModel getMyViewModel() {
    return mMyViewModel;
  }

  public abstract void setMainModel(@Nullable com.weltalia.module_app.ui.MainViewModel mainModel);

  @Nullable
  public com.weltalia.module_app.ui.MainViewModel getMainModel() {
    return mMainModel;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFragmentBinding>inflateInternal(inflater, R.layout.my_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyFragmentBinding>inflateInternal(inflater, R.layout.my_fragment, null, false, component);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyFragmentBinding)bind(component, view, R.layout.my_fragment);
  }
}
