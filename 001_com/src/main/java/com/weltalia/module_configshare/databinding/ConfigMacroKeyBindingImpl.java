/*
 * Binds the macro key layout. The constructor fills a 26-slot array through mapBindings, passes
 * typed slots up to ConfigMacroKeyBinding, registers the swipe-screen and rocker-relation includes
 * as contained bindings, and calls invalidateAll. mDirtyFlags is guarded by the lock on this: bit
 * 0x1 is the rocker relation include, 0x2 the swipe screen and 0x4 a full rebind. onFieldChange
 * sets those bits, hasPendingBindings reads them before asking each include, and executeBindings
 * clears them and then runs both includes, since this class evaluates nothing itself.
 */
package com.weltalia.module_configshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.weltalia.module_configshare.BR;
import com.weltalia.module_configshare.R;

public class ConfigMacroKeyBindingImpl extends ConfigMacroKeyBinding {

    /**
     * Parent slot 2 holds fast_config_swipe_screen, bound into slot 7, and parent slot 3 holds
     * fast_config_rocker_relation, bound into slot 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that have ids into slots 5, 6 and 9 to 25; for example, R.id.btn_cancel maps to
     * slot 24, the first TextView passed to super.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    /**
     * All bits are set at first. The constructor's invalidateAll reduces this to 0x4, and only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // 26 slots: 0 to 4 are FrameLayouts found by tag, 5, 6 and 9 to 25 are views found by id,
        // and 7 and 8 are the include bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(
                2,
                new String[]{"fast_config_swipe_screen"},
                new int[]{7},
                new int[]{R.layout.fast_config_swipe_screen});
        sIncludes.setIncludes(
                3,
                new String[]{"fast_config_rocker_relation"},
                new int[]{8},
                new int[]{R.layout.fast_config_rocker_relation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fast_config_general_click, 5);
        sViewsWithIds.put(R.id.fast_config_rocker_relation_help, 6);
        sViewsWithIds.put(R.id.iv_bg_config_title, 9);
        sViewsWithIds.put(R.id.iv_key_icon, 10);
        sViewsWithIds.put(R.id.tv_config_name, 11);
        sViewsWithIds.put(R.id.cl_macro_set_time, 12);
        sViewsWithIds.put(R.id.tv_macro_interval_title, 13);
        sViewsWithIds.put(R.id.tv_macro_interval, 14);
        sViewsWithIds.put(R.id.iv_macro_interval_sub, 15);
        sViewsWithIds.put(R.id.macro_interval_seekbar, 16);
        sViewsWithIds.put(R.id.iv_macro_interval_add, 17);
        sViewsWithIds.put(R.id.tv_macro_duration_title, 18);
        sViewsWithIds.put(R.id.tv_macro_duration, 19);
        sViewsWithIds.put(R.id.iv_macro_duration_sub, 20);
        sViewsWithIds.put(R.id.macro_duration_seekbar, 21);
        sViewsWithIds.put(R.id.iv_macro_duration_add, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.btn_cancel, 24);
        sViewsWithIds.put(R.id.btn_save, 25);
    }

    public ConfigMacroKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the local field count, one per include handled in onFieldChange.
     * The argument order must match ConfigMacroKeyBinding's constructor; for example, slot 4
     * becomes flFastconfigRockrelationHelp and slot 1 becomes fragmentContainer.
     */
    private ConfigMacroKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (com.weltalia.module_configshare.databinding.FastConfigRockerRelationBinding) bindings[8]
            , (android.view.View) bindings[6]
            , (com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Contained includes route their rebind requests to this binding rather than scheduling
        // their own.
        setContainedBinding(this.fastConfigRockerRelation);
        setContainedBinding(this.fastConfigSwipeScreen);
        // Clears the tags used to locate views without ids once mapBindings has placed them; slots
        // 0, 2 and 3 get the same treatment below.
        this.flFastconfigRockrelationHelp.setTag(null);
        this.fragmentContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Root is tagged with this binding before invalidateAll schedules the first rebind, which
        // also needs both include fields already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit, invalidates both includes so their own state is dirty too, then
     * schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // flag above the two per-include bits requests a full rebind
                mDirtyFlags = 0x4L;
        }
        fastConfigSwipeScreen.invalidateAll();
        fastConfigRockerRelation.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's flags, or then either include, show pending work. The
     * flags are checked under the lock and the includes outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fastConfigSwipeScreen.hasPendingBindings()) {
            return true;
        }
        if (fastConfigRockerRelation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps both includes on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fastConfigSwipeScreen.setLifecycleOwner(lifecycleOwner);
        fastConfigRockerRelation.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the rocker relation and 1 is the swipe screen; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFastConfigRockerRelation((com.weltalia.module_configshare.databinding.FastConfigRockerRelationBinding) object, fieldId);
            case 1 :
                return onChangeFastConfigSwipeScreen((com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, setting bit 1 << 0 = 0x1. Any other field id leaves the flags alone
     * and returns false.
     */
    private boolean onChangeFastConfigRockerRelation(com.weltalia.module_configshare.databinding.FastConfigRockerRelationBinding FastConfigRockerRelation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule for local field 1, which gives bit 0x2.
     */
    private boolean onChangeFastConfigSwipeScreen(com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBinding FastConfigSwipeScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed before the includes run, so any change they signal during execution leaves
     * a new bit for the next pass. The swipe screen always runs before the rocker relation.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fastConfigSwipeScreen);
        executeBindingsOn(fastConfigRockerRelation);
    }

    /**
     * Reports every variable as handled while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object component) {
        return true;
    }
}
