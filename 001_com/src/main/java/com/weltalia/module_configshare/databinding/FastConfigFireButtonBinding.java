/*
 * Holds final references to the views of the fast_config_fire_button layout. These are a
 * description title and text, then a range row and a speed row. Each row has a title, a value
 * TextView, an AppCompatSeekBar and add and sub ImageViews. Instances come from the static inflate
 * and bind methods, which go through ViewDataBinding with R.layout.fast_config_fire_button and
 * cast the result to this type.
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

public abstract class FastConfigFireButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fastConfigFireButton1;

  @NonNull
  public final ImageView ivPushgunRangeAdd;

  @NonNull
  public final ImageView ivPushgunRangeSub;

  @NonNull
  public final ImageView ivPushgunSpeedAdd;

  @NonNull
  public final ImageView ivPushgunSpeedSub;

  @NonNull
  public final TextView tvFundescFireButton;

  @NonNull
  public final TextView tvFundescFireButtonTitle;

  @NonNull
  public final TextView tvPushgunRange;

  /**
   * Despite the tv prefix, this field is an AppCompatSeekBar, not a TextView; the range value text
   * lives in tvPushgunRange.
   */
  @NonNull
  public final AppCompatSeekBar tvPushgunRangeSeekbar;

  @NonNull
  public final TextView tvPushgunRangeTitle;

  @NonNull
  public final TextView tvPushgunSpeed;

  /**
   * Also an AppCompatSeekBar despite its tv prefix; tvPushgunSpeed holds the matching value text.
   */
  @NonNull
  public final AppCompatSeekBar tvPushgunSpeedSeekbar;

  @NonNull
  public final TextView tvPushgunSpeedTitle;

  /**
   * Views arrive in alphabetical parameter order, so the two seek bars sit among the TextViews.
   * Callers must keep this order exactly, because neighbouring parameters share types and a swap
   * would still compile.
   */
  protected FastConfigFireButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fastConfigFireButton1, ImageView ivPushgunRangeAdd,
      ImageView ivPushgunRangeSub, ImageView ivPushgunSpeedAdd, ImageView ivPushgunSpeedSub,
      TextView tvFundescFireButton, TextView tvFundescFireButtonTitle, TextView tvPushgunRange,
      AppCompatSeekBar tvPushgunRangeSeekbar, TextView tvPushgunRangeTitle, TextView tvPushgunSpeed,
      AppCompatSeekBar tvPushgunSpeedSeekbar, TextView tvPushgunSpeedTitle) {
    // Java requires the base constructor first, so root and component are stored in
    // ViewDataBinding before any view field.
    super(_bindingComponent, _root, _localFieldCount);
    this.fastConfigFireButton1 = fastConfigFireButton1;
    this.ivPushgunRangeAdd = ivPushgunRangeAdd;
    this.ivPushgunRangeSub = ivPushgunRangeSub;
    this.ivPushgunSpeedAdd = ivPushgunSpeedAdd;
    this.ivPushgunSpeedSub = ivPushgunSpeedSub;
    this.tvFundescFireButton = tvFundescFireButton;
    this.tvFundescFireButtonTitle = tvFundescFireButtonTitle;
    this.tvPushgunRange = tvPushgunRange;
    this.tvPushgunRangeSeekbar = tvPushgunRangeSeekbar;
    this.tvPushgunRangeTitle = tvPushgunRangeTitle;
    this.tvPushgunSpeed = tvPushgunSpeed;
    this.tvPushgunSpeedSeekbar = tvPushgunSpeedSeekbar;
    this.tvPushgunSpeedTitle = tvPushgunSpeedTitle;
  }

  /**
   * Uses the default component. A non-null root gives the new root view its layout params, and
   * attachToRoot true also adds it to root.
   */
  @NonNull
  public static FastConfigFireButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; inflateInternal inflates the layout and returns
   * its binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static FastConfigFireButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastConfigFireButtonBinding>inflateInternal(inflater, R.layout.fast_config_fire_button, root, attachToRoot, component);
  }

  /**
   * Detached inflate with no parent and no attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FastConfigFireButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigFireButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FastConfigFireButtonBinding>inflateInternal(inflater, R.layout.fast_config_fire_button, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fast_config_fire_button, using the default component.
   */
  public static FastConfigFireButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the lookup for this layout id returning a FastConfigFireButtonBinding.
   */
  @Deprecated
  public static FastConfigFireButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (FastConfigFireButtonBinding)bind(component, view, R.layout.fast_config_fire_button);
  }
}
