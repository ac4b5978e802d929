package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltalia.library_base.ui.weidget.CircleIndicatorView;
import com.weltalia.library_base.ui.weidget.ViewPager2Container;
import com.weltalia.module_app.R;
import com.weltalia.module_app.ui.MainViewModel;

/**
 * Typed view handles for the device_fragment layout, plus the single bindable variable
 * mainViewModel; the concrete subclass evaluates the expressions.
 */
public abstract class DeviceFragmentBinding extends ViewDataBinding {
  @Bindable
  protected MainViewModel mMainViewModel;

  public final ConstraintLayout clActive;

  public final ConstraintLayout clNotic;

  public final CircleIndicatorView indicator;

  public final RecyclerView recyclerView;

  public final TextView tvActiveDesc;

  public final TextView tvActiveGo;

  public final TextView tvAdd;

  public final TextView tvAddGame;

  public final AppCompatTextView tvDebug;

  public final TextView tvMyGame;

  public final TextView tvNoticDesc;

  public final TextView tvNoticTitle;

  public final TextView tvTitle;

  public final ViewPager2 viewPager;

  public final ViewPager2Container viewPagerContainer;

  protected DeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActive, ConstraintLayout clNotic, CircleIndicatorView indicator,
      RecyclerView recyclerView, TextView tvActiveDesc, TextView tvActiveGo, TextView tvAdd,
      TextView tvAddGame, AppCompatTextView tvDebug, TextView tvMyGame, TextView tvNoticDesc,
      TextView tvNoticTitle, TextView tvTitle, ViewPager2 viewPager,
      ViewPager2Container viewPagerContainer) {
    // _localFieldCount is how many observable slots the subclass may register;
    // DeviceFragmentBindingImpl passes 2, one per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.clActive = clActive;
    this.clNotic = clNotic;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.tvActiveDesc = tvActiveDesc;
    this.tvActiveGo = tvActiveGo;
    this.tvAdd = tvAdd;
    this.tvAddGame = tvAddGame;
    this.tvDebug = tvDebug;
    this.tvMyGame = tvMyGame;
    this.tvNoticDesc = tvNoticDesc;
    this.tvNoticTitle = tvNoticTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
  }

  /**
   * Implementations must mark the variable dirty and request a rebind; only assigning
   * mMainViewModel would leave the views stale.
   */
  public abstract void setMainViewModel(MainViewModel mainViewModel);

  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public static DeviceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_fragment, root, attachToRoot, component);
  }

  public static DeviceFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // There is no parent here, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DeviceFragmentBinding>inflateInternal(inflater, R.layout.device_fragment, null, false, component);
  }

  public static DeviceFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFragmentBinding bind(View view, Object component) {
    // The view must come from the device_fragment layout, because the binding is resolved by that
    // layout id.
    return (DeviceFragmentBinding)bind(component, view, R.layout.device_fragment);
  }
}
