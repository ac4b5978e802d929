/*
 * Exposes the views of the fast_config_clicks_button layout: a description title and text, a speed
 * title and value, and a seek bar with add and sub ImageViews. The static inflate methods create
 * the tree from R.layout.fast_config_clicks_button, and the bind methods wrap an existing one.
 * Both route through ViewDataBinding and return this type, whose concrete subclass fills the final
 * fields once.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class FastConfigClicksButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar clicksButtonSpeedSeekbar;

  /**
   * The layout's root ConstraintLayout; the subclass passes bindings[0], the root slot, for this
   * field.
   */
  @NonNull
  public final ConstraintLayout fastConfigClicksButton1;

  @NonNull
  public final ImageView ivClicksButtonSpeedAdd;

  @NonNull
  public final ImageView ivClicksButtonSpeedSub;

  @NonNull
  public final TextView tvClicksButtonSpeed;

  @NonNull
  public final TextView tvClicksButtonSpeedTitle;

  @NonNull
  public final TextView tvFundescClicksButton;

  @NonNull
  public final TextView tvFundescClicksButtonTitle;

  /**
   * Receives views in alphabetical parameter order. _localFieldCount is the number of observable
   * fields the base class tracks, and the subclass passes 0.
   */
  protected FastConfigClicksButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar clicksButtonSpeedSeekbar,
      ConstraintLayout fastConfigClicksButton1, ImageView ivClicksButtonSpeedAdd,
      ImageView ivClicksButtonSpeedSub, TextView tvClicksButtonSpeed,
      TextView tvClicksButtonSpeedTitle, TextView tvFundescClicksButton,
      TextView tvFundescClicksButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clicksButtonSpeedSeekbar = clicksButtonSpeedSeekbar;
    this.fastConfigClicksButton1 = fastConfigClicksButton1;
    this.ivClicksButtonSpeedAdd = ivClicksButtonSpeedAdd;
    this.ivClicksButtonSpeedSub = ivClicksButtonSpeedSub;
    this.tvClicksButtonSpeed = tvClicksButtonSpeed;
    this.tvClicksButtonSpeedTitle = tvClicksButtonSpeedTitle;
    this.tvFundescClicksButton = tvFundescClicksButton;
    this.tvFundescClicksButtonTitle = tvFundescClicksButtonTitle;
  }

  /**
   * Uses the default component. A non-null root gives the new root view its layout params, and
   * attachToRoot true also adds it to root.
   */
  @NonNull
  public static FastConfigClicksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; inflates R.layout.fast_config_clicks_button and
   * casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static FastConfigClicksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastConfigClicksButtonBinding>inflateInternal(inflater, R.layout.fast_config_clicks_button, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no attach, so the caller adds the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FastConfigClicksButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigClicksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FastConfigClicksButtonBinding>inflateInternal(inflater, R.layout.fast_config_clicks_button, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from fast_config_clicks_button, using the default
   * component.
   */
  public static FastConfigClicksButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the lookup for this layout id to return a FastConfigClicksButtonBinding.
   */
  @Deprecated
  public static FastConfigClicksButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FastConfigClicksButtonBinding)bind(component, view, R.layout.fast_config_clicks_button);
  }
}
