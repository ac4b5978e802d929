/*
 * Gives typed access to the four views of item_config_select_config_detail: a root
 * ConstraintLayout, two ImageViews and a TextView. It has one ImageView more than the select item
 * binding and uses its own layout id. inflate creates a new tree, while bind wraps one already
 * built from the layout. The overloads without a component forward to the deprecated forms with
 * the default binding component.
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

public abstract class ItemConfigSelectConfigDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the four views once, in parameter order, and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected ItemConfigSelectConfigDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ImageView ivCheck, ImageView ivMenu,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.ivMenu = ivMenu;
    this.tvName = tvName;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes its layout parameters
   * from it.
   */
  @NonNull
  public static ItemConfigSelectConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigSelectConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only views from item_config_select_config_detail match this binding, because the layout id
    // chosen here is that one.
    return ViewDataBinding.<ItemConfigSelectConfigDetailBinding>inflateInternal(inflater, R.layout.item_config_select_config_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigSelectConfigDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigSelectConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the returned tree has no parent, and the layout_ attributes on its top
    // element wait until a parent adds it.
    return ViewDataBinding.<ItemConfigSelectConfigDetailBinding>inflateInternal(inflater, R.layout.item_config_select_config_detail, null, false, component);
  }

  public static ItemConfigSelectConfigDetailBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigSelectConfigDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind building the binding for item_config_select_config_detail.
    return (ItemConfigSelectConfigDetailBinding)bind(component, view, R.layout.item_config_select_config_detail);
  }
}
