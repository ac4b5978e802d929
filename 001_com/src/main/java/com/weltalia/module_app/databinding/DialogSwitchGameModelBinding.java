/*
 * Exposes the views of the dialog_switch_game_model layout, which offers three choices each paired
 * with a RadioButton: cable, direct and mapping. Three ConstraintLayout Groups, one per choice,
 * let a caller show or hide the related views together. Left-hand and right-hand text views and
 * two separator views sit alongside cancel, confirm and title labels. Instances come from the
 * inflate overloads through ViewDataBinding.inflateInternal, or from bind on an already inflated
 * root. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public abstract class DialogSwitchGameModelBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * groupCable's visibility changes all of its members at once.
   */
  @NonNull
  public final Group groupCable;

  @NonNull
  public final Group groupDirect;

  @NonNull
  public final Group groupMapping;

  @NonNull
  public final View lineLeftHand;

  @NonNull
  public final View lineMapping;

  /**
   * The three RadioButtons rbGameCable, rbGameDirect and rbGameMapping are separate fields;
   * nothing here ties their checked states to one another.
   */
  @NonNull
  public final RadioButton rbGameCable;

  @NonNull
  public final RadioButton rbGameDirect;

  @NonNull
  public final RadioButton rbGameMapping;

  @NonNull
  public final TextView tvCableDesc;

  @NonNull
  public final TextView tvCablePlay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLeftHand;

  @NonNull
  public final TextView tvLeftHandDesc;

  @NonNull
  public final TextView tvRightHandDesc;

  @NonNull
  public final TextView tvRightHands;

  @NonNull
  public final TextView tvTitle;

  /**
   * Seventeen positional view parameters, eight of them TextView, so the subclass must pass the
   * views in exactly this order; a swap compiles and silently mislabels fields.
   */
  protected DialogSwitchGameModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupCable, Group groupDirect, Group groupMapping, View lineLeftHand,
      View lineMapping, RadioButton rbGameCable, RadioButton rbGameDirect, RadioButton rbGameMapping,
      TextView tvCableDesc, TextView tvCablePlay, TextView tvCancel, TextView tvConfirm,
      TextView tvLeftHand, TextView tvLeftHandDesc, TextView tvRightHandDesc, TextView tvRightHands,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCable = groupCable;
    this.groupDirect = groupDirect;
    this.groupMapping = groupMapping;
    this.lineLeftHand = lineLeftHand;
    this.lineMapping = lineMapping;
    this.rbGameCable = rbGameCable;
    this.rbGameDirect = rbGameDirect;
    this.rbGameMapping = rbGameMapping;
    this.tvCableDesc = tvCableDesc;
    this.tvCablePlay = tvCablePlay;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLeftHand = tvLeftHand;
    this.tvLeftHandDesc = tvLeftHandDesc;
    this.tvRightHandDesc = tvRightHandDesc;
    this.tvRightHands = tvRightHands;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static DialogSwitchGameModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the three-argument overload calls this with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DialogSwitchGameModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchGameModelBinding>inflateInternal(inflater, R.layout.dialog_switch_game_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static DialogSwitchGameModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchGameModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchGameModelBinding>inflateInternal(inflater, R.layout.dialog_switch_game_model, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_switch_game_model layout; the lookup result
   * is cast to this type.
   */
  public static DialogSwitchGameModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchGameModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSwitchGameModelBinding)bind(component, view, R.layout.dialog_switch_game_model);
  }
}
