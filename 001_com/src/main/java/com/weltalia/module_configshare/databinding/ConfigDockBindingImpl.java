/*
 * Concrete binding for config_dock. It maps the inflated view tree into a 30-slot array, hands the
 * slots to ConfigDockBinding's fields, and then acts as parent of the nine included dock bindings.
 * It has no variables or expressions of its own, so its work is bookkeeping: a synchronized
 * mDirtyFlags bitmask records which children reported a full change, and invalidateAll and
 * setLifecycleOwner fan out to every child. hasPendingBindings asks every child, and
 * executeBindings clears the mask and runs each child's bindings. The public constructor runs
 * mapBindings first, and the private one reads views from the resulting array by fixed index.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalia.module_configshare.BR;

public class ConfigDockBindingImpl extends ConfigDockBinding {

    /**
     * Describes the includes for the mapper: all nine sub-layouts live inside slot 1, and the size
     * of 30 must match the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 30 to cover slots 0 to 29. Slot 0 is the root, slot 1 the include container, slots
        // 2 to 10 the includes and slots 11 to 29 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The three parallel arrays line up by position, so dock_click goes to slot 2 with
        // R.layout.dock_click and dock_roller to slot 10. Reordering one array without the others
        // would put the wrong binding type in a slot and break the casts in the private
        // constructor.
        sIncludes.setIncludes(1, 
            new String[] {"dock_click", "dock_slide", "dock_push_gun", "dock_macro", "dock_macro_click", "dock_macro_slide", "dock_vision", "dock_rocker", "dock_roller"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {com.weltalia.module_configshare.R.layout.dock_click, com.weltalia.module_configshare.R.layout.dock_slide, com.weltalia.module_configshare.R.layout.dock_push_gun,
                com.weltalia.module_configshare.R.layout.dock_macro, com.weltalia.module_configshare.R.layout.dock_macro_click, com.weltalia.module_configshare.R.layout.dock_macro_slide,
                com.weltalia.module_configshare.R.layout.dock_vision, com.weltalia.module_configshare.R.layout.dock_rocker, com.weltalia.module_configshare.R.layout.dock_roller});
        // Maps each view id to its slot in the bindings array. For example, btn_cancel lands at
        // 16, which the private constructor reads back as btnCancel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_bg_config_title, 11);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_title_left, 12);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_key_icon, 13);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_key_replace, 14);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_config_name, 15);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.btn_cancel, 16);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.btn_save, 17);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.cl_macro_set_time, 18);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_macro_interval_title, 19);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_macro_interval, 20);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_macro_interval_sub, 21);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.macro_interval_seekbar, 22);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_macro_interval_add, 23);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_macro_duration_title, 24);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.tv_macro_duration, 25);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_macro_duration_sub, 26);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.macro_duration_seekbar, 27);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.iv_macro_duration_add, 28);
        sViewsWithIds.put(com.weltalia.module_configshare.R.id.recyclerView, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Entry point when inflating or binding. mapBindings walks root and fills a 30-element array
     * using sIncludes and sViewsWithIds, and the private constructor then consumes that array.
     */
    public ConfigDockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the local field count, one observer slot per included binding, and casts each
     * slot to the type ConfigDockBinding expects. The arguments follow the superclass parameter
     * order, not slot order; for example, btnCancel from slot 16 comes before dockClick from slot
     * 2.
     */
    private ConfigDockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.weltalia.module_configshare.databinding.DockClickBinding) bindings[2]
            , (com.weltalia.module_configshare.databinding.DockMacroBinding) bindings[5]
            , (com.weltalia.module_configshare.databinding.DockMacroClickBinding) bindings[6]
            , (com.weltalia.module_configshare.databinding.DockMacroSlideBinding) bindings[7]
            , (com.weltalia.module_configshare.databinding.DockPushGunBinding) bindings[4]
            , (com.weltalia.module_configshare.databinding.DockRockerBinding) bindings[9]
            , (com.weltalia.module_configshare.databinding.DockRollerBinding) bindings[10]
            , (com.weltalia.module_configshare.databinding.DockSlideBinding) bindings[3]
            , (com.weltalia.module_configshare.databinding.DockVisionBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[27]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            );
        // Registers each include as a child, so its changes reach this binding through
        // onFieldChange and its rebinds are driven from executeBindings.
        setContainedBinding(this.dockClick);
        setContainedBinding(this.dockMacro);
        setContainedBinding(this.dockMacroClick);
        setContainedBinding(this.dockMacroSlide);
        setContainedBinding(this.dockPushGun);
        setContainedBinding(this.dockRocker);
        setContainedBinding(this.dockRoller);
        setContainedBinding(this.dockSlide);
        setContainedBinding(this.dockVision);
        // Clears the marker tags left on the container and the root after mapping. setRootTag then
        // stores this binding on root, so a later lookup of the binding for that view returns this
        // instance.
        this.fragmentContainer.setTag(null);
        // Slot 0 is the layout's root FrameLayout, held privately because no public field exposes
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so mDirtyFlags is all ones at this point.
        // invalidateAll replaces that with 0x200 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only bit 9 (0x200), the bit tied to no child, so a bind is pending even when no child
     * has changed. Each child is invalidated before requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock; the calls on the children below
        // happen outside it.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        dockClick.invalidateAll();
        dockSlide.invalidateAll();
        dockPushGun.invalidateAll();
        dockMacro.invalidateAll();
        dockMacroClick.invalidateAll();
        dockMacroSlide.invalidateAll();
        dockVision.invalidateAll();
        dockRocker.invalidateAll();
        dockRoller.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own mask is non-zero or any child still has pending work.
     * Children are checked in the listed order, stopping at the first true. After executeBindings
     * clears the mask, the result depends only on the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dockClick.hasPendingBindings()) {
            return true;
        }
        if (dockSlide.hasPendingBindings()) {
            return true;
        }
        if (dockPushGun.hasPendingBindings()) {
            return true;
        }
        if (dockMacro.hasPendingBindings()) {
            return true;
        }
        if (dockMacroClick.hasPendingBindings()) {
            return true;
        }
        if (dockMacroSlide.hasPendingBindings()) {
            return true;
        }
        if (dockVision.hasPendingBindings()) {
            return true;
        }
        if (dockRocker.hasPendingBindings()) {
            return true;
        }
        if (dockRoller.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This binding declares no variables, so the value is discarded and true is returned for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the owner to every include, so the children observe against the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dockClick.setLifecycleOwner(lifecycleOwner);
        dockSlide.setLifecycleOwner(lifecycleOwner);
        dockPushGun.setLifecycleOwner(lifecycleOwner);
        dockMacro.setLifecycleOwner(lifecycleOwner);
        dockMacroClick.setLifecycleOwner(lifecycleOwner);
        dockMacroSlide.setLifecycleOwner(lifecycleOwner);
        dockVision.setLifecycleOwner(lifecycleOwner);
        dockRocker.setLifecycleOwner(lifecycleOwner);
        dockRoller.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is a child's observer slot: 0 is dockClick and 8 is dockRoller, in an order
     * unlike the field order. An id outside 0 to 8 returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDockClick((com.weltalia.module_configshare.databinding.DockClickBinding) object, fieldId);
            case 1 :
                return onChangeDockRocker((com.weltalia.module_configshare.databinding.DockRockerBinding) object, fieldId);
            case 2 :
                return onChangeDockMacro((com.weltalia.module_configshare.databinding.DockMacroBinding) object, fieldId);
            case 3 :
                return onChangeDockPushGun((com.weltalia.module_configshare.databinding.DockPushGunBinding) object, fieldId);
            case 4 :
                return onChangeDockSlide((com.weltalia.module_configshare.databinding.DockSlideBinding) object, fieldId);
            case 5 :
                return onChangeDockMacroClick((com.weltalia.module_configshare.databinding.DockMacroClickBinding) object, fieldId);
            case 6 :
                return onChangeDockMacroSlide((com.weltalia.module_configshare.databinding.DockMacroSlideBinding) object, fieldId);
            case 7 :
                return onChangeDockVision((com.weltalia.module_configshare.databinding.DockVisionBinding) object, fieldId);
            case 8 :
                return onChangeDockRoller((com.weltalia.module_configshare.databinding.DockRollerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) counts: it ORs in this child's bit and returns true so
     * a rebind is requested. Any other fieldId returns false and leaves the mask unchanged.
     */
    private boolean onChangeDockClick(com.weltalia.module_configshare.databinding.DockClickBinding DockClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockRocker(com.weltalia.module_configshare.databinding.DockRockerBinding DockRocker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: with the mask at 0x1 after a dockClick change, a BR._all change on dockMacro
     * ORs in 0x4, making the mask 0x5.
     */
    private boolean onChangeDockMacro(com.weltalia.module_configshare.databinding.DockMacroBinding DockMacro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockPushGun(com.weltalia.module_configshare.databinding.DockPushGunBinding DockPushGun, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockSlide(com.weltalia.module_configshare.databinding.DockSlideBinding DockSlide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockMacroClick(com.weltalia.module_configshare.databinding.DockMacroClickBinding DockMacroClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockMacroSlide(com.weltalia.module_configshare.databinding.DockMacroSlideBinding DockMacroSlide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockVision(com.weltalia.module_configshare.databinding.DockVisionBinding DockVision, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDockRoller(com.weltalia.module_configshare.databinding.DockRollerBinding DockRoller, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is cleared before the children run, so a change reported while a child executes
     * sets a fresh bit for the next pass instead of being wiped. Children run in include order,
     * from dockClick through dockRoller.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(dockClick);
        executeBindingsOn(dockSlide);
        executeBindingsOn(dockPushGun);
        executeBindingsOn(dockMacro);
        executeBindingsOn(dockMacroClick);
        executeBindingsOn(dockMacroSlide);
        executeBindingsOn(dockVision);
        executeBindingsOn(dockRocker);
        executeBindingsOn(dockRoller);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dockClick
        flag 1 (0x2L): dockRocker
        flag 2 (0x4L): dockMacro
        flag 3 (0x8L): dockPushGun
        flag 4 (0x10L): dockSlide
        flag 5 (0x20L): dockMacroClick
        flag 6 (0x40L): dockMacroSlide
        flag 7 (0x80L): dockVision
        flag 8 (0x100L): dockRoller
        flag 9 (0x200L): null
    flag mapping end*/
}
