/*
 * Exposes the views of device_page_fragment together with a bindable MainViewModel that the
 * layout's expressions read. Callers get an instance from inflate or bind, then pass the model to
 * setMainViewModel. The subclass implementation of that setter stores the model in mMainViewModel
 * and schedules a rebind that refreshes the views. getMainViewModel returns the stored reference,
 * which is null until a model is set.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;
import com.weltalia.module_app.ui.MainViewModel;

/**
 * The six public fields cover the TextViews that have ids. Views bound without an id are held
 * privately by the subclass.
 */
public abstract class DevicePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutDevice;

  @NonNull
  public final TextView tvDiscoverDevice;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * The view arguments arrive in a fixed order that the subclass must match when it picks entries
   * from its mapped bindings array.
   */
  protected DevicePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutDevice, TextView tvDiscoverDevice, TextView tvModel, TextView tvModelTitle,
      TextView tvName, TextView tvNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutDevice = tvAboutDevice;
    this.tvDiscoverDevice = tvDiscoverDevice;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Abstract so the implementation can also mark its dirty flags and request a rebind. Passing
   * null makes the next rebind clear the texts and show the disconnected state.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static DevicePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DevicePageFragmentBinding>inflateInternal(inflater, R.layout.device_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DevicePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DevicePageFragmentBinding>inflateInternal(inflater, R.layout.device_page_fragment, null, false, component);
  }

  @NonNull
  public static DevicePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from device_page_fragment.
    return (DevicePageFragmentBinding)bind(component, view, R.layout.device_page_fragment);
  }
}
