/*
 * Gives typed access to the views of the dock_slide layout through Android data binding. The
 * inflate methods inflate R.layout.dock_slide, and the bind methods wrap a view that is already
 * inflated. In both cases the data binding runtime creates DockSlideBindingImpl, which locates
 * each view and passes it to the protected constructor. The constructor stores each view in a
 * public final field. The fields are fixed once construction finishes, so callers read views from
 * them directly.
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

public abstract class DockSlideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final ImageView ivSlideDistanceAdd;

  @NonNull
  public final ImageView ivSlideDistanceSub;

  @NonNull
  public final ImageView ivSlideTimeAdd;

  @NonNull
  public final ImageView ivSlideTimeSub;

  @NonNull
  public final AppCompatSeekBar slideDistanceSeekbar;

  @NonNull
  public final AppCompatSeekBar slideTimeSeekbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDirectionTitle;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftDown;

  @NonNull
  public final TextView tvLeftUp;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightDown;

  @NonNull
  public final TextView tvRightUp;

  @NonNull
  public final TextView tvSlideDistance;

  @NonNull
  public final TextView tvSlideDistanceTitle;

  @NonNull
  public final TextView tvSlideTime;

  @NonNull
  public final TextView tvSlideTimeTitle;

  @NonNull
  public final TextView tvUp;

  /**
   * The twenty-two views arrive in alphabetical field order, not in layout order.
   * DockSlideBindingImpl passes bindings[4] first for clDirection and bindings[5] last for tvUp.
   * Because of this, the two argument lists must always change together.
   */
  protected DockSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDirection, ImageView ivSlideDistanceAdd, ImageView ivSlideDistanceSub,
      ImageView ivSlideTimeAdd, ImageView ivSlideTimeSub, AppCompatSeekBar slideDistanceSeekbar,
      AppCompatSeekBar slideTimeSeekbar, TextView tvDesc, TextView tvDescTitle,
      TextView tvDirectionTitle, TextView tvDown, TextView tvLeft, TextView tvLeftDown,
      TextView tvLeftUp, TextView tvRight, TextView tvRightDown, TextView tvRightUp,
      TextView tvSlideDistance, TextView tvSlideDistanceTitle, TextView tvSlideTime,
      TextView tvSlideTimeTitle, TextView tvUp) {
    // The base constructor must come first, because it records the binding component and the root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDirection = clDirection;
    this.ivSlideDistanceAdd = ivSlideDistanceAdd;
    this.ivSlideDistanceSub = ivSlideDistanceSub;
    this.ivSlideTimeAdd = ivSlideTimeAdd;
    this.ivSlideTimeSub = ivSlideTimeSub;
    this.slideDistanceSeekbar = slideDistanceSeekbar;
    this.slideTimeSeekbar = slideTimeSeekbar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvDirectionTitle = tvDirectionTitle;
    this.tvDown = tvDown;
    this.tvLeft = tvLeft;
    this.tvLeftDown = tvLeftDown;
    this.tvLeftUp = tvLeftUp;
    this.tvRight = tvRight;
    this.tvRightDown = tvRightDown;
    this.tvRightUp = tvRightUp;
    this.tvSlideDistance = tvSlideDistance;
    this.tvSlideDistanceTitle = tvSlideDistanceTitle;
    this.tvSlideTime = tvSlideTime;
    this.tvSlideTimeTitle = tvSlideTimeTitle;
    this.tvUp = tvUp;
  }

  @NonNull
  public static DockSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the component set through DataBindingUtil.setDefaultComponent, which is
    // null when none was set. When attachToRoot is true, the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.dock_slide and returns the binding that the runtime creates for that
    // layout id.
    return ViewDataBinding.<DockSlideBinding>inflateInternal(inflater, R.layout.dock_slide, root, attachToRoot, component);
  }

  @NonNull
  public static DockSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes the default component to the two-argument form, which inflates the layout with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attachToRoot leaves the view detached and without layout params
    // from a parent.
    return ViewDataBinding.<DockSlideBinding>inflateInternal(inflater, R.layout.dock_slide, null, false, component);
  }

  /**
   * This expects a view inflated from dock_slide, normally its root.
   */
  public static DockSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view came from dock_slide, the same layout id that the inflate
    // methods use.
    return (DockSlideBinding)bind(component, view, R.layout.dock_slide);
  }
}
