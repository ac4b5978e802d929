/*
 * Declares the typed holder for the fast_config_rocker layout. It exposes the root
 * ConstraintLayout, two ImageViews, an AppCompatSeekBar and four TextViews as final fields, set
 * once by the protected constructor. The static inflate overloads create the view tree from that
 * layout, and the bind overloads attach to a view tree that already exists. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(), and each chain ends in a
 * ViewDataBinding helper given R.layout.fast_config_rocker.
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

public abstract class FastConfigRockerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout fastConfigRocker1;

  @NonNull
  public final ImageView ivRockerSpeedAdd;

  @NonNull
  public final ImageView ivRockerSpeedSub;

  @NonNull
  public final AppCompatSeekBar rockerSpeedSeekbar;

  @NonNull
  public final TextView tvFundescRocker;

  @NonNull
  public final TextView tvFundescRockerTitle;

  @NonNull
  public final TextView tvRockerRadius;

  @NonNull
  public final TextView tvRockerRadiusTitle;

  /**
   * Arguments are stored in the order given, without checks. The two ImageViews and the four
   * TextViews share types, so a subclass that swaps them would still compile but bind the wrong
   * views.
   */
  protected FastConfigRockerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fastConfigRocker1, ImageView ivRockerSpeedAdd, ImageView ivRockerSpeedSub,
      AppCompatSeekBar rockerSpeedSeekbar, TextView tvFundescRocker,
      TextView tvFundescRockerTitle, TextView tvRockerRadius, TextView tvRockerRadiusTitle) {
    // ViewDataBinding sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.fastConfigRocker1 = fastConfigRocker1;
    this.ivRockerSpeedAdd = ivRockerSpeedAdd;
    this.ivRockerSpeedSub = ivRockerSpeedSub;
    this.rockerSpeedSeekbar = rockerSpeedSeekbar;
    this.tvFundescRocker = tvFundescRocker;
    this.tvFundescRockerTitle = tvFundescRockerTitle;
    this.tvRockerRadius = tvRockerRadius;
    this.tvRockerRadiusTitle = tvRockerRadiusTitle;
  }

  @NonNull
  public static FastConfigRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent with the default component. The parent also supplies layout
    // params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as given, together with this layout's id.
    return ViewDataBinding.<FastConfigRockerBinding>inflateInternal(inflater, R.layout.fast_config_rocker, root, attachToRoot, component);
  }

  @NonNull
  public static FastConfigRockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are dropped. The caller must set layout
    // params if it adds the view to a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false yield a root view that is not attached to anything.
    return ViewDataBinding.<FastConfigRockerBinding>inflateInternal(inflater, R.layout.fast_config_rocker, null, false, component);
  }

  public static FastConfigRockerBinding bind(@NonNull View view) {
    // The view must be the root of a fast_config_rocker layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastConfigRockerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding type that is built, and that choice is what makes this
    // cast hold.
    return (FastConfigRockerBinding)bind(component, view, R.layout.fast_config_rocker);
  }
}
