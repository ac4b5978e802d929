/*
 * Binds a ConfigItem to an import row made of a root ConstraintLayout and one CheckBox. The item's
 * name becomes the CheckBox text and its check flag becomes the checked state. setConfigItem
 * raises bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind. executeBindings then
 * takes and clears the flags under the lock and writes both values. The constructor ends with
 * invalidateAll, so the CheckBox is set on the first pass even before an item is bound.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.BR;

public class ItemImportConfigBindingImpl extends ItemImportConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout is held here because the parent class exposes only the CheckBox.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemImportConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled by binding tag: 0 for the root layout and 1 for the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImportConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.cbCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies both 0x3 checks in executeBindings, forcing a full write.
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
        // Only the configItem id is handled; any other id returns false.
        if (BR.configItem == variableId) {
            setConfigItem((com.weltalia.module_configshare.model.ConfigItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigItem(@Nullable com.weltalia.module_configshare.model.ConfigItem ConfigItem) {
        // The item is stored before the flag is raised, so the pending pass reads it; null is
        // allowed.
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so edits to an item's fields reach the row only
        // through a new setConfigItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock lets a concurrent setter raise a fresh bit for a later pass
        // instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalia.module_configshare.model.ConfigItem configItem = mConfigItem;
        java.lang.String configItemName = null;
        boolean configItemCheck = false;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null item leaves the name null and check false, so the CheckBox is
                    // unchecked and its text is set from null.
                    if (configItem != null) {
                        // read configItem.name
                        configItemName = configItem.getName();
                        // read configItem.check
                        configItemCheck = configItem.isCheck();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One CheckBox carries both the checked state and the label, so both writes target
            // cbCheck.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCheck, configItemCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbCheck, configItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configItem
        flag 1 (0x2L): null
    flag mapping end*/
}
