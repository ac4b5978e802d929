/*
 * Concrete binding for the dock_slide layout. It turns each view that has an id into an array
 * slot, hands the views to DockSlideBinding, and keeps the data binding dirty-flag cycle. The
 * layout has no variables or expressions. Because of that, invalidateAll, hasPendingBindings and
 * executeBindings only set, test or clear mDirtyFlags while holding the instance lock. The slot
 * numbers in sViewsWithIds decide which array entry each constructor argument reads.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class DockSlideBindingImpl extends DockSlideBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This maps view resource ids to slots in the bindings array, with slot 0 kept for the
        // root. For example, R.id.tv_up maps to 5, so bindings[5] becomes tvUp.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_direction_title, 3);
        sViewsWithIds.put(R.id.cl_direction, 4);
        sViewsWithIds.put(R.id.tv_up, 5);
        sViewsWithIds.put(R.id.tv_down, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.tv_left_up, 9);
        sViewsWithIds.put(R.id.tv_left_down, 10);
        sViewsWithIds.put(R.id.tv_right_up, 11);
        sViewsWithIds.put(R.id.tv_right_down, 12);
        sViewsWithIds.put(R.id.tv_slide_distance_title, 13);
        sViewsWithIds.put(R.id.tv_slide_distance, 14);
        sViewsWithIds.put(R.id.iv_slide_distance_sub, 15);
        sViewsWithIds.put(R.id.slide_distance_seekbar, 16);
        sViewsWithIds.put(R.id.iv_slide_distance_add, 17);
        sViewsWithIds.put(R.id.tv_slide_time_title, 18);
        sViewsWithIds.put(R.id.tv_slide_time, 19);
        sViewsWithIds.put(R.id.iv_slide_time_sub, 20);
        sViewsWithIds.put(R.id.slide_time_seekbar, 21);
        sViewsWithIds.put(R.id.iv_slide_time_add, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DockSlideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 23 is the array length: slot 0 plus the 22 ids put into sViewsWithIds. A
        // new id needs both a new slot number and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DockSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The argument order must match
        // DockSlideBinding's alphabetical parameters. For instance, bindings[17] fills
        // ivSlideDistanceAdd second, and bindings[15] fills ivSlideDistanceSub third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the layout tag that data binding uses on the root view.
        this.mboundView0.setTag(null);
        // This stores the binding on the root so that later lookups for that view return this
        // instance.
        setRootTag(root);
        // This sets the dirty flag so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. It overwrites the all-ones
                // initial value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This never reports a change, matching the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only clears the flags. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
