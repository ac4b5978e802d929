/*
 * Abstract binding for the activity_user_setting layout that exposes its FragmentContainerView and
 * provides static factories to inflate or bind the layout. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated Object-typed overloads. Those
 * overloads call into ViewDataBinding, which does the actual inflation or binding.
 */
package com.weltalia.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.weltalia.module_login.R;

public abstract class ActivityUserSettingBinding extends ViewDataBinding {
  /**
   * Final reference to the layout's FragmentContainerView, assigned once in the constructor and
   * non-null per its annotation.
   */
  @NonNull
  public final FragmentContainerView navHostSettingFragment;

  /**
   * Protected so that only subclasses construct it; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostSettingFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostSettingFragment = navHostSettingFragment;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.activity_user_setting; with attachToRoot true the new view is added
    // to root, and with false root only supplies layout parameters.
    return ViewDataBinding.<ActivityUserSettingBinding>inflateInternal(inflater, R.layout.activity_user_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityUserSettingBinding>inflateInternal(inflater, R.layout.activity_user_setting, null, false, component);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the layout through the registered mappers, such as
    // DataBinderMapperImpl, which check the root tag; the result is then cast to this type.
    return (ActivityUserSettingBinding)bind(component, view, R.layout.activity_user_setting);
  }
}
