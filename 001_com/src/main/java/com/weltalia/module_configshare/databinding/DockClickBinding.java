/*
 * Holds typed handles to 35 views of the dock_click layout so callers reach them without
 * findViewById: a ConstraintLayout, two AppCompatSeekBars, four ConstraintLayout Groups, four
 * ImageViews, five Switches and nineteen TextViews. Each handle is public final and assigned
 * exactly once by the protected constructor, which the concrete binding calls after locating every
 * view. The static inflate and bind overloads all route to ViewDataBinding with
 * R.layout.dock_click. The non-deprecated ones fill in DataBindingUtil's default component.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DockClickBinding extends ViewDataBinding {
  /**
   * The annotation documents intent only. The constructor stores whatever view it receives without
   * a null check.
   */
  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final AppCompatSeekBar clicksButtonSpeedSeekbar;

  /**
   * A Group holds no views itself. Visibility or elevation set on it is applied to every view it
   * references in the layout, so gpClick, gpClicks, gpLongClick and gpVision show or hide their
   * referenced views together.
   */
  @NonNull
  public final Group gpClick;

  @NonNull
  public final Group gpClicks;

  @NonNull
  public final Group gpLongClick;

  @NonNull
  public final Group gpVision;

  @NonNull
  public final ImageView ivClicksButtonSpeedAdd;

  @NonNull
  public final ImageView ivClicksButtonSpeedSub;

  @NonNull
  public final ImageView ivVisionSpeedAdd;

  @NonNull
  public final ImageView ivVisionSpeedSub;

  /**
   * The five switches are the framework android.widget.Switch, so their state is read with
   * isChecked and observed with setOnCheckedChangeListener.
   */
  @NonNull
  public final Switch swEdgeUp;

  @NonNull
  public final Switch swRocker;

  @NonNull
  public final Switch swRocker2;

  @NonNull
  public final Switch swVision;

  @NonNull
  public final Switch swVision2;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvClicks;

  @NonNull
  public final TextView tvClicksButtonSpeed;

  @NonNull
  public final TextView tvClicksButtonSpeedTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTip;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDownUp;

  @NonNull
  public final TextView tvLongClick;

  @NonNull
  public final TextView tvPointer;

  @NonNull
  public final TextView tvRockerSwitch;

  @NonNull
  public final TextView tvRockerSwitch2;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvVision;

  @NonNull
  public final TextView tvVisionSpeed;

  @NonNull
  public final TextView tvVisionSpeedTitle;

  @NonNull
  public final TextView tvVisionSwitch;

  @NonNull
  public final TextView tvVisionSwitch2;

  @NonNull
  public final TextView tvVisionTitle;

  /**
   * AppCompatSeekBar extends SeekBar, so progress and listener calls are the standard SeekBar
   * ones.
   */
  @NonNull
  public final AppCompatSeekBar visionSpeedSeekbar;

  protected DockClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clType, AppCompatSeekBar clicksButtonSpeedSeekbar, Group gpClick,
      Group gpClicks, Group gpLongClick, Group gpVision, ImageView ivClicksButtonSpeedAdd,
      ImageView ivClicksButtonSpeedSub, ImageView ivVisionSpeedAdd, ImageView ivVisionSpeedSub,
      Switch swEdgeUp, Switch swRocker, Switch swRocker2, Switch swVision, Switch swVision2,
      TextView tvClick, TextView tvClicks, TextView tvClicksButtonSpeed,
      TextView tvClicksButtonSpeedTitle, TextView tvDesc, TextView tvDescTip, TextView tvDescTitle,
      TextView tvDownUp, TextView tvLongClick, TextView tvPointer, TextView tvRockerSwitch,
      TextView tvRockerSwitch2, TextView tvTypeTitle, TextView tvVision, TextView tvVisionSpeed,
      TextView tvVisionSpeedTitle, TextView tvVisionSwitch, TextView tvVisionSwitch2,
      TextView tvVisionTitle, AppCompatSeekBar visionSpeedSeekbar) {
    // The count passed up sizes the base class's table of observed fields. The concrete binding
    // passes 0, matching its onFieldChange that always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.clType = clType;
    this.clicksButtonSpeedSeekbar = clicksButtonSpeedSeekbar;
    this.gpClick = gpClick;
    this.gpClicks = gpClicks;
    this.gpLongClick = gpLongClick;
    this.gpVision = gpVision;
    this.ivClicksButtonSpeedAdd = ivClicksButtonSpeedAdd;
    this.ivClicksButtonSpeedSub = ivClicksButtonSpeedSub;
    this.ivVisionSpeedAdd = ivVisionSpeedAdd;
    this.ivVisionSpeedSub = ivVisionSpeedSub;
    this.swEdgeUp = swEdgeUp;
    this.swRocker = swRocker;
    this.swRocker2 = swRocker2;
    this.swVision = swVision;
    this.swVision2 = swVision2;
    this.tvClick = tvClick;
    this.tvClicks = tvClicks;
    this.tvClicksButtonSpeed = tvClicksButtonSpeed;
    this.tvClicksButtonSpeedTitle = tvClicksButtonSpeedTitle;
    this.tvDesc = tvDesc;
    this.tvDescTip = tvDescTip;
    this.tvDescTitle = tvDescTitle;
    this.tvDownUp = tvDownUp;
    this.tvLongClick = tvLongClick;
    this.tvPointer = tvPointer;
    this.tvRockerSwitch = tvRockerSwitch;
    this.tvRockerSwitch2 = tvRockerSwitch2;
    this.tvTypeTitle = tvTypeTitle;
    this.tvVision = tvVision;
    this.tvVisionSpeed = tvVisionSpeed;
    this.tvVisionSpeedTitle = tvVisionSpeedTitle;
    this.tvVisionSwitch = tvVisionSwitch;
    this.tvVisionSwitch2 = tvVisionSwitch2;
    this.tvVisionTitle = tvVisionTitle;
    this.visionSpeedSeekbar = visionSpeedSeekbar;
  }

  @NonNull
  public static DockClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component DataBindingUtil holds as default, which stays null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DockClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view, and attachToRoot decides whether the
    // view is also added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.<DockClickBinding>inflateInternal(inflater, R.layout.dock_click, root, attachToRoot, component);
  }

  @NonNull
  public static DockClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DockClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_* attributes on the layout's root have no parent to
    // turn them into LayoutParams.
    return ViewDataBinding.<DockClickBinding>inflateInternal(inflater, R.layout.dock_click, null, false, component);
  }

  public static DockClickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockClickBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere from dock_click, using the given component for any
    // binding adapters.
    return (DockClickBinding)bind(component, view, R.layout.dock_click);
  }
}
