/*
 * Gives typed access to the back ImageView, RecyclerView, experience TextView and title TextView
 * of the ota_list_fragment layout. Callers get it either by inflating that layout or by binding a
 * view tree that is already inflated. The short overloads take DataBindingUtil's default component
 * and forward to the longer overloads, which pass R.layout.ota_list_fragment to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_app.R;

public abstract class OtaListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * The list view; its adapter and layout manager are not set here, so the caller must supply
   * both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvTitle;

  /**
   * Hands the component, root view and local field count to the superclass, then fixes the four
   * view references for the binding's lifetime.
   */
  protected OtaListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, TextView tvExperience, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvExperience = tvExperience;
    this.tvTitle = tvTitle;
  }

  /**
   * If attachToParent is true, the inflated root is added to parent; otherwise parent only shapes
   * the layout params.
   */
  @NonNull
  public static OtaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<OtaListFragmentBinding>inflateInternal(inflater, R.layout.ota_list_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static OtaListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and no attaching, the returned root is detached and the caller must place
   * it in a container.
   */
  @Deprecated
  @NonNull
  public static OtaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtaListFragmentBinding>inflateInternal(inflater, R.layout.ota_list_fragment, null, false, component);
  }

  @NonNull
  public static OtaListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated ota_list_fragment layout.
   */
  @Deprecated
  @NonNull
  public static OtaListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtaListFragmentBinding)bind(component, view, R.layout.ota_list_fragment);
  }
}
