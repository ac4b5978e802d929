package com.weltalia.module_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.BR;
import com.weltalia.module_app.R;

/**
 * Binds device details from MainViewModel.deviceModelActive. Input bits in mDirtyFlags: 0x1
 * LiveData changed, 0x2 mainViewModel replaced, 0x4 invalidate all. Bits 0x8 to 0x100 are set only
 * on the local copy in executeBindings.
 */
public class DeviceInfoFragmentBindingImpl extends DeviceInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 18 are views with ids but no expressions; slots 0 to 8 are bound views found
        // by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.iv_device, 11);
        sViewsWithIds.put(R.id.rl_upgrade, 12);
        sViewsWithIds.put(R.id.iv_upgrade, 13);
        sViewsWithIds.put(R.id.tv_upgrade_version, 14);
        sViewsWithIds.put(R.id.tv_more, 15);
        sViewsWithIds.put(R.id.fl_guide, 16);
        sViewsWithIds.put(R.id.rl_qa, 17);
        sViewsWithIds.put(R.id.fl_more_play, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    public DeviceInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array size: slot 0 for the root through slot 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DeviceInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 must match the single LiveData slot 0 used in onFieldChange. The casts follow the
        // base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags mapBindings used to locate bound views, so these views may carry other
        // tags later.
        this.flSetting.setTag(null);
        this.ivCanNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView6 and mboundView8 have no id, so they are held only here; their visibility
        // follows isConnect.
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCurrentModel.setTag(null);
        this.tvDeviceModel.setTag(null);
        this.tvName.setTag(null);
        this.tvUpgrade.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so every view is refreshed on the next pass.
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
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.weltalia.module_app.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.weltalia.module_app.ui.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x2 lies inside 0x7, so replacing the view model re-reads deviceModelActive and
            // re-registers its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelDeviceModelActive((androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelDeviceModelActive(androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> MainViewModelDeviceModelActive, int fieldId) {
        // LiveData changes arrive as BR._all; other ids return false and schedule nothing.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewHasNewVersionViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewEGameModelTypeNameViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> mainViewModelDeviceModelActive = null;
        java.lang.String eGameModelTypeName = null;
        boolean eGameModelTypeNamecontains = false;
        com.weltalia.module_app.ui.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String modelTypeName = null;
        java.lang.String eDeviceTypeNamemDeviceName = null;
        java.lang.String eDeviceTypeName = null;
        java.lang.String eDeviceName = null;
        java.lang.String eModelName = null;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewIsConnectViewVISIBLEViewGONE = 0;
        boolean mainViewModelDeviceModelActiveIsConnect = false;
        boolean mainViewModelDeviceModelActiveHasNewVersion = false;
        com.weltalia.module_app.ui.DeviceModelActive mainViewModelDeviceModelActive1 = null;

        // Every view here derives from the same DeviceModelActive, so any of the three input bits
        // refreshes them all.
        if ((dirtyFlags & 0x7L) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.deviceModelActive
                    mainViewModelDeviceModelActive = mainViewModel.getDeviceModelActive();
                }
                // Re-registers slot 0 each pass; a null view model passes null and drops the
                // previous observer.
                updateLiveDataRegistration(0, mainViewModelDeviceModelActive);


                if (mainViewModelDeviceModelActive != null) {
                    // read mainViewModel.deviceModelActive.getValue()
                    mainViewModelDeviceModelActive1 = mainViewModelDeviceModelActive.getValue();
                }


                // A null DeviceModelActive leaves every flag false and every string null:
                // flSetting, both dividers, tvUpgrade and ivCanNext go GONE, and tvName is still
                // formatted from device_name_concat with null arguments.
                if (mainViewModelDeviceModelActive1 != null) {
                    // read mainViewModel.deviceModelActive.gameModelTypeName
                    eGameModelTypeName = mainViewModelDeviceModelActive1.getGameModelTypeName();
                    // read mainViewModel.deviceModelActive.deviceName
                    eDeviceName = mainViewModelDeviceModelActive1.getDeviceName();
                    // read mainViewModel.deviceModelActive.deviceTypeName
                    eDeviceTypeName = mainViewModelDeviceModelActive1.getDeviceTypeName();
                    // read mainViewModel.deviceModelActive.isConnect
                    mainViewModelDeviceModelActiveIsConnect = mainViewModelDeviceModelActive1.isConnect();
                    // read mainViewModel.deviceModelActive.hasNewVersion
                    mainViewModelDeviceModelActiveHasNewVersion = mainViewModelDeviceModelActive1.getHasNewVersion();
                    // read mainViewModel.deviceModelActive.modelName
                    eModelName = mainViewModelDeviceModelActive1.getModelName();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(mainViewModelDeviceModelActiveIsConnect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(mainViewModelDeviceModelActiveHasNewVersion) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // ivCanNext shows only when the name contains '>', and tvCurrentModel shows the
                // name with every '>' removed; for example "Easy >" gives "Easy " and VISIBLE,
                // while "Easy" gives "Easy" and GONE.
                if (eGameModelTypeName != null) {
                    // read eGameModelTypeName.contains(">")
                    eGameModelTypeNamecontains = eGameModelTypeName.contains(">");
                    // read eGameModelTypeName.replace(">", "")
                    modelTypeName = eGameModelTypeName.replace(">", "");
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(eGameModelTypeNamecontains) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read tvName.getResources().getString(R.string.device_name_concat, eDeviceTypeName, eDeviceName)
                eDeviceTypeNamemDeviceName = tvName.getResources().getString(R.string.device_name_concat, eDeviceTypeName, eDeviceName);
                // read mainViewModel.deviceModelActive.hasNewVersion ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewHasNewVersionViewVISIBLEViewGONE = ((mainViewModelDeviceModelActiveHasNewVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read eGameModelTypeNamecontains ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewEGameModelTypeNameViewVISIBLEViewGONE = ((eGameModelTypeNamecontains) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mainViewModel.deviceModelActive.isConnect ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewIsConnectViewVISIBLEViewGONE = ((mainViewModelDeviceModelActiveIsConnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are written together on any input bit, since they share one source object.
        if ((dirtyFlags & 0x7L) != 0) {
            this.flSetting.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewIsConnectViewVISIBLEViewGONE);
            this.ivCanNext.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewEGameModelTypeNameViewVISIBLEViewGONE);
            // Both dividers share the isConnect visibility with flSetting, so they appear and
            // disappear together.
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewIsConnectViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewIsConnectViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentModel, modelTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceModel, eModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, eDeviceTypeNamemDeviceName);
            this.tvUpgrade.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelDeviceModelActiveViewHasNewVersionViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
