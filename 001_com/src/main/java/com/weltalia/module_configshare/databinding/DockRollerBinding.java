/*
 * Gives typed access to the views of the dock_roller layout through Android data binding. The
 * inflate methods inflate R.layout.dock_roller, and the bind methods wrap a view that is already
 * inflated. In both cases the data binding runtime builds a concrete subclass, which finds each
 * view and passes it to the protected constructor. The constructor stores each view in a public
 * final field, which callers then use directly for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DockRollerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusSub;

  @NonNull
  public final ImageView ivTimeAdd;

  @NonNull
  public final ImageView ivTimeSub;

  @NonNull
  public final AppCompatSeekBar radiusSeekbar;

  @NonNull
  public final AppCompatSeekBar timeSeekbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvRadiusTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * The twelve view parameters are in alphabetical field order. The subclass must pass its
   * looked-up views in this same sequence, so any change to this list has to be mirrored there.
   */
  protected DockRollerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRadiusAdd, ImageView ivRadiusSub, ImageView ivTimeAdd, ImageView ivTimeSub,
      AppCompatSeekBar radiusSeekbar, AppCompatSeekBar timeSeekbar, TextView tvDesc,
      TextView tvDescTitle, TextView tvRadius, TextView tvRadiusTitle, TextView tvTime,
      TextView tvTimeTitle) {
    // The base constructor runs first and records the binding component and the root view before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusSub = ivRadiusSub;
    this.ivTimeAdd = ivTimeAdd;
    this.ivTimeSub = ivTimeSub;
    this.radiusSeekbar = radiusSeekbar;
    this.timeSeekbar = timeSeekbar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvRadius = tvRadius;
    this.tvRadiusTitle = tvRadiusTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @NonNull
  public static DockRollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the component set through DataBindingUtil.setDefaultComponent, which may
    // be null. When attachToRoot is true, the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockRollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.dock_roller and returns the binding that the runtime creates for that
    // layout id.
    return ViewDataBinding.<DockRollerBinding>inflateInternal(inflater, R.layout.dock_roller, root, attachToRoot, component);
  }

  @NonNull
  public static DockRollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockRollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot leave the inflated view detached, with no layout
    // params from a parent.
    return ViewDataBinding.<DockRollerBinding>inflateInternal(inflater, R.layout.dock_roller, null, false, component);
  }

  /**
   * This is meant for a view inflated from dock_roller, normally its root.
   */
  public static DockRollerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockRollerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view came from dock_roller, the same layout id that the inflate
    // methods use.
    return (DockRollerBinding)bind(component, view, R.layout.dock_roller);
  }
}
