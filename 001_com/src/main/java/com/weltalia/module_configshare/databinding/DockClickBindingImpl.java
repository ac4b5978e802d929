/*
 * Locates the 35 id-mapped views of dock_click plus its ConstraintLayout root in one pass and
 * feeds them to the abstract DockClickBinding constructor. The static table gives each view id a
 * slot in the array that mapBindings fills from the inflated tree. The private constructor casts
 * each slot to its declared type, clears the root's tag, registers itself on the root and calls
 * invalidateAll. setVariable stores nothing, onFieldChange never asks for a rebind, and
 * executeBindings only resets mDirtyFlags under the instance lock.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class DockClickBindingImpl extends DockClickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 35 because slot 0 belongs to the root. Adding a view means a new
        // slot here, a larger count in mapBindings and a matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc_title, 1);
        sViewsWithIds.put(R.id.tv_desc_tip, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_type_title, 4);
        sViewsWithIds.put(R.id.cl_type, 5);
        sViewsWithIds.put(R.id.tv_long_click, 6);
        sViewsWithIds.put(R.id.tv_click, 7);
        sViewsWithIds.put(R.id.tv_clicks, 8);
        sViewsWithIds.put(R.id.tv_down_up, 9);
        sViewsWithIds.put(R.id.tv_pointer, 10);
        sViewsWithIds.put(R.id.tv_vision, 11);
        sViewsWithIds.put(R.id.tv_vision_switch, 12);
        sViewsWithIds.put(R.id.sw_vision, 13);
        sViewsWithIds.put(R.id.tv_rocker_switch, 14);
        sViewsWithIds.put(R.id.sw_rocker, 15);
        sViewsWithIds.put(R.id.gp_long_click, 16);
        sViewsWithIds.put(R.id.tv_vision_switch2, 17);
        sViewsWithIds.put(R.id.sw_vision2, 18);
        sViewsWithIds.put(R.id.tv_rocker_switch2, 19);
        sViewsWithIds.put(R.id.sw_rocker2, 20);
        sViewsWithIds.put(R.id.gp_click, 21);
        sViewsWithIds.put(R.id.tv_clicks_button_speed_title, 22);
        sViewsWithIds.put(R.id.tv_clicks_button_speed, 23);
        sViewsWithIds.put(R.id.iv_clicks_button_speed_sub, 24);
        sViewsWithIds.put(R.id.clicks_button_speed_seekbar, 25);
        sViewsWithIds.put(R.id.iv_clicks_button_speed_add, 26);
        sViewsWithIds.put(R.id.gp_clicks, 27);
        sViewsWithIds.put(R.id.tv_vision_title, 28);
        sViewsWithIds.put(R.id.sw_edge_up, 29);
        sViewsWithIds.put(R.id.tv_vision_speed_title, 30);
        sViewsWithIds.put(R.id.tv_vision_speed, 31);
        sViewsWithIds.put(R.id.iv_vision_speed_sub, 32);
        sViewsWithIds.put(R.id.vision_speed_seekbar, 33);
        sViewsWithIds.put(R.id.iv_vision_speed_add, 34);
        sViewsWithIds.put(R.id.gp_vision, 35);
    }
    // views
    private final ConstraintLayout mboundView0;

    public DockClickBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 36 covers the root in slot 0 and the 35 ids in slots 1 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DockClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (AppCompatSeekBar) bindings[25]
            , (Group) bindings[21]
            , (Group) bindings[27]
            , (Group) bindings[16]
            , (Group) bindings[35]
            , (ImageView) bindings[26]
            , (ImageView) bindings[24]
            , (ImageView) bindings[34]
            , (ImageView) bindings[32]
            , (Switch) bindings[29]
            , (Switch) bindings[15]
            , (Switch) bindings[20]
            , (Switch) bindings[13]
            , (Switch) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[28]
            , (AppCompatSeekBar) bindings[33]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lone 0x1 bit is all that hasPendingBindings tests for. requestRebind is
                // called after the lock is released.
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
    public boolean setVariable(int variableId, Object variable) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
