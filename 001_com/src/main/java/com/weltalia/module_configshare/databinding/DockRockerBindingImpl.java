/*
 * Concrete binding for the dock_rocker layout. It resolves every view that has an id into an array
 * slot, passes those views up to DockRockerBinding, and runs the data binding dirty-flag cycle.
 * The layout declares no variables or expressions. As a result, invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear mDirtyFlags under the instance lock. The private
 * constructor depends on the array that mapBindings builds from the slot numbers in sViewsWithIds.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class DockRockerBindingImpl extends DockRockerBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings binds plain views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This maps each view resource id to its slot in the bindings array. Slot 0 is kept for
        // the root layout and has no entry here. For example, R.id.cl_toggle maps to 21, so
        // bindings[21] becomes clToggle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_radius_title, 3);
        sViewsWithIds.put(R.id.tv_radius, 4);
        sViewsWithIds.put(R.id.iv_radius_sub, 5);
        sViewsWithIds.put(R.id.radius_seekbar, 6);
        sViewsWithIds.put(R.id.iv_radius_add, 7);
        sViewsWithIds.put(R.id.tv_time_title, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_time_sub, 10);
        sViewsWithIds.put(R.id.time_seekbar, 11);
        sViewsWithIds.put(R.id.iv_time_add, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.tv_toggle_key_title, 14);
        sViewsWithIds.put(R.id.tv_toggle_key, 15);
        sViewsWithIds.put(R.id.tv_toggle_key_input, 16);
        sViewsWithIds.put(R.id.iv_toggle_key_input, 17);
        sViewsWithIds.put(R.id.tv_toggle_key_del, 18);
        sViewsWithIds.put(R.id.gp_toggle, 19);
        sViewsWithIds.put(R.id.tv_toggle_title, 20);
        sViewsWithIds.put(R.id.cl_toggle, 21);
        sViewsWithIds.put(R.id.tv_run, 22);
        sViewsWithIds.put(R.id.tv_walk, 23);
        sViewsWithIds.put(R.id.tv_radius_type_desc, 24);
        sViewsWithIds.put(R.id.line2, 25);
        sViewsWithIds.put(R.id.tv_toggle_direction_title, 26);
        sViewsWithIds.put(R.id.tv_wasd, 27);
        sViewsWithIds.put(R.id.tv_uldr, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DockRockerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 29 is the array length: slot 0 for the root plus the 28 ids put into
        // sViewsWithIds. Adding an id needs both a new slot number and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DockRockerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable objects are tracked. The casts must
        // line up with DockRockerBinding's alphabetical parameter order. For instance, the first
        // argument is bindings[21] for clToggle, the second is bindings[19] for gpToggle, and the
        // last is bindings[27] for tvWasd.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 holds the root ConstraintLayout that mapBindings placed there.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the layout tag that data binding uses on the root to identify the layout, so
        // the tag is no longer read as binding metadata.
        this.mboundView0.setTag(null);
        // This stores the binding on the root view so that later lookups for that view return this
        // same instance.
        setRootTag(root);
        // Marking the binding dirty here makes the first scheduled pass run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit suffices because there are no variables to track apart. It
                // replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later pass rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This never reports a change, since the local field count passed to the base class is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to views, so a rebind only clears the flags. After
            // that, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
