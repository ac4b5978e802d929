/*
 * Gives typed access to the three views of item_config_fast_config: a root ConstraintLayout, an
 * ImageView and a TextView. It has the same shape as the dock item binding but is tied to its own
 * layout id. inflate creates a new tree and bind wraps an existing one. The overloads without a
 * component pass the default binding component to the deprecated forms.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class ItemConfigFastConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Fills each final field once from the views a subclass found, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemConfigFastConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivCheck, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  /**
   * If attachToRoot is true, the tree is added to root; otherwise root only shapes its layout
   * parameters.
   */
  @NonNull
  public static ItemConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id used here is item_config_fast_config; a view built from another layout does
    // not belong to this class.
    return ViewDataBinding.<ItemConfigFastConfigBinding>inflateInternal(inflater, R.layout.item_config_fast_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root leaves the item parentless, and its top element's layout_ attributes are
    // not applied until it is added.
    return ViewDataBinding.<ItemConfigFastConfigBinding>inflateInternal(inflater, R.layout.item_config_fast_config, null, false, component);
  }

  public static ItemConfigFastConfigBinding bind(@NonNull View view) {
    // Wraps an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigFastConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns the binding made for item_config_fast_config.
    return (ItemConfigFastConfigBinding)bind(component, view, R.layout.item_config_fast_config);
  }
}
