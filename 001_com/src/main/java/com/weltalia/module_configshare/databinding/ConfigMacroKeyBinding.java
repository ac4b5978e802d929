/*
 * Declares typed view references for the macro key layout, plus the static factories that inflate
 * or bind it. Every field is final and is set once by the protected constructor, which a concrete
 * subclass calls with the views it has located. Two of these fields are nested bindings for
 * included layouts rather than plain views. The inflate and bind overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which
 * pass R.layout.config_macro_key to ViewDataBinding.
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

/**
 * Abstract because ViewDataBinding's rebinding methods are left to a subclass, so callers obtain
 * instances from inflate or bind rather than with new.
 */
public abstract class ConfigMacroKeyBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnSave;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMacroSetTime;
    @NonNull
    public final android.view.View fastConfigGeneralClick;
    /**
     * A nested binding for an included layout, not a View; its own views are reached through its
     * fields.
     */
    @NonNull
    public final com.weltalia.module_configshare.databinding.FastConfigRockerRelationBinding fastConfigRockerRelation;
    @NonNull
    public final android.view.View fastConfigRockerRelationHelp;
    /**
     * Also a nested binding, kept alongside the plain views so callers can reach the swipe-screen
     * layout's views.
     */
    @NonNull
    public final com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBinding fastConfigSwipeScreen;
    @NonNull
    public final android.widget.FrameLayout flFastconfigRockrelationHelp;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.ImageView ivBgConfigTitle;
    @NonNull
    public final android.widget.ImageView ivKeyIcon;
    @NonNull
    public final android.widget.ImageView ivMacroDurationAdd;
    @NonNull
    public final android.widget.ImageView ivMacroDurationSub;
    @NonNull
    public final android.widget.ImageView ivMacroIntervalAdd;
    @NonNull
    public final android.widget.ImageView ivMacroIntervalSub;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar macroDurationSeekbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar macroIntervalSeekbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvConfigName;
    @NonNull
    public final android.widget.TextView tvMacroDuration;
    @NonNull
    public final android.widget.TextView tvMacroDurationTitle;
    @NonNull
    public final android.widget.TextView tvMacroInterval;
    @NonNull
    public final android.widget.TextView tvMacroIntervalTitle;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks and is handed
     * straight to ViewDataBinding. The remaining arguments are stored in declaration order, so a
     * subclass must pass them in exactly this order.
     */
    protected ConfigMacroKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView btnSave
        , androidx.constraintlayout.widget.ConstraintLayout clMacroSetTime
        , android.view.View fastConfigGeneralClick
        , com.weltalia.module_configshare.databinding.FastConfigRockerRelationBinding fastConfigRockerRelation
        , android.view.View fastConfigRockerRelationHelp
        , com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBinding fastConfigSwipeScreen
        , android.widget.FrameLayout flFastconfigRockrelationHelp
        , android.widget.FrameLayout fragmentContainer
        , android.widget.ImageView ivBgConfigTitle
        , android.widget.ImageView ivKeyIcon
        , android.widget.ImageView ivMacroDurationAdd
        , android.widget.ImageView ivMacroDurationSub
        , android.widget.ImageView ivMacroIntervalAdd
        , android.widget.ImageView ivMacroIntervalSub
        , androidx.appcompat.widget.AppCompatSeekBar macroDurationSeekbar
        , androidx.appcompat.widget.AppCompatSeekBar macroIntervalSeekbar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvConfigName
        , android.widget.TextView tvMacroDuration
        , android.widget.TextView tvMacroDurationTitle
        , android.widget.TextView tvMacroInterval
        , android.widget.TextView tvMacroIntervalTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.clMacroSetTime = clMacroSetTime;
        this.fastConfigGeneralClick = fastConfigGeneralClick;
        this.fastConfigRockerRelation = fastConfigRockerRelation;
        this.fastConfigRockerRelationHelp = fastConfigRockerRelationHelp;
        this.fastConfigSwipeScreen = fastConfigSwipeScreen;
        this.flFastconfigRockrelationHelp = flFastconfigRockrelationHelp;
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
        this.tvMacroDuration = tvMacroDuration;
        this.tvMacroDurationTitle = tvMacroDurationTitle;
        this.tvMacroInterval = tvMacroInterval;
        this.tvMacroIntervalTitle = tvMacroIntervalTitle;
    }

    /**
     * Inflates with the default component. When root is non-null it supplies layout parameters,
     * and if attachToRoot is also true the inflated view is added to it.
     */
    @NonNull
    public static ConfigMacroKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes the component directly. inflateInternal inflates
     * R.layout.config_macro_key and returns the binding for the new view.
     */
    @NonNull
    @Deprecated
    public static ConfigMacroKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ConfigMacroKeyBinding>inflateInternal(inflater, R.layout.config_macro_key, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent: the next overload passes null and false, so the view is not
     * attached anywhere.
     */
    @NonNull
    public static ConfigMacroKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigMacroKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ConfigMacroKeyBinding>inflateInternal(inflater, R.layout.config_macro_key, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ConfigMacroKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is needed because the base bind returns a ViewDataBinding; the layout id passed
     * along is R.layout.config_macro_key.
     */
    @NonNull
    @Deprecated
    public static ConfigMacroKeyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ConfigMacroKeyBinding)bind(bindingComponent, view, R.layout.config_macro_key);
    }
}
