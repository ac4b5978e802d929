/*
 * Holds typed references to every view and included sub-layout of the config_dock layout, so
 * callers reach them as fields instead of looking them up by id. The static inflate overloads
 * build the view tree and the binding together, while bind attaches a binding to a tree that
 * already exists; both delegate to ViewDataBinding with the config_dock layout id.
 * ConfigDockBindingImpl resolves each view from the tree and passes it into the protected
 * constructor, which fills these final fields once. The nine Dock*Binding fields are child
 * bindings: the subclass forwards invalidation, lifecycle and rebinds to them.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_configshare.R;

public abstract class ConfigDockBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clMacroSetTime;

  /**
   * First of the nine included child bindings. In ConfigDockBindingImpl they occupy binding slots
   * 2 to 10, nested in the view at slot 1 (fragmentContainer), and each is registered as a
   * contained binding so its full invalidation reaches this one.
   */
  @NonNull
  public final DockClickBinding dockClick;

  @NonNull
  public final DockMacroBinding dockMacro;

  @NonNull
  public final DockMacroClickBinding dockMacroClick;

  @NonNull
  public final DockMacroSlideBinding dockMacroSlide;

  @NonNull
  public final DockPushGunBinding dockPushGun;

  @NonNull
  public final DockRockerBinding dockRocker;

  @NonNull
  public final DockRollerBinding dockRoller;

  @NonNull
  public final DockSlideBinding dockSlide;

  @NonNull
  public final DockVisionBinding dockVision;

  /**
   * The FrameLayout at slot 1 that hosts all nine dock includes; ConfigDockBindingImpl clears its
   * tag once mapping is done.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBgConfigTitle;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivMacroDurationAdd;

  @NonNull
  public final ImageView ivMacroDurationSub;

  @NonNull
  public final ImageView ivMacroIntervalAdd;

  @NonNull
  public final ImageView ivMacroIntervalSub;

  /**
   * This class sets no range or listener on either seekbar, so any limits come from the layout or
   * from the code that uses the binding.
   */
  @NonNull
  public final AppCompatSeekBar macroDurationSeekbar;

  @NonNull
  public final AppCompatSeekBar macroIntervalSeekbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfigName;

  @NonNull
  public final TextView tvKeyReplace;

  @NonNull
  public final TextView tvMacroDuration;

  @NonNull
  public final TextView tvMacroDurationTitle;

  @NonNull
  public final TextView tvMacroInterval;

  @NonNull
  public final TextView tvMacroIntervalTitle;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * The views arrive already resolved from the layout. ViewDataBinding receives the component, the
   * root and _localFieldCount, which is the number of observer slots; ConfigDockBindingImpl passes
   * 9, one per included binding. The fields are then assigned in parameter order with no checks.
   */
  protected ConfigDockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSave, ConstraintLayout clMacroSetTime, DockClickBinding dockClick,
      DockMacroBinding dockMacro, DockMacroClickBinding dockMacroClick,
      DockMacroSlideBinding dockMacroSlide, DockPushGunBinding dockPushGun,
      DockRockerBinding dockRocker, DockRollerBinding dockRoller, DockSlideBinding dockSlide,
      DockVisionBinding dockVision, FrameLayout fragmentContainer, ImageView ivBgConfigTitle,
      ImageView ivKeyIcon, ImageView ivMacroDurationAdd, ImageView ivMacroDurationSub,
      ImageView ivMacroIntervalAdd, ImageView ivMacroIntervalSub,
      AppCompatSeekBar macroDurationSeekbar, AppCompatSeekBar macroIntervalSeekbar,
      RecyclerView recyclerView, TextView tvConfigName, TextView tvKeyReplace, TextView tvMacroDuration,
      TextView tvMacroDurationTitle, TextView tvMacroInterval, TextView tvMacroIntervalTitle,
      TextView tvTitleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clMacroSetTime = clMacroSetTime;
    this.dockClick = dockClick;
    this.dockMacro = dockMacro;
    this.dockMacroClick = dockMacroClick;
    this.dockMacroSlide = dockMacroSlide;
    this.dockPushGun = dockPushGun;
    this.dockRocker = dockRocker;
    this.dockRoller = dockRoller;
    this.dockSlide = dockSlide;
    this.dockVision = dockVision;
    this.fragmentContainer = fragmentContainer;
    this.ivBgConfigTitle = ivBgConfigTitle;
    this.ivKeyIcon = ivKeyIcon;
    this.ivMacroDurationAdd = ivMacroDurationAdd;
    this.ivMacroDurationSub = ivMacroDurationSub;
    this.ivMacroIntervalAdd = ivMacroIntervalAdd;
    this.ivMacroIntervalSub = ivMacroIntervalSub;
    this.macroDurationSeekbar = macroDurationSeekbar;
    this.macroIntervalSeekbar = macroIntervalSeekbar;
    this.recyclerView = recyclerView;
    this.tvConfigName = tvConfigName;
    this.tvKeyReplace = tvKeyReplace;
    this.tvMacroDuration = tvMacroDuration;
    this.tvMacroDurationTitle = tvMacroDurationTitle;
    this.tvMacroInterval = tvMacroInterval;
    this.tvMacroIntervalTitle = tvMacroIntervalTitle;
    this.tvTitleLeft = tvTitleLeft;
  }

  /**
   * Inflates config_dock using the default DataBindingComponent. With attachToRoot false, root
   * only supplies layout params and the returned root view is not added to it.
   */
  @NonNull
  public static ConfigDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the given component straight to inflateInternal with the config_dock
   * layout id, so every inflate path resolves the same layout.
   */
  @NonNull
  @Deprecated
  public static ConfigDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigDockBinding>inflateInternal(inflater, R.layout.config_dock, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the same as the component overload with root null and attachToRoot
   * false.
   */
  @NonNull
  public static ConfigDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigDockBinding>inflateInternal(inflater, R.layout.config_dock, null, false, component);
  }

  /**
   * Binds a view tree already inflated from config_dock, using the default component.
   */
  public static ConfigDockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind lookup for the config_dock layout id, so the view must come
   * from that layout.
   */
  @Deprecated
  public static ConfigDockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigDockBinding)bind(component, view, R.layout.config_dock);
  }
}
