/*
 * Gives typed access to the views of the dock_rocker layout through Android data binding. The
 * inflate methods inflate R.layout.dock_rocker, and the bind methods wrap a view that is already
 * inflated. In both cases the data binding runtime builds a concrete subclass such as
 * DockRockerBindingImpl, which finds each view and hands it to the protected constructor. The
 * constructor stores each view in a public final field. Callers then read views straight from
 * these fields for the life of the binding, with no findViewById lookups.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DockRockerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToggle;

  /**
   * This is a ConstraintLayout Group, so a visibility change made through it applies to every view
   * the group references.
   */
  @NonNull
  public final Group gpToggle;

  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusSub;

  @NonNull
  public final ImageView ivTimeAdd;

  @NonNull
  public final ImageView ivTimeSub;

  @NonNull
  public final ImageView ivToggleKeyInput;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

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
  public final TextView tvRadiusTypeDesc;

  @NonNull
  public final TextView tvRun;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvToggleDirectionTitle;

  @NonNull
  public final TextView tvToggleKey;

  @NonNull
  public final TextView tvToggleKeyDel;

  @NonNull
  public final TextView tvToggleKeyInput;

  @NonNull
  public final TextView tvToggleKeyTitle;

  @NonNull
  public final TextView tvToggleTitle;

  @NonNull
  public final TextView tvUldr;

  @NonNull
  public final TextView tvWalk;

  @NonNull
  public final TextView tvWasd;

  /**
   * The view parameters follow alphabetical field order, not the order of the layout.
   * DockRockerBindingImpl passes its bindings-array entries in exactly this sequence. Adding,
   * removing or reordering a parameter therefore needs the same change there, or views land in the
   * wrong fields. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected DockRockerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToggle, Group gpToggle, ImageView ivRadiusAdd, ImageView ivRadiusSub,
      ImageView ivTimeAdd, ImageView ivTimeSub, ImageView ivToggleKeyInput, View line1, View line2,
      AppCompatSeekBar radiusSeekbar, AppCompatSeekBar timeSeekbar, TextView tvDesc,
      TextView tvDescTitle, TextView tvRadius, TextView tvRadiusTitle, TextView tvRadiusTypeDesc,
      TextView tvRun, TextView tvTime, TextView tvTimeTitle, TextView tvToggleDirectionTitle,
      TextView tvToggleKey, TextView tvToggleKeyDel, TextView tvToggleKeyInput,
      TextView tvToggleKeyTitle, TextView tvToggleTitle, TextView tvUldr, TextView tvWalk,
      TextView tvWasd) {
    // The base constructor has to run before any field is assigned, because it records the binding
    // component and the root view that the binding machinery relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToggle = clToggle;
    this.gpToggle = gpToggle;
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusSub = ivRadiusSub;
    this.ivTimeAdd = ivTimeAdd;
    this.ivTimeSub = ivTimeSub;
    this.ivToggleKeyInput = ivToggleKeyInput;
    this.line1 = line1;
    this.line2 = line2;
    this.radiusSeekbar = radiusSeekbar;
    this.timeSeekbar = timeSeekbar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvRadius = tvRadius;
    this.tvRadiusTitle = tvRadiusTitle;
    this.tvRadiusTypeDesc = tvRadiusTypeDesc;
    this.tvRun = tvRun;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvToggleDirectionTitle = tvToggleDirectionTitle;
    this.tvToggleKey = tvToggleKey;
    this.tvToggleKeyDel = tvToggleKeyDel;
    this.tvToggleKeyInput = tvToggleKeyInput;
    this.tvToggleKeyTitle = tvToggleKeyTitle;
    this.tvToggleTitle = tvToggleTitle;
    this.tvUldr = tvUldr;
    this.tvWalk = tvWalk;
    this.tvWasd = tvWasd;
  }

  /**
   * This delegates with the component set through DataBindingUtil.setDefaultComponent, which is
   * null when none was set. When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static DockRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dock_rocker and returns the binding object that the data
    // binding runtime creates for that layout id.
    return ViewDataBinding.<DockRockerBinding>inflateInternal(inflater, R.layout.dock_rocker, root, attachToRoot, component);
  }

  @NonNull
  public static DockRockerBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes the default component on to the two-argument form, which inflates the layout
    // without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false for attachToRoot leaves the inflated view detached. It
    // also means the view receives no layout params from a parent.
    return ViewDataBinding.<DockRockerBinding>inflateInternal(inflater, R.layout.dock_rocker, null, false, component);
  }

  /**
   * The view should come from dock_rocker, normally its root, because the binding is looked up by
   * the layout id below.
   */
  public static DockRockerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockRockerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from dock_rocker. The same layout id is used
    // here as in the inflate methods.
    return (DockRockerBinding)bind(component, view, R.layout.dock_rocker);
  }
}
