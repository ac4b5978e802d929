/*
 * Holds typed references to the views and three included sub-layouts of the config_dock_quick
 * layout: the pointer, push gun and WASD docks, plus text, image and layout views for stand, squat
 * and bendover input. The static inflate overloads build the view tree and this binding together,
 * while bind wraps a tree already inflated from config_dock_quick. Both delegate to
 * ViewDataBinding with that layout id. A concrete subclass fills the final fields once through the
 * protected constructor.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class ConfigDockQuickBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * The three included child bindings; unlike the plain views, these are binding objects whose own
   * fields reach the views inside each include.
   */
  @NonNull
  public final DockQuickPointerBinding dockQuickPointer;

  @NonNull
  public final DockQuickPushGunBinding dockQuickPushGun;

  @NonNull
  public final DockQuickWasdBinding dockQuickWasd;

  @NonNull
  public final FrameLayout flInputKey;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBgConfigTitle;

  @NonNull
  public final ImageView ivSetBendoverInput;

  @NonNull
  public final ImageView ivSetSquatInput;

  @NonNull
  public final ImageView ivSetStandInput;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBendoverReplace;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvPointer;

  @NonNull
  public final TextView tvPostureSetting;

  @NonNull
  public final TextView tvPushGun;

  @NonNull
  public final TextView tvReplaceClose;

  @NonNull
  public final TextView tvSetBendoverInput;

  @NonNull
  public final TextView tvSetBendoverTitle;

  @NonNull
  public final TextView tvSetSquatInput;

  @NonNull
  public final TextView tvSetSquatTitle;

  @NonNull
  public final TextView tvSetStandInput;

  @NonNull
  public final TextView tvSetStandTitle;

  @NonNull
  public final TextView tvSetTip;

  @NonNull
  public final TextView tvSquatReplace;

  @NonNull
  public final TextView tvStandReplace;

  @NonNull
  public final TextView tvWasd;

  /**
   * Stores views already resolved by the subclass. ViewDataBinding receives the component, the
   * root and the observer slot count first, and the views are then assigned in parameter order
   * with no checks.
   */
  protected ConfigDockQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSave, DockQuickPointerBinding dockQuickPointer,
      DockQuickPushGunBinding dockQuickPushGun, DockQuickWasdBinding dockQuickWasd,
      FrameLayout flInputKey, FrameLayout fragmentContainer, ImageView ivBgConfigTitle,
      ImageView ivSetBendoverInput, ImageView ivSetSquatInput, ImageView ivSetStandInput,
      View line, LinearLayout llItem, TextView tvBendoverReplace, TextView tvConfigName,
      TextView tvPointer, TextView tvPostureSetting, TextView tvPushGun, TextView tvReplaceClose,
      TextView tvSetBendoverInput, TextView tvSetBendoverTitle, TextView tvSetSquatInput,
      TextView tvSetSquatTitle, TextView tvSetStandInput, TextView tvSetStandTitle, TextView tvSetTip,
      TextView tvSquatReplace, TextView tvStandReplace, TextView tvWasd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dockQuickPointer = dockQuickPointer;
    this.dockQuickPushGun = dockQuickPushGun;
    this.dockQuickWasd = dockQuickWasd;
    this.flInputKey = flInputKey;
    this.fragmentContainer = fragmentContainer;
    this.ivBgConfigTitle = ivBgConfigTitle;
    this.ivSetBendoverInput = ivSetBendoverInput;
    this.ivSetSquatInput = ivSetSquatInput;
    this.ivSetStandInput = ivSetStandInput;
    this.line = line;
    this.llItem = llItem;
    this.tvBendoverReplace = tvBendoverReplace;
    this.tvConfigName = tvConfigName;
    this.tvPointer = tvPointer;
    this.tvPostureSetting = tvPostureSetting;
    this.tvPushGun = tvPushGun;
    this.tvReplaceClose = tvReplaceClose;
    this.tvSetBendoverInput = tvSetBendoverInput;
    this.tvSetBendoverTitle = tvSetBendoverTitle;
    this.tvSetSquatInput = tvSetSquatInput;
    this.tvSetSquatTitle = tvSetSquatTitle;
    this.tvSetStandInput = tvSetStandInput;
    this.tvSetStandTitle = tvSetStandTitle;
    this.tvSetTip = tvSetTip;
    this.tvSquatReplace = tvSquatReplace;
    this.tvStandReplace = tvStandReplace;
    this.tvWasd = tvWasd;
  }

  /**
   * Inflates config_dock_quick with the default component. With attachToRoot false, root only
   * supplies layout params and the returned view is not added to it.
   */
  @NonNull
  public static ConfigDockQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the given component straight to inflateInternal with the
   * config_dock_quick layout id.
   */
  @NonNull
  @Deprecated
  public static ConfigDockQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigDockQuickBinding>inflateInternal(inflater, R.layout.config_dock_quick, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the same as the component overload with root null and attachToRoot false.
   */
  @NonNull
  public static ConfigDockQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigDockQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigDockQuickBinding>inflateInternal(inflater, R.layout.config_dock_quick, null, false, component);
  }

  /**
   * Uses the default component to bind a view already inflated from config_dock_quick.
   */
  public static ConfigDockQuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind lookup for the config_dock_quick layout id, so the view must
   * come from that layout.
   */
  @Deprecated
  public static ConfigDockQuickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigDockQuickBinding)bind(component, view, R.layout.config_dock_quick);
  }
}
