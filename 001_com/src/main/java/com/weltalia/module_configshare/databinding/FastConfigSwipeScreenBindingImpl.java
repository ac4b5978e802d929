/*
 * Looks up each view of fast_config_swipe_screen by id and passes it to the abstract parent as a
 * concrete binding. A static table gives view ids slots 1 to 16 of an array that mapBindings fills
 * in one pass over the tree, with slot 0 holding the root. The private constructor then reorders
 * those slots into the parent's parameter order. The layout declares no variables or observable
 * fields, so pending work comes down to one dirty flag: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalia.module_configshare.R;

public class FastConfigSwipeScreenBindingImpl extends FastConfigSwipeScreenBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index the constructor reads. For example,
        // tv_fastconfig_swipescreen gets slot 1, and bindings[1] becomes tvFastconfigSwipescreen.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fastconfig_swipescreen, 1);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_up, 2);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_down, 3);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_left, 4);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_right, 5);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_leftup, 6);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_rightup, 7);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_leftdown, 8);
        sViewsWithIds.put(R.id.fastconfig_swipescreen_rightdown, 9);
        sViewsWithIds.put(R.id.tv_swipescreen_radius_title, 10);
        sViewsWithIds.put(R.id.tv_swipescreen_radius, 11);
        sViewsWithIds.put(R.id.iv_swipescreen_speed_sub, 12);
        sViewsWithIds.put(R.id.swipescreen_speed_seekbar, 13);
        sViewsWithIds.put(R.id.iv_swipescreen_speed_add, 14);
        sViewsWithIds.put(R.id.tv_swipescreen_desc_title, 15);
        sViewsWithIds.put(R.id.tv_swipescreen_desc, 16);
    }

    public FastConfigSwipeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the 16 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FastConfigSwipeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries follow the parent's parameter order, not slot order; fastconfigSwipescreenDown
        // takes bindings[3] because fastconfig_swipescreen_down was given slot 3, and slot 13
        // becomes the seek bar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view, where
        // it can later be found from the view.
        this.fastConfigSwipeScreen1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 1 is the only flag this layout uses;
                // the binding's monitor guards every read and write of the flag.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it inline.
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

    /**
     * In Java this initializer runs after the parent constructor returns and before the rest of
     * this class's constructor, where invalidateAll then sets the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
