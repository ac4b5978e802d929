/*
 * Binds the fast-config screen layout by placing its views and five included sub-layouts into
 * fields, then leaves all rebinding work to those included bindings. The constructor calls
 * mapBindings to fill a 40-slot array from the two static tables, hands the typed slots to the
 * base constructor, registers each include with setContainedBinding and finally calls
 * invalidateAll. mDirtyFlags is the shared state: onFieldChange sets one bit per include,
 * hasPendingBindings reads it, and executeBindings clears it before running each include's own
 * bindings. Invalidation and the lifecycle owner are passed on to every include so the nested
 * bindings stay in step with this one.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalia.module_configshare.BR;
import com.weltalia.module_configshare.R;

public class ConfigFastConfigBindingImpl extends ConfigFastConfigBinding {

    /**
     * Maps a parent slot to the include it holds: slot 2 holds fast_config_clicks_button, whose
     * binding lands in slot 18, and slots 3, 4, 6 and 10 fill slots 19 to 22 in the same way.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots so mapBindings can place views that have ids; for example,
     * R.id.btn_save goes to slot 39, which the constructor passes to super as the second TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 2 to 6 are FrameLayouts without ids. Slots 2, 3, 4 and 6 are parents that sIncludes
     * attaches included layouts to, and slot 5 has no include registered.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll narrows
     * it. Bits 0x1 to 0x10 mark which included binding changed, one bit per local field id.
     */
    private long mDirtyFlags = -1L;

    static {
        // 40 is the total slot count and matches the value passed to mapBindings. Slots 0 to 10
        // are views found by tag, 11 to 17 and 23 to 39 are views found by id, and 18 to 22 are
        // the include bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(
                2,
                new String[]{"fast_config_clicks_button"},
                new int[]{18},
                new int[]{R.layout.fast_config_clicks_button});
        sIncludes.setIncludes(
                3,
                new String[]{"fast_config_fire_button"},
                new int[]{19},
                new int[]{R.layout.fast_config_fire_button});
        sIncludes.setIncludes(
                4,
                new String[]{"fast_config_genera_macro"},
                new int[]{20},
                new int[]{R.layout.fast_config_genera_macro});
        sIncludes.setIncludes(
                6,
                new String[]{"fast_config_rocker"},
                new int[]{21},
                new int[]{R.layout.fast_config_rocker});
        sIncludes.setIncludes(
                10,
                new String[]{"config_combo_macro_input"},
                new int[]{22},
                new int[]{R.layout.config_combo_macro_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fast_config_general_button, 11);
        sViewsWithIds.put(R.id.fast_config_pushgun_switch, 12);
        sViewsWithIds.put(R.id.fast_config_clicks_switch, 13);
        sViewsWithIds.put(R.id.fast_config_record_macro, 14);
        sViewsWithIds.put(R.id.ll_fastconfig_generamacro_help, 15);
        sViewsWithIds.put(R.id.ll_fastconfig_recordmacro_help, 16);
        sViewsWithIds.put(R.id.fast_config_rocker_relation_help, 17);
        sViewsWithIds.put(R.id.iv_bg_config_title, 23);
        sViewsWithIds.put(R.id.iv_key_icon, 24);
        sViewsWithIds.put(R.id.tv_config_name, 25);
        sViewsWithIds.put(R.id.cl_macro_set_time, 26);
        sViewsWithIds.put(R.id.tv_macro_interval_title, 27);
        sViewsWithIds.put(R.id.tv_macro_interval, 28);
        sViewsWithIds.put(R.id.iv_macro_interval_sub, 29);
        sViewsWithIds.put(R.id.macro_interval_seekbar, 30);
        sViewsWithIds.put(R.id.iv_macro_interval_add, 31);
        sViewsWithIds.put(R.id.tv_macro_duration_title, 32);
        sViewsWithIds.put(R.id.tv_macro_duration, 33);
        sViewsWithIds.put(R.id.iv_macro_duration_sub, 34);
        sViewsWithIds.put(R.id.macro_duration_seekbar, 35);
        sViewsWithIds.put(R.id.iv_macro_duration_add, 36);
        sViewsWithIds.put(R.id.recyclerView, 37);
        sViewsWithIds.put(R.id.btn_cancel, 38);
        sViewsWithIds.put(R.id.btn_save, 39);
    }

    /**
     * mapBindings walks root once and returns the filled slot array that the private constructor
     * consumes.
     */
    public ConfigFastConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type in the base constructor's parameter order, so a slot of
     * the wrong type throws ClassCastException here. The 5 passed to super is the local field
     * count, which matches the five include cases in onFieldChange.
     */
    private ConfigFastConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.weltalia.module_configshare.databinding.ConfigComboMacroInputBinding) bindings[22]
            , (com.weltalia.module_configshare.databinding.FastConfigClicksButtonBinding) bindings[18]
            , (android.view.View) bindings[13]
            , (com.weltalia.module_configshare.databinding.FastConfigFireButtonBinding) bindings[19]
            , (com.weltalia.module_configshare.databinding.FastConfigGeneraMacroBinding) bindings[20]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.weltalia.module_configshare.databinding.FastConfigRockerBinding) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[35]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            );
        // Marks each include as contained by this binding, so a rebind that an include requests is
        // routed to this binding instead of being scheduled on its own.
        setContainedBinding(this.configComboMacroInput);
        setContainedBinding(this.fastConfigClicksButton);
        setContainedBinding(this.fastConfigFireButton);
        setContainedBinding(this.fastConfigGeneraMacro);
        setContainedBinding(this.fastConfigRocker);
        // Clears the tags the layout used so mapBindings could find views without ids. The same is
        // done for slot 0 and slots 2 to 6 below.
        this.flFastconfigComboMacro.setTag(null);
        this.flFastconfigGeneramacroHelp.setTag(null);
        this.flFastconfigRecordmacroHelp.setTag(null);
        this.flFastconfigRockrelationHelp.setTag(null);
        this.fragmentContainer.setTag(null);
        // Slot 0 is the layout's top FrameLayout, kept privately next to the include parents.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Tags root with this binding so the binding can later be looked up from the view.
        // invalidateAll must run last because it uses the include fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind flag, invalidates every include, then schedules a single rebind with
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // flag above the five per-include bits requests a full rebind
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated
        // separately; setting this class's flag alone would not refresh them.
        fastConfigClicksButton.invalidateAll();
        fastConfigFireButton.invalidateAll();
        fastConfigGeneraMacro.invalidateAll();
        fastConfigRocker.invalidateAll();
        configComboMacroInput.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then asks each include in turn and
     * returns true at the first one that has work. It returns false only when this binding and all
     * five includes have nothing pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fastConfigClicksButton.hasPendingBindings()) {
            return true;
        }
        if (fastConfigFireButton.hasPendingBindings()) {
            return true;
        }
        if (fastConfigGeneraMacro.hasPendingBindings()) {
            return true;
        }
        if (fastConfigRocker.hasPendingBindings()) {
            return true;
        }
        if (configComboMacroInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include so the lifecycle-aware values observed inside
        // them follow this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        fastConfigClicksButton.setLifecycleOwner(lifecycleOwner);
        fastConfigFireButton.setLifecycleOwner(lifecycleOwner);
        fastConfigGeneraMacro.setLifecycleOwner(lifecycleOwner);
        fastConfigRocker.setLifecycleOwner(lifecycleOwner);
        configComboMacroInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by local field id: 0 is the fire button, 1 the combo macro input, 2 the
     * clicks button, 3 the general macro and 4 the rocker. Any other id returns false and marks
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFastConfigFireButton((com.weltalia.module_configshare.databinding.FastConfigFireButtonBinding) object, fieldId);
            case 1 :
                return onChangeConfigComboMacroInput((com.weltalia.module_configshare.databinding.ConfigComboMacroInputBinding) object, fieldId);
            case 2 :
                return onChangeFastConfigClicksButton((com.weltalia.module_configshare.databinding.FastConfigClicksButtonBinding) object, fieldId);
            case 3 :
                return onChangeFastConfigGeneraMacro((com.weltalia.module_configshare.databinding.FastConfigGeneraMacroBinding) object, fieldId);
            case 4 :
                return onChangeFastConfigRocker((com.weltalia.module_configshare.databinding.FastConfigRockerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. The bit set is 1 shifted left by the local
     * field id, so id 0 sets 0x1. Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeFastConfigFireButton(com.weltalia.module_configshare.databinding.FastConfigFireButtonBinding FastConfigFireButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigComboMacroInput(com.weltalia.module_configshare.databinding.ConfigComboMacroInputBinding ConfigComboMacroInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFastConfigClicksButton(com.weltalia.module_configshare.databinding.FastConfigClicksButtonBinding FastConfigClicksButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFastConfigGeneraMacro(com.weltalia.module_configshare.databinding.FastConfigGeneraMacroBinding FastConfigGeneraMacro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The rocker is local field id 4, so 1 << 4 gives bit 0x10.
     */
    private boolean onChangeFastConfigRocker(com.weltalia.module_configshare.databinding.FastConfigRockerBinding FastConfigRocker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed before the includes run, so a change signalled while they execute sets a
     * fresh bit and is not lost. This class evaluates nothing itself; it only runs
     * executeBindingsOn for each include in a fixed order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fastConfigClicksButton);
        executeBindingsOn(fastConfigFireButton);
        executeBindingsOn(fastConfigGeneraMacro);
        executeBindingsOn(fastConfigRocker);
        executeBindingsOn(configComboMacroInput);
    }

    /**
     * Reports every variable id as handled and ignores component.
     */
    @Override
    public boolean setVariable(int variableId, Object component) {
        return true;
    }
}
