package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Typed holder for the views of R.layout.dock_quick_push_gun.
 */
public abstract class DockQuickPushGunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAkBendoverAdd;

  @NonNull
  public final ImageView ivAkBendoverSub;

  @NonNull
  public final ImageView ivAkSquatAdd;

  @NonNull
  public final ImageView ivAkSquatSub;

  @NonNull
  public final ImageView ivAkStandAdd;

  @NonNull
  public final ImageView ivAkStandSub;

  @NonNull
  public final ImageView ivBendOverInput;

  @NonNull
  public final ImageView ivRifleBendoverAdd;

  @NonNull
  public final ImageView ivRifleBendoverSub;

  @NonNull
  public final ImageView ivRifleSquatAdd;

  @NonNull
  public final ImageView ivRifleSquatSub;

  @NonNull
  public final ImageView ivRifleStandAdd;

  @NonNull
  public final ImageView ivRifleStandSub;

  @NonNull
  public final ImageView ivSquatInput;

  @NonNull
  public final ImageView ivStandInput;

  @NonNull
  public final ImageView ivSubmachineBendoverAdd;

  @NonNull
  public final ImageView ivSubmachineBendoverSub;

  @NonNull
  public final ImageView ivSubmachineSquatAdd;

  @NonNull
  public final ImageView ivSubmachineSquatSub;

  @NonNull
  public final ImageView ivSubmachineStandAdd;

  @NonNull
  public final ImageView ivSubmachineStandSub;

  @NonNull
  public final TextView tvAkBendover;

  @NonNull
  public final TextView tvAkSquat;

  @NonNull
  public final TextView tvAkStand;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvRifleBendover;

  @NonNull
  public final TextView tvRifleSquat;

  @NonNull
  public final TextView tvRifleStand;

  @NonNull
  public final TextView tvSubmachineBendover;

  @NonNull
  public final TextView tvSubmachineSquat;

  @NonNull
  public final TextView tvSubmachineStand;


  protected DockQuickPushGunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAkBendoverAdd,
      ImageView ivAkBendoverSub,
      ImageView ivAkSquatAdd,
      ImageView ivAkSquatSub,
      ImageView ivAkStandAdd,
      ImageView ivAkStandSub,
      ImageView ivBendOverInput,
      ImageView ivRifleBendoverAdd,
      ImageView ivRifleBendoverSub,
      ImageView ivRifleSquatAdd,
      ImageView ivRifleSquatSub,
      ImageView ivRifleStandAdd,
      ImageView ivRifleStandSub,
      ImageView ivSquatInput,
      ImageView ivStandInput,
      ImageView ivSubmachineBendoverAdd,
      ImageView ivSubmachineBendoverSub,
      ImageView ivSubmachineSquatAdd,
      ImageView ivSubmachineSquatSub,
      ImageView ivSubmachineStandAdd,
      ImageView ivSubmachineStandSub,
      TextView tvAkBendover,
      TextView tvAkSquat,
      TextView tvAkStand,
      TextView tvReplace,
      TextView tvRifleBendover,
      TextView tvRifleSquat,
      TextView tvRifleStand,
      TextView tvSubmachineBendover,
      TextView tvSubmachineSquat,
      TextView tvSubmachineStand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAkBendoverAdd = ivAkBendoverAdd;
    this.ivAkBendoverSub = ivAkBendoverSub;
    this.ivAkSquatAdd = ivAkSquatAdd;
    this.ivAkSquatSub = ivAkSquatSub;
    this.ivAkStandAdd = ivAkStandAdd;
    this.ivAkStandSub = ivAkStandSub;
    this.ivBendOverInput = ivBendOverInput;
    this.ivRifleBendoverAdd = ivRifleBendoverAdd;
    this.ivRifleBendoverSub = ivRifleBendoverSub;
    this.ivRifleSquatAdd = ivRifleSquatAdd;
    this.ivRifleSquatSub = ivRifleSquatSub;
    this.ivRifleStandAdd = ivRifleStandAdd;
    this.ivRifleStandSub = ivRifleStandSub;
    this.ivSquatInput = ivSquatInput;
    this.ivStandInput = ivStandInput;
    this.ivSubmachineBendoverAdd = ivSubmachineBendoverAdd;
    this.ivSubmachineBendoverSub = ivSubmachineBendoverSub;
    this.ivSubmachineSquatAdd = ivSubmachineSquatAdd;
    this.ivSubmachineSquatSub = ivSubmachineSquatSub;
    this.ivSubmachineStandAdd = ivSubmachineStandAdd;
    this.ivSubmachineStandSub = ivSubmachineStandSub;
    this.tvAkBendover = tvAkBendover;
    this.tvAkSquat = tvAkSquat;
    this.tvAkStand = tvAkStand;
    this.tvReplace = tvReplace;
    this.tvRifleBendover = tvRifleBendover;
    this.tvRifleSquat = tvRifleSquat;
    this.tvRifleStand = tvRifleStand;
    this.tvSubmachineBendover = tvSubmachineBendover;
    this.tvSubmachineSquat = tvSubmachineSquat;
    this.tvSubmachineStand = tvSubmachineStand;
  }

  @NonNull
  public static DockQuickPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DockQuickPushGunBinding>inflateInternal(inflater, R.layout.dock_quick_push_gun, root, attachToRoot, component);
  }

  @NonNull
  public static DockQuickPushGunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DockQuickPushGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DockQuickPushGunBinding>inflateInternal(inflater, R.layout.dock_quick_push_gun, null, false, component);
  }

  public static DockQuickPushGunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DockQuickPushGunBinding bind(@NonNull View view, @Nullable Object component) {
    return (DockQuickPushGunBinding)bind(component, view, R.layout.dock_quick_push_gun);
  }
}
