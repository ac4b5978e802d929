/*
 * Exposes the views of the dialog_export_macro layout, two EditTexts and five TextViews, as public
 * final fields. Static factories either inflate the layout or wrap a view that already holds it.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads end in
 * ViewDataBinding.bind, both keyed by R.layout.dialog_export_macro. The subclass supplies the
 * views it finds by id to the constructor.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class DialogExportMacroBinding extends ViewDataBinding {
  /**
   * The EditText fields give direct access to whatever the user has typed. Nothing in this binding
   * reads or writes their text.
   */
  @NonNull
  public final EditText etMacroDesc;

  @NonNull
  public final EditText etMacroName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMacroDesc;

  @NonNull
  public final TextView tvMacroName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive by position, and the subclass must pass them in this exact order. Swapping the
   * two EditTexts would still compile but would exchange the fields' views.
   */
  protected DialogExportMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMacroDesc, EditText etMacroName, TextView tvCancel, TextView tvConfirm,
      TextView tvMacroDesc, TextView tvMacroName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMacroDesc = etMacroDesc;
    this.etMacroName = etMacroName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMacroDesc = tvMacroDesc;
    this.tvMacroName = tvMacroName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogExportMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree is added to root or root
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExportMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExportMacroBinding>inflateInternal(inflater, R.layout.dialog_export_macro, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportMacroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExportMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root gets no layout parameters
    // from a container.
    return ViewDataBinding.<DialogExportMacroBinding>inflateInternal(inflater, R.layout.dialog_export_macro, null, false, component);
  }

  public static DialogExportMacroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExportMacroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_export_macro.
    return (DialogExportMacroBinding)bind(component, view, R.layout.dialog_export_macro);
  }
}
