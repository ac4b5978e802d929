package com.weltalia.module_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public class ItemAddGameBindingImpl extends ItemAddGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAddGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAddGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.weltalia.module_app.BR.appInfo == variableId) {
            setAppInfo((com.weltalia.library_base.model.AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable com.weltalia.library_base.model.AppInfo appInfo) {
        this.mAppInfo = appInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltalia.module_app.BR.appInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appInfoName = null;
        android.graphics.drawable.Drawable appInfoIcon = null;
        com.weltalia.library_base.model.AppInfo appInfo = mAppInfo;
        if ((dirtyFlags & 0x3L) != 0) {
                if (appInfo != null) {
                    appInfoName = appInfo.getName();
                    appInfoIcon = appInfo.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.weltalia.library_base.ui.binding.ViewBindingKt.bindingIcon(this.ivGameIcon, appInfoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, appInfoName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
