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
 * Typed holder for R.layout.item_game_list_vertical.
 */
public abstract class ItemGameListVerticalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGameIcon;

  @NonNull
  public final android.widget.TextView tvGameName;

  @NonNull
  public final android.widget.TextView tvGameStart;

  @Bindable
  protected com.weltalia.library_base.model.AppInfo mAppInfo;


  protected ItemGameListVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivGameIcon,
      android.widget.TextView tvGameName,
      android.widget.TextView tvGameStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGameStart = tvGameStart;
  }

  public abstract void setAppInfo(@Nullable com.weltalia.library_base.model.AppInfo appInfo);

  @Nullable
  public com.weltalia.library_base.model.AppInfo getAppInfo() {
    return mAppInfo;
  }

  @NonNull
  public static ItemGameListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameListVerticalBinding>inflateInternal(inflater, R.layout.item_game_list_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameListVerticalBinding>inflateInternal(inflater, R.layout.item_game_list_vertical, null, false, component);
  }

  @NonNull
  public static ItemGameListVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameListVerticalBinding)bind(component, view, R.layout.item_game_list_vertical);
  }
}
