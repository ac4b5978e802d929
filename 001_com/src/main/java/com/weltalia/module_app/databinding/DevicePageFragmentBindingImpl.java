/*
 * Drives the device page from MainViewModel. It reads the DeviceModelActive value held in the view
 * model's deviceModelActive LiveData and pushes the device name, type name, game model name and
 * four visibility states onto the views. Setting the view model, calling invalidateAll, or a
 * change on the observed LiveData each sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-registers the LiveData observer and
 * rewrites every bound view. mDirtyFlags is the state these paths share, and each method reads or
 * writes it inside synchronized(this).
 */
package com.weltalia.module_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.BR;
import com.weltalia.module_app.R;

public class DevicePageFragmentBindingImpl extends DevicePageFragmentBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array.
        // tv_model_title takes slot 8 and tv_about_device takes slot 9, after slots 0 to 7, which
        // hold the root and the expression-bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_model_title, 8);
        sViewsWithIds.put(R.id.tv_about_device, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have binding expressions but no ids, so only these private fields reach them.
     * mboundView4 follows switch mode, mboundView5 is a ConstraintLayout Group whose visibility
     * applies to its referenced views and follows isConnect, and mboundView6 shows when not
     * connected.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * mapBindings walks root and fills an array of 10 slots, numbered 0 through 9, using the tags
     * in the layout and sViewsWithIds.
     */
    public DevicePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DevicePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, index 0, for the
        // deviceModelActive LiveData. The casts pass views in the base constructor's order: slot 9
        // tvAboutDevice, 7 tvDiscoverDevice, 3 tvModel, 8 tvModelTitle, 2 tvName and 1
        // tvNameTitle.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that each bound view carried from the layout once mapBindings has used
        // it.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDiscoverDevice.setTag(null);
        this.tvModel.setTag(null);
        this.tvName.setTag(null);
        this.tvNameTitle.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit. Because executeBindings tests the mask 0x7, this
                // bit alone triggers the full refresh, so overwriting the other bits loses
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.mainViewModel, and other ids report false. A value of the wrong
        // type for that id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.weltalia.module_app.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.weltalia.module_app.ui.MainViewModel MainViewModel) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // model.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding about the property change. requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 is the only one, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelDeviceModelActive((androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelDeviceModelActive(androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> MainViewModelDeviceModelActive, int fieldId) {
        // A LiveData change reports field id BR._all, which marks bit 0x1. Returning true tells
        // the caller that a rebind is needed.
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
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mainViewModelDeviceModelActiveGameModelTypeName = null;
        boolean mainViewModelDeviceModelActiveIsSwitchHandModel = false;
        int mainViewModelDeviceModelActiveIsSwitchModelViewVISIBLEViewGONE = 0;
        int mainViewModelDeviceModelActiveIsConnectViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> mainViewModelDeviceModelActive = null;
        boolean mainViewModelDeviceModelActiveIsConnect = false;
        boolean mainViewModelDeviceModelActiveIsSwitchGameModel = false;
        java.lang.String mainViewModelDeviceModelActiveDeviceTypeName = null;
        com.weltalia.module_app.ui.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String mainViewModelDeviceModelActiveDeviceName = null;
        int mainViewModelDeviceModelActiveIsConnectViewGONEViewVISIBLE = 0;
        com.weltalia.module_app.ui.DeviceModelActive mainViewModelDeviceModelActiveGetValue = null;

        // The mask 0x7 covers the LiveData, the view model and invalidateAll. Any one of them
        // reruns the whole read chain.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, so the registration below drops
                // the observer on any earlier LiveData.
                if (mainViewModel != null) {
                    // read mainViewModel.deviceModelActive
                    mainViewModelDeviceModelActive = mainViewModel.getDeviceModelActive();
                }
                // Re-registering on every pass moves the observer to whichever LiveData the
                // current model returns. Later changes on it reach onFieldChange as slot 0.
                updateLiveDataRegistration(0, mainViewModelDeviceModelActive);


                if (mainViewModelDeviceModelActive != null) {
                    // read mainViewModel.deviceModelActive.getValue()
                    mainViewModelDeviceModelActiveGetValue = mainViewModelDeviceModelActive.getValue();
                }


                // With no current value, the strings stay null and the flags stay false. That
                // yields empty texts, the switch view and the connected group hidden, and
                // mboundView6 and tvDiscoverDevice visible.
                if (mainViewModelDeviceModelActiveGetValue != null) {
                    // read mainViewModel.deviceModelActive.getValue().getGameModelTypeName()
                    mainViewModelDeviceModelActiveGameModelTypeName = mainViewModelDeviceModelActiveGetValue.getGameModelTypeName();
                    // read mainViewModel.deviceModelActive.getValue().isSwitchHandModel()
                    mainViewModelDeviceModelActiveIsSwitchHandModel = mainViewModelDeviceModelActiveGetValue.isSwitchHandModel();
                    // read mainViewModel.deviceModelActive.getValue().getDeviceName()
                    mainViewModelDeviceModelActiveDeviceName = mainViewModelDeviceModelActiveGetValue.getDeviceName();
                    // read mainViewModel.deviceModelActive.getValue().isSwitchGameModel()
                    mainViewModelDeviceModelActiveIsSwitchGameModel = mainViewModelDeviceModelActiveGetValue.isSwitchGameModel();
                    // read mainViewModel.deviceModelActive.getValue().getDeviceTypeName()
                    mainViewModelDeviceModelActiveDeviceTypeName = mainViewModelDeviceModelActiveGetValue.getDeviceTypeName();
                    // read mainViewModel.deviceModelActive.getValue().isConnect()
                    mainViewModelDeviceModelActiveIsConnect = mainViewModelDeviceModelActiveGetValue.isConnect();
                }
            // The bits above 0x4 record which side of each conditional applies: 0x10 and 0x40 when
            // connected, 0x8 and 0x20 when not.
            if((dirtyFlags & 0x7L) != 0) {
                if(mainViewModelDeviceModelActiveIsConnect) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                // Switch mode counts as on when either flag is true. For example, game false and
                // hand true gives 0x100 and makes mboundView4 VISIBLE.
                if(mainViewModelDeviceModelActiveIsSwitchGameModel | mainViewModelDeviceModelActiveIsSwitchHandModel) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (isSwitchGameModel() | isSwitchHandModel()) ? View.VISIBLE : View.GONE
                mainViewModelDeviceModelActiveIsSwitchModelViewVISIBLEViewGONE = (mainViewModelDeviceModelActiveIsSwitchGameModel | mainViewModelDeviceModelActiveIsSwitchHandModel) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read mainViewModel.deviceModelActive.getValue().isConnect() ? View.VISIBLE : View.GONE
                mainViewModelDeviceModelActiveIsConnectViewVISIBLEViewGONE = mainViewModelDeviceModelActiveIsConnect ? android.view.View.VISIBLE : android.view.View.GONE;
                // read mainViewModel.deviceModelActive.getValue().isConnect() ? View.GONE : View.VISIBLE
                mainViewModelDeviceModelActiveIsConnectViewGONEViewVISIBLE = mainViewModelDeviceModelActiveIsConnect ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Rewrites all bound views together. For example, isConnect true makes mboundView5 VISIBLE
        // and hides mboundView6 and tvDiscoverDevice, and isConnect false does the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView4.setVisibility(mainViewModelDeviceModelActiveIsSwitchModelViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(mainViewModelDeviceModelActiveIsConnectViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(mainViewModelDeviceModelActiveIsConnectViewGONEViewVISIBLE);
            this.tvDiscoverDevice.setVisibility(mainViewModelDeviceModelActiveIsConnectViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, mainViewModelDeviceModelActiveGameModelTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mainViewModelDeviceModelActiveDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTitle, mainViewModelDeviceModelActiveDeviceTypeName);
        }
    }
    // dirty flag
    // 0x1L: mainViewModel.deviceModelActive, 0x2L: mainViewModel, 0x4L: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
