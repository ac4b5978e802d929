/*
 * Gives typed access to the two views of item_config_select_config: a root ConstraintLayout and a
 * TextView. inflate builds a new tree from the layout, while bind wraps a tree already inflated
 * from it. Each overload without a component argument forwards to a deprecated one with
 * DataBindingUtil's default component. A concrete subclass supplies both views to the protected
 * constructor.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class ItemConfigSelectConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  /**
   * Sets the two final fields once; _localFieldCount goes to ViewDataBinding as given.
   */
  protected ItemConfigSelectConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false, root lends layout parameters but does not receive the view.
   */
  @NonNull
  public static ItemConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id item_config_select_config is what ties this binding to its XML.
    return ViewDataBinding.<ItemConfigSelectConfigBinding>inflateInternal(inflater, R.layout.item_config_select_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the item comes back parentless and without the layout_
    // attributes of its top element.
    return ViewDataBinding.<ItemConfigSelectConfigBinding>inflateInternal(inflater, R.layout.item_config_select_config, null, false, component);
  }

  public static ItemConfigSelectConfigBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigSelectConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from item_config_select_config; the cast depends on the base bind
    // building that layout's binding.
    return (ItemConfigSelectConfigBinding)bind(component, view, R.layout.item_config_select_config);
  }
}
