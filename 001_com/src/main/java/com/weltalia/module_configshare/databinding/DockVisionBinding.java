/*
 * Holds direct references to the views of the dock_vision layout, so callers can read and change
 * them without findViewById lookups. The static inflate methods build the view tree from
 * R.layout.dock_vision and return its binding. The bind methods wrap a view tree that already
 * exists. Both paths go through ViewDataBinding, which hands back the concrete subclass that fills
 * the final fields once. The controls come in sets: sensitivity, radius, toggle sensitivity and
 * pointer each get a title, a value TextView, a seek bar and add and sub ImageViews. There are
 * also key input rows with delete labels, and two Group widgets.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Abstract, so the subclass DockVisionBindingImpl does the view lookup and the rebind cycle, and
 * every field here is final and assigned exactly once in the constructor.
 */
public abstract class DockVisionBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, so one setVisibility call applies to every view the layout lists in
   * it instead of changing each view separately.
   */
  @NonNull
  public final Group gpPointer;

  /**
   * A second Group of the same kind as gpPointer, covering its own set of views in the layout.
   */
  @NonNull
  public final Group gpVision;

  @NonNull
  public final ImageView ivPointerAdd;

  @NonNull
  public final ImageView ivPointerInput;

  @NonNull
  public final ImageView ivPointerSub;

  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusSub;

  @NonNull
  public final ImageView ivSensitivityAdd;

  @NonNull
  public final ImageView ivSensitivitySub;

  @NonNull
  public final ImageView ivSensitivityToggleAdd;

  @NonNull
  public final ImageView ivSensitivityToggleSub;

  @NonNull
  public final ImageView ivToggleKeyInput;

  /**
   * Typed only as View, so callers reach it through plain View methods; the same holds for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatSeekBar pointerSeekbar;

  @NonNull
  public final AppCompatSeekBar radiusSeekbar;

  @NonNull
  public final AppCompatSeekBar sensitivitySeekbar;

  @NonNull
  public final AppCompatSeekBar sensitivityToggleSeekbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvPointer;

  @NonNull
  public final TextView tvPointerDel;

  @NonNull
  public final TextView tvPointerInput;

  @NonNull
  public final TextView tvPointerKey;

  @NonNull
  public final TextView tvPointerKeyTitle;

  @NonNull
  public final TextView tvPointerTitle;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvRadiusTitle;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvSensitivityTitle;

  @NonNull
  public final TextView tvSensitivityToggle;

  @NonNull
  public final TextView tvSensitivityToggleTitle;

  @NonNull
  public final TextView tvToggleKey;

  @NonNull
  public final TextView tvToggleKeyDel;

  @NonNull
  public final TextView tvToggleKeyInput;

  @NonNull
  public final TextView tvToggleKeyTitle;

  /**
   * Takes views that the subclass has already located and cast, in alphabetical parameter order
   * rather than layout order. _localFieldCount tells ViewDataBinding how many observable fields to
   * track, and DockVisionBindingImpl passes 0.
   */
  protected DockVisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpPointer, Group gpVision, ImageView ivPointerAdd, ImageView ivPointerInput,
      ImageView ivPointerSub, ImageView ivRadiusAdd, ImageView ivRadiusSub,
      ImageView ivSensitivityAdd, ImageView ivSensitivitySub, ImageView ivSensitivityToggleAdd,
      ImageView ivSensitivityToggleSub, ImageView ivToggleKeyInput, View line1, View line2,
      AppCompatSeekBar pointerSeekbar, AppCompatSeekBar radiusSeekbar,
      AppCompatSeekBar sensitivitySeekbar, AppCompatSeekBar sensitivityToggleSeekbar,
      TextView tvDesc, TextView tvDescTitle, TextView tvPointer, TextView tvPointerDel,
      TextView tvPointerInput, TextView tvPointerKey, TextView tvPointerKeyTitle,
      TextView tvPointerTitle, TextView tvRadius, TextView tvRadiusTitle, TextView tvSensitivity,
      TextView tvSensitivityTitle, TextView tvSensitivityToggle,
      TextView tvSensitivityToggleTitle, TextView tvToggleKey, TextView tvToggleKeyDel,
      TextView tvToggleKeyInput, TextView tvToggleKeyTitle) {
    // Java requires the base constructor to run before any field assignment, so root and component
    // are stored in ViewDataBinding first.
    super(_bindingComponent, _root, _localFieldCount);
    this.gpPointer = gpPointer;
    this.gpVision = gpVision;
    this.ivPointerAdd = ivPointerAdd;
    this.ivPointerInput = ivPointerInput;
    this.ivPointerSub = ivPointerSub;
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusSub = ivRadiusSub;
    this.ivSensitivityAdd = ivSensitivityAdd;
    this.ivSensitivitySub = ivSensitivitySub;
    this.ivSensitivityToggleAdd = ivSensitivityToggleAdd;
    this.ivSensitivityToggleSub = ivSensitivityToggleSub;
    this.ivToggleKeyInput = ivToggleKeyInput;
    this.line1 = line1;
    this.line2 = line2;
    this.pointerSeekbar = pointerSeekbar;
    this.radiusSeekbar = radiusSeekbar;
    this.sensitivitySeekbar = sensitivitySeekbar;
    this.sensitivityToggleSeekbar = sensitivityToggleSeekbar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvPointer = tvPointer;
    this.tvPointerDel = tvPointerDel;
    this.tvPointerInput = tvPointerInput;
    this.tvPointerKey = tvPointerKey;
    this.tvPointerKeyTitle = tvPointerKeyTitle;
    this.tvPointerTitle = tvPointerTitle;
    this.tvRadius = tvRadius;
    this.tvRadiusTitle = tvRadiusTitle;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivityTitle = tvSensitivityTitle;
    this.tvSensitivityToggle = tvSensitivityToggle;
    this.tvSensitivityToggleTitle = tvSensitivityToggleTitle;
    this.tvToggleKey = tvToggleKey;
    this.tvToggleKeyDel = tvToggleKeyDel;
    this.tvToggleKeyInput = tvToggleKeyInput;
    this.tvToggleKeyTitle = tvToggleKeyTitle;
  }

  /**
   * Uses the default DataBindingComponent so callers need not supply one. A non-null root gives
   * the new root view its layout params, and attachToRoot true also adds it to root.
   */
  @NonNull
  public static DockVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component. inflateInternal inflates
   * R.layout.dock_vision and returns the binding for it, typed here as DockVisionBinding.
   */
  @Deprecated
  @NonNull
  public static DockVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DockVisionBinding>inflateInternal(inflater, R.layout.dock_vision, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is detached and its root gets no layout params from a
   * parent; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DockVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same detached inflate with an explicit component; null root and false attachToRoot are fixed
   * here.
   */
  @Deprecated
  @NonNull
  public static DockVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DockVisionBinding>inflateInternal(inflater, R.layout.dock_vision, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from dock_vision, using the default component.
   */
  public static DockVisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with the dock_vision layout id; the cast expects the lookup
   * for that id to yield a DockVisionBinding.
   */
  @Deprecated
  public static DockVisionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DockVisionBinding)bind(component, view, R.layout.dock_vision);
  }
}
