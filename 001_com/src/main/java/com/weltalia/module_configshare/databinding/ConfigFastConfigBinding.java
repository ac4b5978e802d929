/*
 * Declares the typed view holder for the config_fast_config layout: each view with an id and each
 * of five included layouts is a public final field, set once by the protected constructor from the
 * views a subclass finds in the inflated tree. Callers get an instance through the static inflate
 * and bind factories, which pass R.layout.config_fast_config to ViewDataBinding so that the
 * implementation registered for that layout is returned. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_configshare.R;

/**
 * Abstract because the view lookup and rebinding live in a subclass; this type only fixes the
 * field set and the factories.
 */
public abstract class ConfigFastConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clMacroSetTime;

  /**
   * Included layouts are held as their own binding objects rather than views, so their inner views
   * are reached through these fields.
   */
  @NonNull
  public final ConfigComboMacroInputBinding configComboMacroInput;

  @NonNull
  public final FastConfigClicksButtonBinding fastConfigClicksButton;

  /**
   * Typed only as View, so a caller needing a widget-specific API must cast it.
   */
  @NonNull
  public final View fastConfigClicksSwitch;

  @NonNull
  public final FastConfigFireButtonBinding fastConfigFireButton;

  @NonNull
  public final FastConfigGeneraMacroBinding fastConfigGeneraMacro;

  @NonNull
  public final View fastConfigGeneralButton;

  @NonNull
  public final View fastConfigPushgunSwitch;

  @NonNull
  public final View fastConfigRecordMacro;

  @NonNull
  public final FastConfigRockerBinding fastConfigRocker;

  @NonNull
  public final View fastConfigRockerRelationHelp;

  @NonNull
  public final FrameLayout flFastconfigComboMacro;

  @NonNull
  public final FrameLayout flFastconfigGeneramacroHelp;

  @NonNull
  public final FrameLayout flFastconfigRecordmacroHelp;

  @NonNull
  public final FrameLayout flFastconfigRockrelationHelp;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBgConfigTitle;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivMacroDurationAdd;

  @NonNull
  public final ImageView ivMacroDurationSub;

  @NonNull
  public final ImageView ivMacroIntervalAdd;

  @NonNull
  public final ImageView ivMacroIntervalSub;

  @NonNull
  public final View llFastconfigGeneramacroHelp;

  @NonNull
  public final View llFastconfigRecordmacroHelp;

  /**
   * These two seek bars sit with the duration and interval add and subtract images and value texts
   * declared beside them.
   */
  @NonNull
  public final AppCompatSeekBar macroDurationSeekbar;

  @NonNull
  public final AppCompatSeekBar macroIntervalSeekbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvMacroDuration;

  @NonNull
  public final TextView tvMacroDurationTitle;

  @NonNull
  public final TextView tvMacroInterval;

  @NonNull
  public final TextView tvMacroIntervalTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size its observer slots; the subclass
   * passes every argument in exactly this order, so adding a field changes this signature and that
   * call together.
   */
  protected ConfigFastConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSave, ConstraintLayout clMacroSetTime,
      ConfigComboMacroInputBinding configComboMacroInput,
      FastConfigClicksButtonBinding fastConfigClicksButton, View fastConfigClicksSwitch,
      FastConfigFireButtonBinding fastConfigFireButton,
      FastConfigGeneraMacroBinding fastConfigGeneraMacro, View fastConfigGeneralButton,
      View fastConfigPushgunSwitch, View fastConfigRecordMacro,
      FastConfigRockerBinding fastConfigRocker, View fastConfigRockerRelationHelp,
      FrameLayout flFastconfigComboMacro, FrameLayout flFastconfigGeneramacroHelp,
      FrameLayout flFastconfigRecordmacroHelp, FrameLayout flFastconfigRockrelationHelp,
      FrameLayout fragmentContainer, ImageView ivBgConfigTitle, ImageView ivKeyIcon,
      ImageView ivMacroDurationAdd, ImageView ivMacroDurationSub, ImageView ivMacroIntervalAdd,
      ImageView ivMacroIntervalSub, View llFastconfigGeneramacroHelp,
      View llFastconfigRecordmacroHelp, AppCompatSeekBar macroDurationSeekbar,
      AppCompatSeekBar macroIntervalSeekbar, RecyclerView recyclerView, TextView tvConfigName,
      TextView tvMacroDuration, TextView tvMacroDurationTitle, TextView tvMacroInterval,
      TextView tvMacroIntervalTitle) {
    // Must run first in Java; the field assignments that follow only copy references and do no
    // work of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clMacroSetTime = clMacroSetTime;
    this.configComboMacroInput = configComboMacroInput;
    this.fastConfigClicksButton = fastConfigClicksButton;
    this.fastConfigClicksSwitch = fastConfigClicksSwitch;
    this.fastConfigFireButton = fastConfigFireButton;
    this.fastConfigGeneraMacro = fastConfigGeneraMacro;
    this.fastConfigGeneralButton = fastConfigGeneralButton;
    this.fastConfigPushgunSwitch = fastConfigPushgunSwitch;
    this.fastConfigRecordMacro = fastConfigRecordMacro;
    this.fastConfigRocker = fastConfigRocker;
    this.fastConfigRockerRelationHelp = fastConfigRockerRelationHelp;
    this.flFastconfigComboMacro = flFastconfigComboMacro;
    this.flFastconfigGeneramacroHelp = flFastconfigGeneramacroHelp;
    this.flFastconfigRecordmacroHelp = flFastconfigRecordmacroHelp;
    this.flFastconfigRockrelationHelp = flFastconfigRockrelationHelp;
    this.fragmentContainer = fragmentContainer;
    this.ivBgConfigTitle = ivBgConfigTitle;
    this.ivKeyIcon = ivKeyIcon;
    this.ivMacroDurationAdd = ivMacroDurationAdd;
    this.ivMacroDurationSub = ivMacroDurationSub;
    this.ivMacroIntervalAdd = ivMacroIntervalAdd;
    this.ivMacroIntervalSub = ivMacroIntervalSub;
    this.llFastconfigGeneramacroHelp = llFastconfigGeneramacroHelp;
    this.llFastconfigRecordmacroHelp = llFastconfigRecordmacroHelp;
    this.macroDurationSeekbar = macroDurationSeekbar;
    this.macroIntervalSeekbar = macroIntervalSeekbar;
    this.recyclerView = recyclerView;
    this.tvConfigName = tvConfigName;
    this.tvMacroDuration = tvMacroDuration;
    this.tvMacroDurationTitle = tvMacroDurationTitle;
    this.tvMacroInterval = tvMacroInterval;
    this.tvMacroIntervalTitle = tvMacroIntervalTitle;
  }

  @NonNull
  public static ConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding created for its root, typed as this class.
    return ViewDataBinding.<ConfigFastConfigBinding>inflateInternal(inflater, R.layout.config_fast_config, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the attaching overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is not attached and its layout params are not derived
    // from any parent, so the caller must add it to a parent itself.
    return ViewDataBinding.<ConfigFastConfigBinding>inflateInternal(inflater, R.layout.config_fast_config, null, false, component);
  }

  /**
   * For a view that is already inflated; it must be the root of config_fast_config for the lookup
   * below to match.
   */
  @NonNull
  public static ConfigFastConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigFastConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding looks up the binding for this layout id on the given
    // view; the cast narrows the general result to this type.
    return (ConfigFastConfigBinding)bind(component, view, R.layout.config_fast_config);
  }
}
