/*
 * Builds the typed binding for the fire-button layout from an already inflated view tree. The
 * static table gives 12 view ids slots 1 to 12, mapBindings fills a 13-slot array with the root
 * ConstraintLayout in slot 0, and the private constructor casts each slot and passes it to the
 * superclass constructor. The binding has no variables and no observed fields, so the remaining
 * overrides only track whether a rebind is pending. invalidateAll sets the flag, requestRebind
 * schedules executeBindings, and executeBindings clears the flag without writing to any view.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class FastConfigFireButtonBindingImpl extends FastConfigFireButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value means the layout has no included layouts, so mapBindings creates no nested
        // bindings.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fundesc_fire_button_title, 1);
        sViewsWithIds.put(R.id.tv_fundesc_fire_button, 2);
        sViewsWithIds.put(R.id.tv_pushgun_range_title, 3);
        sViewsWithIds.put(R.id.tv_pushgun_range, 4);
        sViewsWithIds.put(R.id.iv_pushgun_range_sub, 5);
        sViewsWithIds.put(R.id.tv_pushgun_range_seekbar, 6);
        sViewsWithIds.put(R.id.iv_pushgun_range_add, 7);
        sViewsWithIds.put(R.id.tv_pushgun_speed_title, 8);
        sViewsWithIds.put(R.id.tv_pushgun_speed, 9);
        sViewsWithIds.put(R.id.iv_pushgun_speed_sub, 10);
        sViewsWithIds.put(R.id.tv_pushgun_speed_seekbar, 11);
        sViewsWithIds.put(R.id.iv_pushgun_speed_add, 12);
    }

    public FastConfigFireButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root slot plus the 12 ids in the table, so it must stay above the
        // largest slot index in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FastConfigFireButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order, which is
        // why slot 7 comes before slot 5. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (AppCompatSeekBar) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (AppCompatSeekBar) bindings[11]
            , (TextView) bindings[8]
            );
        // The root's tag was needed only while mapBindings located the views. Clearing it leaves
        // the tag free.
        this.fastConfigFireButton1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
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
            // No variables are declared, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind. The text and seekbar state come only from the
        // layout or from code outside this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs only after super(...) returns. invalidateAll in the
     * constructor then replaces it with 1, so a new binding reports a pending rebind until
     * executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
