/*
 * Supplies the concrete DockVisionBinding. It finds all 36 id-bearing views of dock_vision in one
 * pass over the tree, passes them to the superclass constructor, and keeps the root
 * ConstraintLayout, which has no id entry, in its own field. The layout has no variables and no
 * observed fields, so the rebind cycle tracks a single dirty flag. invalidateAll sets that flag
 * and asks ViewDataBinding to rebind, and hasPendingBindings reports it. executeBindings clears it
 * without touching any view.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalia.module_configshare.R;

public class DockVisionBindingImpl extends DockVisionBinding  {

    /**
     * No included layouts, so mapBindings has nothing to descend into.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so the values here run from 1 to 36.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers matter only to the constructor below: tv_desc_title lands in bindings[1]
        // and gp_pointer in bindings[36].
        sViewsWithIds.put(R.id.tv_desc_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_sensitivity_title, 3);
        sViewsWithIds.put(R.id.tv_sensitivity, 4);
        sViewsWithIds.put(R.id.iv_sensitivity_sub, 5);
        sViewsWithIds.put(R.id.sensitivity_seekbar, 6);
        sViewsWithIds.put(R.id.iv_sensitivity_add, 7);
        sViewsWithIds.put(R.id.tv_radius_title, 8);
        sViewsWithIds.put(R.id.tv_radius, 9);
        sViewsWithIds.put(R.id.iv_radius_sub, 10);
        sViewsWithIds.put(R.id.radius_seekbar, 11);
        sViewsWithIds.put(R.id.iv_radius_add, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.tv_sensitivity_toggle_title, 14);
        sViewsWithIds.put(R.id.tv_sensitivity_toggle, 15);
        sViewsWithIds.put(R.id.iv_sensitivity_toggle_sub, 16);
        sViewsWithIds.put(R.id.sensitivity_toggle_seekbar, 17);
        sViewsWithIds.put(R.id.iv_sensitivity_toggle_add, 18);
        sViewsWithIds.put(R.id.tv_toggle_key_title, 19);
        sViewsWithIds.put(R.id.tv_toggle_key, 20);
        sViewsWithIds.put(R.id.tv_toggle_key_input, 21);
        sViewsWithIds.put(R.id.iv_toggle_key_input, 22);
        sViewsWithIds.put(R.id.tv_toggle_key_del, 23);
        sViewsWithIds.put(R.id.gp_vision, 24);
        sViewsWithIds.put(R.id.line2, 25);
        sViewsWithIds.put(R.id.tv_pointer_title, 26);
        sViewsWithIds.put(R.id.tv_pointer, 27);
        sViewsWithIds.put(R.id.iv_pointer_sub, 28);
        sViewsWithIds.put(R.id.pointer_seekbar, 29);
        sViewsWithIds.put(R.id.iv_pointer_add, 30);
        sViewsWithIds.put(R.id.tv_pointer_key_title, 31);
        sViewsWithIds.put(R.id.tv_pointer_key, 32);
        sViewsWithIds.put(R.id.tv_pointer_input, 33);
        sViewsWithIds.put(R.id.iv_pointer_input, 34);
        sViewsWithIds.put(R.id.tv_pointer_del, 35);
        sViewsWithIds.put(R.id.gp_pointer, 36);
    }
    /**
     * Root view of the layout; it is not in the id table, so it has no public field and is kept
     * only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 37-element array: the root at index 0 plus the 36 id
     * slots.
     */
    public DockVisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects and passes them in that class's parameter
     * order, which is why bindings[36] comes first. A view whose layout type differs from its cast
     * fails here with ClassCastException. The 0 is the local field count, matching onFieldChange
     * never reacting.
     */
    private DockVisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[29]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup for that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until executeBindings
        // runs once.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then asks ViewDataBinding to schedule a rebind. The lock
     * keeps this write from interleaving with the reads and clears in hasPendingBindings and
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. After executeBindings stores 0, it returns false until the
     * next invalidateAll.
     */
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
     * Stores nothing: variableId and variable are ignored, and true comes back for any input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false tells ViewDataBinding that no rebind is needed; this fits the local field
     * count of 0 passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, since no view in this layout is set from an expression.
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
