/*
 * Gives typed access to the back ImageView and the title TextView of the newbie_guide_fragment
 * layout. Callers get it either by inflating that layout or by binding a view tree that is already
 * inflated. The short inflate and bind overloads pass DataBindingUtil's default component to the
 * longer overloads, which call ViewDataBinding with R.layout.newbie_guide_fragment.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public abstract class NewbieGuideFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Hands the component, root view and local field count to ViewDataBinding, then stores both
   * views in final fields that stay fixed for this binding's life.
   */
  protected NewbieGuideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent; when false, parent only
   * supplies layout params.
   */
  @NonNull
  public static NewbieGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewbieGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewbieGuideFragmentBinding>inflateInternal(inflater, R.layout.newbie_guide_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static NewbieGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static NewbieGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewbieGuideFragmentBinding>inflateInternal(inflater, R.layout.newbie_guide_fragment, null, false, component);
  }

  @NonNull
  public static NewbieGuideFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if view is the root of a newbie_guide_fragment layout.
   */
  @Deprecated
  @NonNull
  public static NewbieGuideFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewbieGuideFragmentBinding)bind(component, view, R.layout.newbie_guide_fragment);
  }
}
