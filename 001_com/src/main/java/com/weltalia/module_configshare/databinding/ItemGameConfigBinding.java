/*
 * Gives typed access to the three views of item_game_config and holds one AppInfo variable for the
 * layout's expressions. inflate builds a new tree and bind wraps an existing one; the overloads
 * without a component forward with the default binding component. A concrete subclass stores the
 * views through the protected constructor and implements setAppInfo. getAppInfo reads back the
 * field that setAppInfo writes.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.library_base.model.AppInfo;
import com.weltalia.module_configshare.R;

public abstract class ItemGameConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGameConfigItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNameTitle;

  @Bindable
  protected AppInfo mAppInfo;

  /**
   * Only the views are stored here; mAppInfo is left null.
   */
  protected ItemGameConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGameConfigItem, ImageView ivIcon, TextView tvNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGameConfigItem = clGameConfigItem;
    this.ivIcon = ivIcon;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Abstract because writing the value and scheduling a rebind of the views that use it belong to
   * the subclass.
   */
  public abstract void setAppInfo(@Nullable AppInfo appInfo);

  @Nullable
  public AppInfo getAppInfo() {
    return mAppInfo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the tree stays unattached.
   */
  @NonNull
  public static ItemGameConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id item_game_config selects this binding's XML.
    return ViewDataBinding.<ItemGameConfigBinding>inflateInternal(inflater, R.layout.item_game_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the item parentless and without the layout_ attributes of its
    // top element.
    return ViewDataBinding.<ItemGameConfigBinding>inflateInternal(inflater, R.layout.item_game_config, null, false, component);
  }

  public static ItemGameConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from item_game_config, and the cast depends on the base bind
    // building that layout's binding.
    return (ItemGameConfigBinding)bind(component, view, R.layout.item_game_config);
  }
}
