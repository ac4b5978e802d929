/*
 * Holds typed references to the views of the activity_my_config layout and to the bound
 * MyConfigViewModel, and offers static inflate and bind entry points that all pass that layout
 * resource to ViewDataBinding. The constructor assigns each public view field once from the
 * concrete subclass, so callers can attach click listeners and adapters directly to those fields.
 * The view model is kept in mConfigViewModel, but storing it and refreshing the views are left to
 * the abstract setConfigViewModel, which the subclass implements.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_configshare.MyConfigViewModel;
import com.weltalia.module_configshare.R;

/**
 * Abstract so that a layout-specific subclass supplies the view lookup and the rules that turn
 * view model state into view properties.
 */
public abstract class ActivityMyConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocal;

  @NonNull
  public final ImageView ivRemote;

  @NonNull
  public final LinearLayout llLocalConfig;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRemoteConfig;

  @NonNull
  public final RecyclerView rvConfigLocal;

  @NonNull
  public final RecyclerView rvConfigRemote;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalAll;

  @NonNull
  public final TextView tvLocalCancel;

  @NonNull
  public final TextView tvLocalDel;

  @NonNull
  public final TextView tvLocalEdit;

  @NonNull
  public final TextView tvLocalShare;

  @NonNull
  public final TextView tvLocalUpload;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvRemoteAll;

  @NonNull
  public final TextView tvRemoteCancel;

  @NonNull
  public final TextView tvRemoteDel;

  @NonNull
  public final TextView tvRemoteDownload;

  @NonNull
  public final TextView tvRemoteEdit;

  @NonNull
  public final TextView tvRemoteShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Marked Bindable so that notifyPropertyChanged on the configViewModel id reaches observers of
   * this binding; the subclass setter writes it.
   */
  @Bindable
  protected MyConfigViewModel mConfigViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The subclass passes
   * the views in the order of these parameters, so reordering either list would put the wrong view
   * behind a field.
   */
  protected ActivityMyConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, ImageView ivBack, ImageView ivLocal, ImageView ivRemote,
      LinearLayout llLocalConfig, LinearLayout llNotice, LinearLayout llRemoteConfig,
      RecyclerView rvConfigLocal, RecyclerView rvConfigRemote, RecyclerView rvGameList,
      TextView tvImport, TextView tvLocal, TextView tvLocalAll, TextView tvLocalCancel,
      TextView tvLocalDel, TextView tvLocalEdit, TextView tvLocalShare, TextView tvLocalUpload,
      TextView tvNotice, TextView tvRemote, TextView tvRemoteAll, TextView tvRemoteCancel,
      TextView tvRemoteDel, TextView tvRemoteDownload, TextView tvRemoteEdit, TextView tvRemoteShare,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivLocal = ivLocal;
    this.ivRemote = ivRemote;
    this.llLocalConfig = llLocalConfig;
    this.llNotice = llNotice;
    this.llRemoteConfig = llRemoteConfig;
    this.rvConfigLocal = rvConfigLocal;
    this.rvConfigRemote = rvConfigRemote;
    this.rvGameList = rvGameList;
    this.tvImport = tvImport;
    this.tvLocal = tvLocal;
    this.tvLocalAll = tvLocalAll;
    this.tvLocalCancel = tvLocalCancel;
    this.tvLocalDel = tvLocalDel;
    this.tvLocalEdit = tvLocalEdit;
    this.tvLocalShare = tvLocalShare;
    this.tvLocalUpload = tvLocalUpload;
    this.tvNotice = tvNotice;
    this.tvRemote = tvRemote;
    this.tvRemoteAll = tvRemoteAll;
    this.tvRemoteCancel = tvRemoteCancel;
    this.tvRemoteDel = tvRemoteDel;
    this.tvRemoteDownload = tvRemoteDownload;
    this.tvRemoteEdit = tvRemoteEdit;
    this.tvRemoteShare = tvRemoteShare;
    this.tvTitle = tvTitle;
  }

  /**
   * The annotation allows null; the subclass decides what the views show when no model is set.
   */
  public abstract void setConfigViewModel(@Nullable MyConfigViewModel viewModel);

  @Nullable
  public MyConfigViewModel getConfigViewModel() {
    return mConfigViewModel;
  }

  /**
   * Uses the default component held by DataBindingUtil, which may be null, and forwards to the
   * four-argument overload.
   */
  @NonNull
  public static ActivityMyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_my_config and returns the binding for its root;
    // when attachToParent is true the root is added to parent, otherwise parent only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMyConfigBinding>inflateInternal(inflater, R.layout.activity_my_config, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container until the caller attaches it.
   */
  @NonNull
  public static ActivityMyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyConfigBinding>inflateInternal(inflater, R.layout.activity_my_config, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of activity_my_config, because the
   * cast in the next overload assumes that layout.
   */
  public static ActivityMyConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyConfigBinding)bind(component, view, R.layout.activity_my_config);
  }
}
