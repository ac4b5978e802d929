package com.weltalia.module_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.BR;
import com.weltalia.module_app.R;

/**
 * Binds notice and activation state from MainViewModel into device_fragment. Input bits in
 * mDirtyFlags: 0x1 showNotice LiveData changed, 0x2 deviceModelActive LiveData changed, 0x4
 * mainViewModel replaced, 0x8 invalidate all. Bits 0x10 to 0x80 are only set on the local copy
 * inside executeBindings.
 */
public class DeviceFragmentBindingImpl extends DeviceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 15 are views that have ids but no expressions; slots 0 to 5 are found through
        // the tags the layout puts on bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_debug, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.view_pager_container, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.indicator, 11);
        sViewsWithIds.put(R.id.cl_active, 12);
        sViewsWithIds.put(R.id.tv_my_game, 13);
        sViewsWithIds.put(R.id.tv_add_game, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size: slot 0 for the root plus slots up to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 must match the LiveData slots used in onFieldChange (0 and 1). The casts follow
        // the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.weltalia.library_base.ui.weidget.CircleIndicatorView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (com.weltalia.library_base.ui.weidget.ViewPager2Container) bindings[9]
            );
        // Clears the tags mapBindings used to find each bound view, so these views can carry other
        // tags afterwards.
        this.clNotic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActiveDesc.setTag(null);
        this.tvActiveGo.setTag(null);
        this.tvNoticDesc.setTag(null);
        this.tvNoticTitle.setTag(null);
        // Links the root view to this binding, so later lookups on that root return this instance.
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it lies in both masks: 0x8 & 0xd = 0x8 and 0x8 &
                // 0xe = 0x8, so both view groups refresh.
                mDirtyFlags = 8L;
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
        // Returns false for any other variable id, so the caller knows this binding did not take
        // it.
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
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes both groups and
            // re-registers both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is showNotice, 1 is
        // deviceModelActive.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelShowNotice((androidx.lifecycle.LiveData<com.weltalia.module_app.ui.Notice>) object, fieldId);
            case 1 :
                return onChangeMainViewModelDeviceModelActive((androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelShowNotice(androidx.lifecycle.LiveData<com.weltalia.module_app.ui.Notice> MainViewModelShowNotice, int fieldId) {
        // LiveData changes arrive as BR._all; any other field id returns false and schedules no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelDeviceModelActive(androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> MainViewModelDeviceModelActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showNoticeViewShowViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.weltalia.module_app.ui.Notice> mainViewModelShowNotice = null;
        com.weltalia.module_app.ui.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String showNoticeViewContent = null;
        int deviceModelActiveViewActiveState = 0;
        androidx.lifecycle.LiveData<com.weltalia.module_app.ui.DeviceModelActive> mainViewModelDeviceModelActive = null;
        boolean showNoticeViewShow = false;
        java.lang.String deviceModelActiveViewActiveDesc = null;
        java.lang.String showNoticeViewTitle = null;
        boolean deviceModelActiveViewActivated = false;
        java.lang.String activeGoText = null;
        com.weltalia.module_app.ui.Notice showNoticeView = null;
        com.weltalia.module_app.ui.DeviceModelActive deviceModelActiveView = null;

        // 0xf covers all four input bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8; a deviceModelActive change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.showNotice
                    mainViewModelShowNotice = mainViewModel.getShowNotice();
                }
                // Re-registers slot 0 on every pass; a null view model passes null and drops the
                // previous observer.
                updateLiveDataRegistration(0, mainViewModelShowNotice);

                if (mainViewModelShowNotice != null) {
                    // read mainViewModel.showNotice.getValue()
                    showNoticeView = mainViewModelShowNotice.getValue();
                }

                // A null Notice leaves show false, so clNotic becomes GONE and both notice texts
                // are set to null.
                if (showNoticeView != null) {
                    // read showNoticeView.content
                    showNoticeViewContent = showNoticeView.getContent();
                    // read showNoticeView.show
                    showNoticeViewShow = showNoticeView.isShow();
                    // read showNoticeView.title
                    showNoticeViewTitle = showNoticeView.getTitle();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(showNoticeViewShow) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read showNoticeView.show ? View.VISIBLE : View.GONE
                showNoticeViewShowViewVISIBLEViewGONE = ((showNoticeViewShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe = 0x2 | 0x4 | 0x8; a showNotice change alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.deviceModelActive
                    mainViewModelDeviceModelActive = mainViewModel.getDeviceModelActive();
                }
                updateLiveDataRegistration(1, mainViewModelDeviceModelActive);

                if (mainViewModelDeviceModelActive != null) {
                    // read mainViewModel.deviceModelActive.getValue()
                    deviceModelActiveView = mainViewModelDeviceModelActive.getValue();
                }

                // Only activeState exactly 1 counts as activated; any other value, including the 0
                // left by a null DeviceModelActive, shows mapp_inactive.
                if (deviceModelActiveView != null) {
                    // read mainViewModel.deviceModelActive.activeState
                    deviceModelActiveViewActiveState = deviceModelActiveView.getActiveState();
                    // read mainViewModel.deviceModelActive.activeDesc
                    deviceModelActiveViewActiveDesc = deviceModelActiveView.getActiveDesc();
                }
                // read mainViewModel.deviceModelActive.activeState == 1
                deviceModelActiveViewActivated = deviceModelActiveViewActiveState == 1;
                if((dirtyFlags & 0xeL) != 0) {
                    if(deviceModelActiveViewActivated) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read activeState == 1 ? @string/mapp_activated : @string/mapp_inactive
                activeGoText = tvActiveGo.getResources().getString((deviceModelActiveViewActivated) ? (R.string.mapp_activated) : (R.string.mapp_inactive));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Notice views are touched only when a notice-related bit is set, so an
            // activation-only change leaves them as they are.
            this.clNotic.setVisibility(showNoticeViewShowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticDesc, showNoticeViewContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticTitle, showNoticeViewTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveDesc, deviceModelActiveViewActiveDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveGo, activeGoText);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
