/*
 * Gives access to the dialog_id_cover layout through static factories that either inflate it or
 * wrap a view that already holds it. Both paths are keyed by R.layout.dialog_id_cover, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given. The class declares no
 * view fields, so only the root, reached through the base class, is available to callers.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DialogIdCoverBinding extends ViewDataBinding {
  /**
   * With no view parameters, the constructor only forwards the component, root and observed-field
   * count to the base class.
   */
  protected DialogIdCoverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogIdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<DialogIdCoverBinding>inflateInternal(inflater, R.layout.dialog_id_cover, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIdCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<DialogIdCoverBinding>inflateInternal(inflater, R.layout.dialog_id_cover, null, false, component);
  }

  public static DialogIdCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIdCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_id_cover.
    return (DialogIdCoverBinding)bind(component, view, R.layout.dialog_id_cover);
  }
}
