/*
 * Holds the views of the config_select_config layout as public final fields and offers static
 * factories that either inflate that layout or attach to a view that already holds it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.config_select_config. The overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent(). The caller gets back
 * an instance whose view fields were set once, in the constructor.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_configshare.R;

public abstract class ConfigSelectConfigBinding extends ViewDataBinding {
  /**
   * Each view field is assigned only in the constructor, so it points at the same view for as long
   * as the binding lives. The subclass casts each one from its slot in the mapped view array.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flImportType;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainerDesc;

  @NonNull
  public final ImageView ivBgConfigTitle;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RadioButton rbImportCombo;

  @NonNull
  public final RadioButton rbImportDefault;

  @NonNull
  public final RecyclerView recyclerViewConfigDetail;

  @NonNull
  public final RecyclerView recyclerViewConfigItem;

  @NonNull
  public final RadioGroup rgImportMacro;

  @NonNull
  public final TextView tvAddMyconfig;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectConfigDesc;

  @NonNull
  public final TextView tvSelectConfigDescTitle;

  /**
   * Views arrive by position, in the same order as the field declarations. Two arguments of the
   * same widget type passed in swapped order would still compile but would tie each field to the
   * other's view.
   */
  protected ConfigSelectConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSave, FrameLayout flImportType, FrameLayout flMenu,
      FrameLayout fragmentContainer, FrameLayout fragmentContainerDesc, ImageView ivBgConfigTitle,
      ImageView ivKeyIcon, LinearLayout llMenu, RadioButton rbImportCombo,
      RadioButton rbImportDefault, RecyclerView recyclerViewConfigDetail,
      RecyclerView recyclerViewConfigItem, RadioGroup rgImportMacro, TextView tvAddMyconfig,
      TextView tvCancel, TextView tvConfigName, TextView tvConfirm, TextView tvDelete,
      TextView tvSelectConfigDesc, TextView tvSelectConfigDescTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.flImportType = flImportType;
    this.flMenu = flMenu;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerDesc = fragmentContainerDesc;
    this.ivBgConfigTitle = ivBgConfigTitle;
    this.ivKeyIcon = ivKeyIcon;
    this.llMenu = llMenu;
    this.rbImportCombo = rbImportCombo;
    this.rbImportDefault = rbImportDefault;
    this.recyclerViewConfigDetail = recyclerViewConfigDetail;
    this.recyclerViewConfigItem = recyclerViewConfigItem;
    this.rgImportMacro = rgImportMacro;
    this.tvAddMyconfig = tvAddMyconfig;
    this.tvCancel = tvCancel;
    this.tvConfigName = tvConfigName;
    this.tvConfirm = tvConfirm;
    this.tvDelete = tvDelete;
    this.tvSelectConfigDesc = tvSelectConfigDesc;
    this.tvSelectConfigDescTitle = tvSelectConfigDescTitle;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated tree is added to root; with
   * false, root only supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which tree is inflated. The result is the binding the library creates
    // for that layout, typed as this class.
    return ViewDataBinding.<ConfigSelectConfigBinding>inflateInternal(inflater, R.layout.config_select_config, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and without
    // attaching, so the new root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigSelectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigSelectConfigBinding>inflateInternal(inflater, R.layout.config_select_config, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout's tree instead of inflating a new one, again
   * using the default component.
   */
  public static ConfigSelectConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigSelectConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved through the layout id, and the cast relies on the view having come
    // from config_select_config.
    return (ConfigSelectConfigBinding)bind(component, view, R.layout.config_select_config);
  }
}
