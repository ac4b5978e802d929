/*
 * Declares typed handles to 18 views of the dock_macro layout: a ConstraintLayout, one Group, one
 * ImageView and fifteen TextViews. The protected constructor assigns each handle once from views a
 * concrete subclass has already located. The static inflate and bind overloads all resolve through
 * ViewDataBinding against R.layout.dock_macro.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DockMacroBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDirection;

  /**
   * gpDel is a ConstraintLayout Group, so changing its visibility changes that of every view it
   * references together.
   */
  @NonNull
  public final Group gpDel;

  @NonNull
  public final ImageView ivGeneramacroInput;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvDownUp;

  @NonNull
  public final TextView tvGeneramacroAction;

  @NonNull
  public final TextView tvGeneramacroActionTitle;

  @NonNull
  public final TextView tvGeneramacroAdd;

  @NonNull
  public final TextView tvGeneramacroDel;

  @NonNull
  public final TextView tvGeneramacroEdit;

  @NonNull
  public final TextView tvGeneramacroExport;

  @NonNull
  public final TextView tvGeneramacroImport;

  @NonNull
  public final TextView tvGeneramacroInput;

  @NonNull
  public final TextView tvGeneramacroStopTitle;

  @NonNull
  public final TextView tvPressOn;

  @NonNull
  public final TextView tvTypeTitle;

  protected DockMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDirection, Group gpDel, ImageView ivGeneramacroInput, TextView tvDesc,
      TextView tvDescTitle, TextView tvDown, TextView tvDownUp, TextView tvGeneramacroAction,
      TextView tvGeneramacroActionTitle, TextView tvGeneramacroAdd, TextView tvGeneramacroDel,
      TextView tvGeneramacroEdit, TextView tvGeneramacroExport, TextView tvGeneramacroImport,
      TextView tvGeneramacroInput, TextView tvGeneramacroStopTitle, TextView tvPressOn,
      TextView tvTypeTitle) {
    // Passes the observed-field count straight through, then stores the views in parameter order.
    // A subclass must match that order argument for argument, because many parameters share the
    // TextView type and a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDirection = clDirection;
    this.gpDel = gpDel;
    this.ivGeneramacroInput = ivGeneramacroInput;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvDown = tvDown;
    this.tvDownUp = tvDownUp;
    this.tvGeneramacroAction = tvGeneramacroAction;
    this.tvGeneramacroActionTitle = tvGeneramacroActionTitle;
    this.tvGeneramacroAdd = tvGeneramacroAdd;
    this.tvGeneramacroDel = tvGeneramacroDel;
    this.tvGeneramacroEdit = tvGeneramacroEdit;
    this.tvGeneramacroExport = tvGeneramacroExport;
    this.tvGeneramacroImport = tvGeneramacroImport;
    this.tvGeneramacroInput = tvGeneramacroInput;
    this.tvGeneramacroStopTitle = tvGeneramacroStopTitle;
    this.tvPressOn = tvPressOn;
    this.tvTypeTitle = tvTypeTitle;
  }

  @NonNull
  public static DockMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was registered
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DockMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return ViewDataBinding.<DockMacroBinding>inflateInternal(inflater, R.layout.dock_macro, root, attachToRoot, component);
  }

  @NonNull
  public static DockMacroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DockMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's root element have no LayoutParams to
    // resolve into until the caller attaches the view.
    return ViewDataBinding.<DockMacroBinding>inflateInternal(inflater, R.layout.dock_macro, null, false, component);
  }

  public static DockMacroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockMacroBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a dock_macro view inflated elsewhere. The component passed here serves the binding's
    // adapters instead of the default.
    return (DockMacroBinding)bind(component, view, R.layout.dock_macro);
  }
}
