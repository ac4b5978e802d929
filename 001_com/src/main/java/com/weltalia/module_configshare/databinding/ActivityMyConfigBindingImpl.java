package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.BR;
import com.weltalia.module_configshare.R;

/**
 * Binds MyConfigViewModel state to the activity_my_config views. It finds the views once, watches
 * the view model's viewStates LiveData, and on each rebind turns the current MyConfigState flags
 * into layout weights, visibilities and shakeConfig calls. Changes come in by three paths, and
 * each sets one bit of mDirtyFlags: invalidateAll sets 0x4, setConfigViewModel sets 0x2, and a
 * LiveData change sets 0x1 through onFieldChange. ViewDataBinding later calls executeBindings.
 * That method takes and clears the bits under the instance lock and, if any of the low three is
 * set, recomputes every bound value from the model.
 */
public class ActivityMyConfigBindingImpl extends ActivityMyConfigBinding {

    /**
     * There are no included layouts, so view lookup uses only the id map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slots 9 to 29 hold
        // views found by id, slot 0 is the root, and slots 1 to 8 are the views that
        // executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_import, 12);
        sViewsWithIds.put(R.id.ll_notice, 13);
        sViewsWithIds.put(R.id.tv_notice, 14);
        sViewsWithIds.put(R.id.rv_game_list, 15);
        sViewsWithIds.put(R.id.iv_remote, 16);
        sViewsWithIds.put(R.id.tv_remote, 17);
        sViewsWithIds.put(R.id.tv_remote_cancel, 18);
        sViewsWithIds.put(R.id.tv_remote_share, 19);
        sViewsWithIds.put(R.id.tv_remote_download, 20);
        sViewsWithIds.put(R.id.tv_remote_del, 21);
        sViewsWithIds.put(R.id.tv_remote_all, 22);
        sViewsWithIds.put(R.id.iv_local, 23);
        sViewsWithIds.put(R.id.tv_local, 24);
        sViewsWithIds.put(R.id.tv_local_cancel, 25);
        sViewsWithIds.put(R.id.tv_local_share, 26);
        sViewsWithIds.put(R.id.tv_local_upload, 27);
        sViewsWithIds.put(R.id.tv_local_del, 28);
        sViewsWithIds.put(R.id.tv_local_all, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A Group whose visibility follows remoteEdit. It has no public field, so callers cannot reach
     * it through the binding; mboundView7 does the same for localEdit.
     */
    @Nullable
    private final androidx.constraintlayout.widget.Group mboundView3;
    @Nullable
    private final androidx.constraintlayout.widget.Group mboundView7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills a 30-slot array, one slot for each index from
     * 0 to 29 used below.
     */
    public ActivityMyConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views to the base constructor by slot. The 1 is the single observable slot, which
     * the viewStates LiveData uses.
     */
    private ActivityMyConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that identified these views during mapBindings.
        this.llLocalConfig.setTag(null);
        this.llRemoteConfig.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.Group) bindings[7];
        this.mboundView7.setTag(null);
        this.rvConfigLocal.setTag(null);
        this.rvConfigRemote.setTag(null);
        this.tvLocalEdit.setTag(null);
        this.tvRemoteEdit.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view returns this
        // instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so the views show the default
        // values even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.configViewModel == variableId) {
            setConfigViewModel((com.weltalia.module_configshare.MyConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies observers of the Bindable property, then asks the base class to
     * schedule executeBindings. Passing null clears the model, and at the next rebind every flag
     * read from it becomes false.
     */
    public void setConfigViewModel(@Nullable com.weltalia.module_configshare.MyConfigViewModel ConfigViewModel) {
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfigViewModelViewStates((androidx.lifecycle.LiveData<com.weltalia.module_configshare.MyConfigState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the state dirty. Returning true lets the base
     * class schedule the rebind.
     */
    private boolean onChangeConfigViewModelViewStates(androidx.lifecycle.LiveData<com.weltalia.module_configshare.MyConfigState> ConfigViewModelViewStates, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views update
        // sets a fresh bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalia.module_configshare.MyConfigViewModel configViewModel = mConfigViewModel;
        androidx.lifecycle.LiveData<com.weltalia.module_configshare.MyConfigState> configViewModelViewStates = null;
        com.weltalia.module_configshare.MyConfigState configViewModelViewStatesValue = null;
        boolean remoteEdit = false;
        boolean localEdit = false;
        boolean remoteConfig = false;
        boolean showRemoteEdit = false;
        boolean showLocalEdit = false;
        int remoteEditVisibility = 0;
        int localEditVisibility = 0;
        int showRemoteEditVisibility = 0;
        int showLocalEditVisibility = 0;
        int localConfigWeight = 0;
        int remoteConfigWeight = 0;

        // Bits 0x1, 0x2 and 0x4 mean that the LiveData value, the view model or the whole binding
        // changed. Any one of them forces all values below to be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


                if (configViewModel != null) {
                    // read ConfigViewModel.viewStates
                    configViewModelViewStates = configViewModel.getViewStates();
                }
                // Re-registers slot 0 on the current LiveData on each pass, so swapping the view
                // model moves the observer to the new viewStates and a null model removes it.
                // LiveData updates only arrive if the binding has a lifecycle owner.
                updateLiveDataRegistration(0, configViewModelViewStates);


                if (configViewModelViewStates != null) {
                    // read ConfigViewModel.viewStates.value
                    configViewModelViewStatesValue = configViewModelViewStates.getValue();
                }


                // If there is no model, no LiveData or no value yet, all five flags stay false.
                // Then the local side gets weight 1, the remote side gets weight 0, and the edit
                // groups and edit texts get visibility 8.
                if (configViewModelViewStatesValue != null) {
                    // read ConfigViewModel.viewStates.value.remoteEdit
                    remoteEdit = configViewModelViewStatesValue.isRemoteEdit();
                    // read ConfigViewModel.viewStates.value.localEdit
                    localEdit = configViewModelViewStatesValue.isLocalEdit();
                    // read ConfigViewModel.viewStates.value.remoteConfig
                    remoteConfig = configViewModelViewStatesValue.isRemoteConfig();
                    // read ConfigViewModel.viewStates.value.showRemoteEdit
                    showRemoteEdit = configViewModelViewStatesValue.isShowRemoteEdit();
                    // read ConfigViewModel.viewStates.value.showLocalEdit
                    showLocalEdit = configViewModelViewStatesValue.isShowLocalEdit();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(remoteEdit) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(localEdit) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(remoteConfig) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(showRemoteEdit) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(showLocalEdit) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read ConfigViewModel.viewStates.value.remoteEdit ? 0 : 8
                remoteEditVisibility = (remoteEdit) ? (0) : (8);
                // read ConfigViewModel.viewStates.value.localEdit ? 0 : 8
                localEditVisibility = (localEdit) ? (0) : (8);
                // read !ConfigViewModel.viewStates.value.remoteConfig ? 1 : 0
                localConfigWeight = (remoteConfig) ? (0) : (1);
                // read ConfigViewModel.viewStates.value.remoteConfig ? 1 : 0
                remoteConfigWeight = (remoteConfig) ? (1) : (0);
                // read ConfigViewModel.viewStates.value.showRemoteEdit ? 0 : 8
                showRemoteEditVisibility = (showRemoteEdit) ? (0) : (8);
                // read ConfigViewModel.viewStates.value.showLocalEdit ? 0 : 8
                showLocalEditVisibility = (showLocalEdit) ? (0) : (8);
        }
        // Example: remoteConfig true gives localConfigWeight 0 and remoteConfigWeight 1.
        // llRemoteConfig then takes the weight and llLocalConfig gets 0, the remote list receives
        // true and the local list false. remoteConfig false reverses each pair.
        if ((dirtyFlags & 0x7L) != 0) {

            // Each local and remote call receives opposite values derived from remoteConfig, so
            // the two sides always get complementary arguments.
            com.weltalia.library_base.ui.binding.ViewBindingKt.setLayoutWeight(this.llLocalConfig, localConfigWeight);
            com.weltalia.library_base.ui.binding.ViewBindingKt.shakeConfig(this.llLocalConfig, !remoteConfig);
            com.weltalia.library_base.ui.binding.ViewBindingKt.setLayoutWeight(this.llRemoteConfig, remoteConfigWeight);
            com.weltalia.library_base.ui.binding.ViewBindingKt.shakeConfig(this.llRemoteConfig, remoteConfig);
            // 0 and 8 are View.VISIBLE and View.GONE. The groups follow remoteEdit and localEdit,
            // while the two edit texts follow showRemoteEdit and showLocalEdit, which are separate
            // flags in MyConfigState.
            this.mboundView3.setVisibility(remoteEditVisibility);
            this.mboundView7.setVisibility(localEditVisibility);
            com.weltalia.library_base.ui.binding.ViewBindingKt.setVisibility(this.rvConfigLocal, !remoteConfig);
            com.weltalia.library_base.ui.binding.ViewBindingKt.setVisibility(this.rvConfigRemote, remoteConfig);
            this.tvLocalEdit.setVisibility(showLocalEditVisibility);
            this.tvRemoteEdit.setVisibility(showRemoteEditVisibility);
        }
    }
}
