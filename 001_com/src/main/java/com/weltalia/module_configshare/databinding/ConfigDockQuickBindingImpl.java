/*
 * Binds a layout whose root frame (slot 0) holds a container (slot 1) that hosts three included
 * layouts (slots 2 to 4), plus twenty-five views found by id (slots 5 to 29). The two static
 * tables tell mapBindings which array slot each included layout and each id goes to, and the
 * constructor casts those slots into the superclass fields. One dirty-flag word is shared by the
 * three change handlers, invalidateAll and executeBindings, each guarded by synchronizing on this
 * instance. No variables are bound here, so a rebind only clears the flags and passes the work on
 * to the three included bindings.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.BR;

public class ConfigDockQuickBindingImpl extends ConfigDockQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 30 slots: 0 for the root, 1 for the container, 2 to 4 for the includes and 5
        // to 29 for the id views; this must match the 30 passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The three layouts are included inside the view at slot 1 and land in slots 2, 3 and 4 in
        // the order given, so the names, slot numbers and layout ids must stay aligned by
        // position.
        sIncludes.setIncludes(1, 
            new String[] {"dock_quick_push_gun", "dock_quick_pointer", "dock_quick_wasd"},
            new int[] {2, 3, 4},
            new int[] {com.weltalia.module_configshare.R.layout.dock_quick_push_gun,
                com.weltalia.module_configshare.R.layout.dock_quick_pointer,
                com.weltalia.module_configshare.R.layout.dock_quick_wasd});
        // Maps each view id to its slot in the bindings array; the slots run without gaps from 5
        // to 29, so a new view needs slot 30 and a higher count in both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_bg_config_title, 5);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_config_name, 6);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.btn_cancel, 7);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.btn_save, 8);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.ll_item, 9);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_push_gun, 10);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_pointer, 11);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_wasd, 12);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.fl_input_key, 13);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_posture_setting, 14);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.line, 15);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_tip, 16);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_stand_title, 17);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_stand_input, 18);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_set_stand_input, 19);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_stand_replace, 20);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_squat_title, 21);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_squat_input, 22);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_set_squat_input, 23);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_squat_replace, 24);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_bendover_title, 25);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_set_bendover_input, 26);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_set_bendover_input, 27);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_bendover_replace, 28);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_replace_close, 29);
    }
    @NonNull
    private final android.widget.FrameLayout boundRootLayout;

    public ConfigDockQuickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array filled per the two tables,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ConfigDockQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three local field ids, which onFieldChange reads as 0 to 2; the casts
        // follow the superclass parameter order, not slot order, so cancel (slot 7) comes first
        // and the wasd text (slot 12) comes last.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.weltalia.module_configshare.databinding.DockQuickPointerBinding) bindings[3]
            , (com.weltalia.module_configshare.databinding.DockQuickPushGunBinding) bindings[2]
            , (com.weltalia.module_configshare.databinding.DockQuickWasdBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            );
        // Marks this binding as the container of each included binding, so their rebind requests
        // go through this one.
        setContainedBinding(this.dockQuickPointer);
        setContainedBinding(this.dockQuickPushGun);
        setContainedBinding(this.dockQuickWasd);
        // The tags only served to locate these views while mapping, so they are cleared once the
        // views are held in fields.
        this.fragmentContainer.setTag(null);
        this.boundRootLayout = (android.widget.FrameLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        // Stores this binding on the root view so that looking up the binding for that view later
        // returns this instance.
        setRootTag(root);
        // Runs last so every field, including the three included bindings, is set before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 3 belongs to no included layout and only marks a
                // full refresh, and any nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x8L;
        }
        dockQuickPushGun.invalidateAll();
        dockQuickPointer.invalidateAll();
        dockQuickWasd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the included ones still has work; the order of checks
        // only decides which one stops the search first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dockQuickPushGun.hasPendingBindings()) {
            return true;
        }
        if (dockQuickPointer.hasPendingBindings()) {
            return true;
        }
        if (dockQuickWasd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the id and value are ignored and the call reports
        // true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so the included layouts observe with the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        dockQuickPushGun.setLifecycleOwner(lifecycleOwner);
        dockQuickPointer.setLifecycleOwner(lifecycleOwner);
        dockQuickWasd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for wasd, 1 for pointer and 2 for push gun, the reverse of the
        // include order; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDockQuickWasd((com.weltalia.module_configshare.databinding.DockQuickWasdBinding) object, fieldId);
            case 1 :
                return onChangeDockQuickPointer((com.weltalia.module_configshare.databinding.DockQuickPointerBinding) object, fieldId);
            case 2 :
                return onChangeDockQuickPushGun((com.weltalia.module_configshare.databinding.DockQuickPushGunBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole included binding (BR._all) sets bit 0 and returns true, which
     * lets the library schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeDockQuickWasd(com.weltalia.module_configshare.databinding.DockQuickWasdBinding DockQuickWasd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the wasd handler, but on bit 1.
     */
    private boolean onChangeDockQuickPointer(com.weltalia.module_configshare.databinding.DockQuickPointerBinding DockQuickPointer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the wasd handler, but on bit 2.
     */
    private boolean onChangeDockQuickPushGun(com.weltalia.module_configshare.databinding.DockQuickPushGunBinding DockQuickPushGun, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a change that arrives while they
            // bind sets a fresh bit and is not lost; the flags are not read because no expressions
            // are bound.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work so its views are current when this rebind
        // finishes.
        executeBindingsOn(dockQuickPushGun);
        executeBindingsOn(dockQuickPointer);
        executeBindingsOn(dockQuickWasd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dockQuickWasd
        flag 1 (0x2L): dockQuickPointer
        flag 2 (0x4L): dockQuickPushGun
        flag 3 (0x8L): null
    flag mapping end*/
}
