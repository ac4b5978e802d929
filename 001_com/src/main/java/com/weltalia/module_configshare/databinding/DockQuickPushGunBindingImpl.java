package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

/**
 * Binding of R.layout.dock_quick_push_gun, in the form of the other Impl classes: no variables, the views
 * are found by id.
 */
public class DockQuickPushGunBindingImpl extends DockQuickPushGunBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_ak_bendover_add, 1);
        sViewsWithIds.put(R.id.iv_ak_bendover_sub, 2);
        sViewsWithIds.put(R.id.iv_ak_squat_add, 3);
        sViewsWithIds.put(R.id.iv_ak_squat_sub, 4);
        sViewsWithIds.put(R.id.iv_ak_stand_add, 5);
        sViewsWithIds.put(R.id.iv_ak_stand_sub, 6);
        sViewsWithIds.put(R.id.iv_bend_over_input, 7);
        sViewsWithIds.put(R.id.iv_rifle_bendover_add, 8);
        sViewsWithIds.put(R.id.iv_rifle_bendover_sub, 9);
        sViewsWithIds.put(R.id.iv_rifle_squat_add, 10);
        sViewsWithIds.put(R.id.iv_rifle_squat_sub, 11);
        sViewsWithIds.put(R.id.iv_rifle_stand_add, 12);
        sViewsWithIds.put(R.id.iv_rifle_stand_sub, 13);
        sViewsWithIds.put(R.id.iv_squat_input, 14);
        sViewsWithIds.put(R.id.iv_stand_input, 15);
        sViewsWithIds.put(R.id.iv_submachine_bendover_add, 16);
        sViewsWithIds.put(R.id.iv_submachine_bendover_sub, 17);
        sViewsWithIds.put(R.id.iv_submachine_squat_add, 18);
        sViewsWithIds.put(R.id.iv_submachine_squat_sub, 19);
        sViewsWithIds.put(R.id.iv_submachine_stand_add, 20);
        sViewsWithIds.put(R.id.iv_submachine_stand_sub, 21);
        sViewsWithIds.put(R.id.tv_ak_bendover, 22);
        sViewsWithIds.put(R.id.tv_ak_squat, 23);
        sViewsWithIds.put(R.id.tv_ak_stand, 24);
        sViewsWithIds.put(R.id.tv_replace, 25);
        sViewsWithIds.put(R.id.tv_rifle_bendover, 26);
        sViewsWithIds.put(R.id.tv_rifle_squat, 27);
        sViewsWithIds.put(R.id.tv_rifle_stand, 28);
        sViewsWithIds.put(R.id.tv_submachine_bendover, 29);
        sViewsWithIds.put(R.id.tv_submachine_squat, 30);
        sViewsWithIds.put(R.id.tv_submachine_stand, 31);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DockQuickPushGunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DockQuickPushGunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
