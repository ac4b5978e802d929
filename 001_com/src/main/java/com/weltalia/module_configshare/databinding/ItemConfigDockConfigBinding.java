/*
 * Gives typed access to the three views of item_config_dock_config: a root ConstraintLayout, an
 * ImageView and a TextView. inflate builds a new tree from the layout, and bind wraps a tree
 * already inflated from it. The overloads without a component forward to the deprecated ones with
 * the default binding component. A concrete subclass passes the found views to the protected
 * constructor.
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

public abstract class ItemConfigDockConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views once; because the fields are final, they cannot be swapped later.
   */
  protected ItemConfigDockConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivCheck, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the item is left for its
   * container to add.
   */
  @NonNull
  public static ItemConfigDockConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigDockConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects item_config_dock_config for this class.
    return ViewDataBinding.<ItemConfigDockConfigBinding>inflateInternal(inflater, R.layout.item_config_dock_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigDockConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and returns a tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfigDockConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the layout_ attributes on the item's top element are not
    // applied until a parent adds it.
    return ViewDataBinding.<ItemConfigDockConfigBinding>inflateInternal(inflater, R.layout.item_config_dock_config, null, false, component);
  }

  public static ItemConfigDockConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigDockConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from item_config_dock_config, and the cast relies on the base
    // bind building the binding for that id.
    return (ItemConfigDockConfigBinding)bind(component, view, R.layout.item_config_dock_config);
  }
}
