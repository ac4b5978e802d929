/*
 * Holds typed references to the title, content and confirm text views of the dialog_android
 * layout. Instances come from inflate, which inflates the layout, or from bind, which wraps a view
 * already inflated from it. The short overloads forward to the deprecated ones with
 * DataBindingUtil's default component. The three fields are assigned once in the constructor and
 * are final after that.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

/**
 * Abstract, so a subclass reached through inflate or bind supplies the views.
 */
public abstract class DialogAndroidBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   */
  protected DialogAndroidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogAndroidBinding>inflateInternal(inflater, R.layout.dialog_android, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root view.
    return ViewDataBinding.<DialogAndroidBinding>inflateInternal(inflater, R.layout.dialog_android, null, false, component);
  }

  @NonNull
  public static DialogAndroidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAndroidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_android.
    return (DialogAndroidBinding)bind(component, view, R.layout.dialog_android);
  }
}
