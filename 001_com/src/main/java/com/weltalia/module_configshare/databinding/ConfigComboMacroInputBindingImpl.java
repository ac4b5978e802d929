/*
 * Fills ConfigComboMacroInputBinding with the views found by id and tracks only whether a first
 * pass has run, because the layout binds no expressions. The constructor maps fourteen slots, with
 * slot 0 as the root and slots 1 to 13 taken from the id map, then marks itself dirty.
 * executeBindings only clears that flag, so after one pass hasPendingBindings returns false until
 * invalidateAll is called again.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class ConfigComboMacroInputBindingImpl extends ConfigComboMacroInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the constructor below; for example,
        // tv_confirm at 13 feeds tvConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_combo_macro_coordinate, 2);
        sViewsWithIds.put(R.id.tv_input_title, 3);
        sViewsWithIds.put(R.id.tv_input, 4);
        sViewsWithIds.put(R.id.iv_skill_1, 5);
        sViewsWithIds.put(R.id.iv_skill_2, 6);
        sViewsWithIds.put(R.id.iv_skill_3, 7);
        sViewsWithIds.put(R.id.iv_skill_4, 8);
        sViewsWithIds.put(R.id.iv_skill_attack, 9);
        sViewsWithIds.put(R.id.iv_skill_blink, 10);
        sViewsWithIds.put(R.id.iv_skill_delete, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
        sViewsWithIds.put(R.id.tv_confirm, 13);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigComboMacroInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 means no observable is registered, so onFieldChange below has nothing to
     * react to.
     */
    private ConfigComboMacroInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that located the root during mapBindings; setRootTag then stores this
        // binding on the root.
        this.configComboMacroInput1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps hasPendingBindings consistent across threads;
        // no views are updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
