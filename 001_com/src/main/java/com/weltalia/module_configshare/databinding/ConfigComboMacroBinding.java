/*
 * Gives typed access to the views of the config_combo_macro layout: a background view, a
 * KeyBoardMappingLayout, and cancel and save texts. Static inflate and bind helpers all pass that
 * layout resource to ViewDataBinding. No variables are declared, so the binding only exposes
 * views, and callers attach behaviour to the fields directly.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;
import com.weltalia.module_configshare.combo.KeyBoardMappingLayout;

public abstract class ConfigComboMacroBinding extends ViewDataBinding {
  @NonNull
  public final View bgConfigComboMenu;

  @NonNull
  public final KeyBoardMappingLayout layoutRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Each argument is stored once in a final field; the concrete subclass decides which inflated
   * view fills which parameter.
   */
  protected ConfigComboMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgConfigComboMenu, KeyBoardMappingLayout layoutRoot, TextView tvCancel, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgConfigComboMenu = bgConfigComboMenu;
    this.layoutRoot = layoutRoot;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ConfigComboMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigComboMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ConfigComboMacroBinding>inflateInternal(inflater, R.layout.config_combo_macro, parent, attachToParent, component);
  }

  @NonNull
  public static ConfigComboMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigComboMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigComboMacroBinding>inflateInternal(inflater, R.layout.config_combo_macro, null, false, component);
  }

  public static ConfigComboMacroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigComboMacroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from config_combo_macro; a view from another layout
    // does not yield this binding type.
    return (ConfigComboMacroBinding)bind(component, view, R.layout.config_combo_macro);
  }
}
