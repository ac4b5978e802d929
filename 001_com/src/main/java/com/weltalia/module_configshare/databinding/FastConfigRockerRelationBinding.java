/*
 * Declares the typed holder for the fast_config_rocker_relation layout. Nine final fields expose
 * its root ConstraintLayout, two CheckBoxes, two ImageViews, an AppCompatSeekBar and three
 * TextViews. The protected constructor sets them once, and FastConfigRockerRelationBindingImpl
 * supplies those views from its mapped slots. Callers get an instance through the static methods:
 * inflate builds a new view tree from R.layout.fast_config_rocker_relation, and bind wraps a tree
 * that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class FastConfigRockerRelationBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Filled from slot 0 in FastConfigRockerRelationBindingImpl, which is the layout's root.
   */
  @NonNull
  public final ConstraintLayout fastConfigRockerRelation1;

  /**
   * Slot 7 in FastConfigRockerRelationBindingImpl, the view with id
   * fastconfig_rockerrelation_cb_monopoly.
   */
  @NonNull
  public final CheckBox fastconfigRockerrelationCbMonopoly;

  @NonNull
  public final CheckBox fastconfigRockerrelationCbReverse;

  @NonNull
  public final TextView fastconfigRockerrelationDesc;

  @NonNull
  public final ImageView ivRockerrelationSpeedAdd;

  @NonNull
  public final ImageView ivRockerrelationSpeedSub;

  @NonNull
  public final AppCompatSeekBar rockerrelationSpeedSeekbar;

  @NonNull
  public final TextView tvRockerrelationRadius;

  @NonNull
  public final TextView tvRockerrelationRadiusTitle;

  /**
   * A subclass must keep this parameter order. The pairs of CheckBoxes and ImageViews and the
   * three TextViews share types, so a swap compiles silently.
   */
  protected FastConfigRockerRelationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fastConfigRockerRelation1,
      CheckBox fastconfigRockerrelationCbMonopoly, CheckBox fastconfigRockerrelationCbReverse,
      TextView fastconfigRockerrelationDesc, ImageView ivRockerrelationSpeedAdd,
      ImageView ivRockerrelationSpeedSub, AppCompatSeekBar rockerrelationSpeedSeekbar,
      TextView tvRockerrelationRadius, TextView tvRockerrelationRadiusTitle) {
    // The subclass passes 0, so ViewDataBinding keeps no observers for local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as passed, with no null check, so the @NonNull contract depends on the caller.
    this.fastConfigRockerRelation1 = fastConfigRockerRelation1;
    this.fastconfigRockerrelationCbMonopoly = fastconfigRockerrelationCbMonopoly;
    this.fastconfigRockerrelationCbReverse = fastconfigRockerrelationCbReverse;
    this.fastconfigRockerrelationDesc = fastconfigRockerrelationDesc;
    this.ivRockerrelationSpeedAdd = ivRockerrelationSpeedAdd;
    this.ivRockerrelationSpeedSub = ivRockerrelationSpeedSub;
    this.rockerrelationSpeedSeekbar = rockerrelationSpeedSeekbar;
    this.tvRockerrelationRadius = tvRockerrelationRadius;
    this.tvRockerrelationRadiusTitle = tvRockerrelationRadiusTitle;
  }

  @NonNull
  public static FastConfigRockerRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new root is added to the parent
    // or only takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigRockerRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given component is handed on unchanged with this layout's id.
    return ViewDataBinding.<FastConfigRockerRelationBinding>inflateInternal(inflater, R.layout.fast_config_rocker_relation, root, attachToRoot, component);
  }

  @NonNull
  public static FastConfigRockerRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root loses its layout_ attributes and the caller must supply
    // layout params when adding it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigRockerRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the new root without attaching it to any parent.
    return ViewDataBinding.<FastConfigRockerRelationBinding>inflateInternal(inflater, R.layout.fast_config_rocker_relation, null, false, component);
  }

  public static FastConfigRockerRelationBinding bind(@NonNull View view) {
    // Intended for a view that is already the root of fast_config_rocker_relation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastConfigRockerRelationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting is valid because the layout id selects this binding type.
    return (FastConfigRockerRelationBinding)bind(component, view, R.layout.fast_config_rocker_relation);
  }
}
