/*
 * Declares the typed binding for the item_import_config layout. It exposes the layout's single
 * CheckBox and the bound ConfigItem, and leaves setConfigItem to the concrete subclass that writes
 * the views. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with this layout id. When no component is passed, they use DataBindingUtil's default
 * component.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;
import com.weltalia.module_configshare.model.ConfigItem;

public abstract class ItemImportConfigBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbCheck;
    @Bindable
    protected ConfigItem mConfigItem;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the subclass
     * passes 0.
     */
    protected ItemImportConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
    }

    public abstract void setConfigItem(@Nullable ConfigItem configItem);

    @Nullable
    public ConfigItem getConfigItem() {
        return mConfigItem;
    }

    /**
     * With attachToRoot false the parent only supplies layout params, and the caller adds the view
     * itself, as a RecyclerView adapter needs.
     */
    @NonNull
    public static ItemImportConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImportConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemImportConfigBinding>inflateInternal(inflater, R.layout.item_import_config, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not applied.
     */
    @NonNull
    public static ItemImportConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImportConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemImportConfigBinding>inflateInternal(inflater, R.layout.item_import_config, null, false, component);
    }

    /**
     * Expects a view inflated from item_import_config, and wraps it in a binding instead of
     * inflating a new one.
     */
    @NonNull
    public static ItemImportConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImportConfigBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemImportConfigBinding)bind(component, view, R.layout.item_import_config);
    }
}
