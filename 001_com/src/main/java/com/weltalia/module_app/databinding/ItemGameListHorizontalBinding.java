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
 * Typed holder for R.layout.item_game_list_horizontal.
 */
public abstract class ItemGameListHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGameName;

  @Bindable
  protected com.weltalia.library_base.model.GameModel mGameInfo;


  protected ItemGameListHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGameName = tvGameName;
  }

  public abstract void setGameInfo(@Nullable com.weltalia.library_base.model.GameModel gameInfo);

  @Nullable
  public com.weltalia.library_base.model.GameModel getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static ItemGameListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameListHorizontalBinding>inflateInternal(inflater, R.layout.item_game_list_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameListHorizontalBinding>inflateInternal(inflater, R.layout.item_game_list_horizontal, null, false, component);
  }

  @NonNull
  public static ItemGameListHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameListHorizontalBinding)bind(component, view, R.layout.item_game_list_horizontal);
  }
}
