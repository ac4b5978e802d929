/*
 * Gives typed access to the views of the fast_config_swipe_screen layout: a root ConstraintLayout,
 * eight RadioButtons named for directions, two ImageViews on either side of a speed seek bar, and
 * five TextViews. Callers get an instance from inflate, which builds a new view tree from the
 * layout, or from bind, which wraps a tree already inflated from it. Either way a concrete
 * subclass looks up the views and passes them to the protected constructor. The overloads without
 * a component argument forward to the deprecated ones with DataBindingUtil's default component, so
 * each pair ends in the same library call.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Abstract so the view lookup lives in a subclass, while other code reads only the final fields
 * declared here.
 */
public abstract class FastConfigSwipeScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fastConfigSwipeScreen1;

  @NonNull
  public final RadioButton fastconfigSwipescreenDown;

  @NonNull
  public final RadioButton fastconfigSwipescreenLeft;

  @NonNull
  public final RadioButton fastconfigSwipescreenLeftdown;

  @NonNull
  public final RadioButton fastconfigSwipescreenLeftup;

  @NonNull
  public final RadioButton fastconfigSwipescreenRight;

  @NonNull
  public final RadioButton fastconfigSwipescreenRightdown;

  @NonNull
  public final RadioButton fastconfigSwipescreenRightup;

  @NonNull
  public final RadioButton fastconfigSwipescreenUp;

  @NonNull
  public final ImageView ivSwipescreenSpeedAdd;

  @NonNull
  public final ImageView ivSwipescreenSpeedSub;

  @NonNull
  public final AppCompatSeekBar swipescreenSpeedSeekbar;

  @NonNull
  public final TextView tvFastconfigSwipescreen;

  @NonNull
  public final TextView tvSwipescreenDesc;

  @NonNull
  public final TextView tvSwipescreenDescTitle;

  @NonNull
  public final TextView tvSwipescreenRadius;

  @NonNull
  public final TextView tvSwipescreenRadiusTitle;

  /**
   * Takes the views in the same order as the fields and stores each exactly once; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FastConfigSwipeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fastConfigSwipeScreen1, RadioButton fastconfigSwipescreenDown,
      RadioButton fastconfigSwipescreenLeft, RadioButton fastconfigSwipescreenLeftdown,
      RadioButton fastconfigSwipescreenLeftup, RadioButton fastconfigSwipescreenRight,
      RadioButton fastconfigSwipescreenRightdown, RadioButton fastconfigSwipescreenRightup,
      RadioButton fastconfigSwipescreenUp, ImageView ivSwipescreenSpeedAdd,
      ImageView ivSwipescreenSpeedSub, AppCompatSeekBar swipescreenSpeedSeekbar,
      TextView tvFastconfigSwipescreen, TextView tvSwipescreenDesc, TextView tvSwipescreenDescTitle,
      TextView tvSwipescreenRadius, TextView tvSwipescreenRadiusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastConfigSwipeScreen1 = fastConfigSwipeScreen1;
    this.fastconfigSwipescreenDown = fastconfigSwipescreenDown;
    this.fastconfigSwipescreenLeft = fastconfigSwipescreenLeft;
    this.fastconfigSwipescreenLeftdown = fastconfigSwipescreenLeftdown;
    this.fastconfigSwipescreenLeftup = fastconfigSwipescreenLeftup;
    this.fastconfigSwipescreenRight = fastconfigSwipescreenRight;
    this.fastconfigSwipescreenRightdown = fastconfigSwipescreenRightdown;
    this.fastconfigSwipescreenRightup = fastconfigSwipescreenRightup;
    this.fastconfigSwipescreenUp = fastconfigSwipescreenUp;
    this.ivSwipescreenSpeedAdd = ivSwipescreenSpeedAdd;
    this.ivSwipescreenSpeedSub = ivSwipescreenSpeedSub;
    this.swipescreenSpeedSeekbar = swipescreenSpeedSeekbar;
    this.tvFastconfigSwipescreen = tvFastconfigSwipescreen;
    this.tvSwipescreenDesc = tvSwipescreenDesc;
    this.tvSwipescreenDescTitle = tvSwipescreenDescTitle;
    this.tvSwipescreenRadius = tvSwipescreenRadius;
    this.tvSwipescreenRadiusTitle = tvSwipescreenRadiusTitle;
  }

  /**
   * Under the usual LayoutInflater rules, attachToRoot true adds the new tree to root, while false
   * uses root only to build the layout parameters of the tree's top view.
   */
  @NonNull
  public static FastConfigSwipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigSwipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this class to its XML; inflateInternal returns the binding, and
    // the view tree is reached through it.
    return ViewDataBinding.<FastConfigSwipeScreenBinding>inflateInternal(inflater, R.layout.fast_config_swipe_screen, root, attachToRoot, component);
  }

  /**
   * Forwards with the default component, and the tree comes back with no parent.
   */
  @NonNull
  public static FastConfigSwipeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigSwipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout_ attributes on the XML's top element
    // are not applied until the view is added to a parent.
    return ViewDataBinding.<FastConfigSwipeScreenBinding>inflateInternal(inflater, R.layout.fast_config_swipe_screen, null, false, component);
  }

  /**
   * Use this for a view tree that already exists; it is expected to have been inflated from
   * fast_config_swipe_screen.
   */
  public static FastConfigSwipeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastConfigSwipeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind building the binding that belongs to this layout id.
    return (FastConfigSwipeScreenBinding)bind(component, view, R.layout.fast_config_swipe_screen);
  }
}
