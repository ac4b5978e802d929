/*
 * Exposes the views of the config_combo_macro_input layout through final fields and provides
 * inflate and bind helpers tied to that layout resource. The views are a ConstraintLayout, title,
 * coordinate and input texts, seven ImageViews, and cancel and confirm texts. The binding declares
 * no variable, so callers set all content on the fields themselves.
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

/**
 * Abstract so that a subclass fills the fields from the inflated views.
 */
public abstract class ConfigComboMacroInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout configComboMacroInput1;

  @NonNull
  public final ImageView ivSkill1;

  @NonNull
  public final ImageView ivSkill2;

  @NonNull
  public final ImageView ivSkill3;

  @NonNull
  public final ImageView ivSkill4;

  @NonNull
  public final ImageView ivSkillAttack;

  @NonNull
  public final ImageView ivSkillBlink;

  @NonNull
  public final ImageView ivSkillDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComboMacroCoordinate;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes views in this parameter order, and each is kept in a final field for the
   * life of the binding; swapping two arguments of the same type would silently put the wrong view
   * behind a field.
   */
  protected ConfigComboMacroInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout configComboMacroInput1, ImageView ivSkill1,
      ImageView ivSkill2, ImageView ivSkill3, ImageView ivSkill4, ImageView ivSkillAttack,
      ImageView ivSkillBlink, ImageView ivSkillDelete, TextView tvCancel,
      TextView tvComboMacroCoordinate, TextView tvConfirm, TextView tvInput, TextView tvInputTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configComboMacroInput1 = configComboMacroInput1;
    this.ivSkill1 = ivSkill1;
    this.ivSkill2 = ivSkill2;
    this.ivSkill3 = ivSkill3;
    this.ivSkill4 = ivSkill4;
    this.ivSkillAttack = ivSkillAttack;
    this.ivSkillBlink = ivSkillBlink;
    this.ivSkillDelete = ivSkillDelete;
    this.tvCancel = tvCancel;
    this.tvComboMacroCoordinate = tvComboMacroCoordinate;
    this.tvConfirm = tvConfirm;
    this.tvInput = tvInput;
    this.tvInputTitle = tvInputTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ConfigComboMacroInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil and forwards to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigComboMacroInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToParent true the
    // root is added to parent; otherwise parent only supplies layout parameters.
    return ViewDataBinding.<ConfigComboMacroInputBinding>inflateInternal(inflater, R.layout.config_combo_macro_input, parent, attachToParent, component);
  }

  @NonNull
  public static ConfigComboMacroInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout parameters are not resolved until the caller attaches
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigComboMacroInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigComboMacroInputBinding>inflateInternal(inflater, R.layout.config_combo_macro_input, null, false, component);
  }

  public static ConfigComboMacroInputBinding bind(@NonNull View view) {
    // The view must be the root of a config_combo_macro_input layout for the cast in the next
    // overload to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigComboMacroInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigComboMacroInputBinding)bind(component, view, R.layout.config_combo_macro_input);
  }
}
