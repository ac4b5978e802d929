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
 * Typed holder for R.layout.item_add_game.
 */
public abstract class ItemAddGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGameIcon;

  @NonNull
  public final android.widget.TextView tvGameName;

  @Bindable
  protected com.weltalia.library_base.model.AppInfo mAppInfo;


  protected ItemAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivGameIcon,
      android.widget.TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }

  public abstract void setAppInfo(@Nullable com.weltalia.library_base.model.AppInfo appInfo);

  @Nullable
  public com.weltalia.library_base.model.AppInfo getAppInfo() {
    return mAppInfo;
  }

  @NonNull
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddGameBinding>inflateInternal(inflater, R.layout.item_add_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddGameBinding>inflateInternal(inflater, R.layout.item_add_game, null, false, component);
  }

  @NonNull
  public static ItemAddGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddGameBinding)bind(component, view, R.layout.item_add_game);
  }
}
