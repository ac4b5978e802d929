/*
 * Gives typed access to the views of the dialog_add_game layout: a close icon, a RecyclerView and
 * two text views. Instances come from the static inflate methods, which inflate the layout, or
 * from bind, which wraps an already inflated view of that layout. The non-deprecated overloads
 * forward with DataBindingUtil's default component. The fields are set once in the constructor and
 * are final after that.
 */
package com.weltalia.module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalia.module_app.R;

/**
 * Abstract, so the concrete instance comes from a subclass reached through inflate or bind.
 */
public abstract class DialogAddGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * The list view is exposed as is, and the caller must set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvAddGame;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   */
  protected DialogAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvAddGame, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvAddGame = rvAddGame;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<DialogAddGameBinding>inflateInternal(inflater, R.layout.dialog_add_game, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<DialogAddGameBinding>inflateInternal(inflater, R.layout.dialog_add_game, null, false, component);
  }

  @NonNull
  public static DialogAddGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_add_game.
    return (DialogAddGameBinding)bind(component, view, R.layout.dialog_add_game);
  }
}
