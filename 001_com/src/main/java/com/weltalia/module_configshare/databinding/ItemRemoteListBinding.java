/*
 * Declares the typed binding for the item_remote_list layout. It holds the row's CheckBox, root
 * ConstraintLayout, three TextViews and a divider View, together with the bound ConfigItem.
 * setConfigItem is left to the concrete subclass, which writes the item into the views. The static
 * inflate and bind overloads resolve this layout id through ViewDataBinding and use
 * DataBindingUtil's default component when none is given.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;
import com.weltalia.module_configshare.model.ConfigItem;

public abstract class ItemRemoteListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbConfig;
    /**
     * Holds the row's root ConstraintLayout, which the subclass maps from slot 0.
     */
    @NonNull
    public final ConstraintLayout cbConfigItem;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvKeyType;
    @NonNull
    public final TextView tvTitle;
    /**
     * The divider is found by id instead of by binding tag, and no binding expression writes to
     * it.
     */
    @NonNull
    public final View viewLine;
    /**
     * This is the latest bound item, and getConfigItem returns it even before executeBindings has
     * copied it into the views.
     */
    @Bindable
    protected ConfigItem mConfigItem;

    /**
     * The parameter order must match the casts in the subclass constructor, or views land in the
     * wrong fields.
     */
    protected ItemRemoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbConfig, ConstraintLayout cbConfigItem, TextView tvDesc, TextView tvKeyType,
        TextView tvTitle, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbConfig = cbConfig;
        this.cbConfigItem = cbConfigItem;
        this.tvDesc = tvDesc;
        this.tvKeyType = tvKeyType;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    public abstract void setConfigItem(@Nullable ConfigItem configItem);

    @Nullable
    public ConfigItem getConfigItem() {
        return mConfigItem;
    }

    /**
     * With attachToRoot false the parent supplies layout params only, and the caller adds the
     * view.
     */
    @NonNull
    public static ItemRemoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRemoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRemoteListBinding>inflateInternal(inflater, R.layout.item_remote_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not applied.
     */
    @NonNull
    public static ItemRemoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRemoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemRemoteListBinding>inflateInternal(inflater, R.layout.item_remote_list, null, false, component);
    }

    /**
     * Expects a view inflated from item_remote_list, and wraps it in a binding instead of
     * inflating a new one.
     */
    @NonNull
    public static ItemRemoteListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRemoteListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRemoteListBinding)bind(component, view, R.layout.item_remote_list);
    }
}
