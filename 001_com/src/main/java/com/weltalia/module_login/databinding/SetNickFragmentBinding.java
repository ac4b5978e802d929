package com.weltalia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weltalia.module_login.R;
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel;

public abstract class SetNickFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNickClear;

  @NonNull
  public final TextView tvSetNick;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SetNickViewModel mSetNickViewModel;

  protected SetNickFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etNick, ImageView ivBack, ImageView ivNickClear, TextView tvSetNick, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNick = etNick;
    this.ivBack = ivBack;
    this.ivNickClear = ivNickClear;
    this.tvSetNick = tvSetNick;
    this.tvTitle = tvTitle;
  }

  public abstract void setSetNickViewModel(@Nullable SetNickViewModel setNickViewModel);

  @Nullable
  public SetNickViewModel getSetNickViewModel() {
    return mSetNickViewModel;
  }

  @NonNull
  public static SetNickFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetNickFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetNickFragmentBinding>inflateInternal(inflater, R.layout.set_nick_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SetNickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetNickFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SetNickFragmentBinding>inflateInternal(inflater, R.layout.set_nick_fragment, null, false, component);
  }

  public static SetNickFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetNickFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetNickFragmentBinding)bind(component, view, R.layout.set_nick_fragment);
  }
}
