/*
 * Provides the concrete FastConfigClicksButtonBinding by mapping the layout's views into an
 * eight-slot array and handing them to the superclass. With no variables or observed fields, its
 * rebind cycle only sets and clears one dirty flag.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalia.module_configshare.R;

public class FastConfigClicksButtonBindingImpl extends FastConfigClicksButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indexes for the seven views with ids. Slot 0 is the root, which
     * becomes the fastConfigClicksButton1 field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fundesc_clicks_button_title, 1);
        sViewsWithIds.put(R.id.tv_fundesc_clicks_button, 2);
        sViewsWithIds.put(R.id.tv_clicks_button_speed_title, 3);
        sViewsWithIds.put(R.id.tv_clicks_button_speed, 4);
        sViewsWithIds.put(R.id.iv_clicks_button_speed_sub, 5);
        sViewsWithIds.put(R.id.clicks_button_speed_seekbar, 6);
        sViewsWithIds.put(R.id.iv_clicks_button_speed_add, 7);
    }

    /**
     * mapBindings walks root and fills 8 slots: the root at 0 and the ids above at 1 to 7.
     */
    public FastConfigClicksButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in superclass parameter order, so bindings[6] goes to the seek bar and
     * bindings[0] to the root field.
     */
    private FastConfigClicksButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root tag is cleared through the public field, because here the root is exposed
        // rather than held in a private mboundView0.
        this.fastConfigClicksButton1.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending until executeBindings clears the flag.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock and asks the base class to schedule a rebind.
     */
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

    /**
     * Ignores both arguments and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view is set from an expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
