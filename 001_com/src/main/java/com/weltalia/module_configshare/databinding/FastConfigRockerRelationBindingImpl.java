/*
 * Turns an inflated fast_config_rocker_relation view tree into its typed binding. The static table
 * puts 8 view ids in slots 1 to 8, mapBindings fills a 9-slot array with the root in slot 0, and
 * the private constructor casts the slots into FastConfigRockerRelationBinding's fields. The
 * remaining overrides manage one dirty bit under the object's lock. invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class FastConfigRockerRelationBindingImpl extends FastConfigRockerRelationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings builds no nested bindings.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rockerrelation_radius_title, 1);
        sViewsWithIds.put(R.id.tv_rockerrelation_radius, 2);
        sViewsWithIds.put(R.id.iv_rockerrelation_speed_sub, 3);
        sViewsWithIds.put(R.id.rockerrelation_speed_seekbar, 4);
        sViewsWithIds.put(R.id.iv_rockerrelation_speed_add, 5);
        sViewsWithIds.put(R.id.fastconfig_rockerrelation_cb_reverse, 6);
        sViewsWithIds.put(R.id.fastconfig_rockerrelation_cb_monopoly, 7);
        sViewsWithIds.put(R.id.fastconfig_rockerrelation_desc, 8);
    }

    public FastConfigRockerRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root plus 8 ids, and it must exceed every slot index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FastConfigRockerRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order comes from the superclass parameters, not from the slots. For example,
        // CbMonopoly is slot 7, CbReverse slot 6, the desc TextView slot 8, the add and sub
        // ImageViews slots 5 and 3, the seekbar slot 4, and the radius and radius-title TextViews
        // slots 2 and 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (AppCompatSeekBar) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Once the views are mapped, the tag on the root is no longer needed.
        this.fastConfigRockerRelation1.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so a rebind is pending right after construction.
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
            // A nonzero flag means a rebind is still pending. There are no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, although this binding has no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require work.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    /**
     * The -1 initializer runs after super(...), and the constructor's invalidateAll call then
     * replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
