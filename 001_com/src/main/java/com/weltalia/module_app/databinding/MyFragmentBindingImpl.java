package com.weltalia.module_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public class MyFragmentBindingImpl extends MyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.fl_login, 2);
        sViewsWithIds.put(R.id.fl_myconfig, 3);
        sViewsWithIds.put(R.id.fl_guide, 4);
        sViewsWithIds.put(R.id.fl_qa, 5);
        sViewsWithIds.put(R.id.fl_phone_info, 6);
        sViewsWithIds.put(R.id.fl_about, 7);
        sViewsWithIds.put(R.id.tv_appmodel, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (com.weltalia.module_app.BR.myViewModel == variableId) {
            setMyViewModel((com.weltalia.module_app.ui.my.MyViewModel) variable);
        }
        else if (com.weltalia.module_app.BR.mainModel == variableId) {
            setMainModel((com.weltalia.module_app.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyViewModel(@Nullable com.weltalia.module_app.ui.my.MyViewModel myViewModel) {
        this.mMyViewModel = myViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.weltalia.module_app.BR.myViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainModel(@Nullable com.weltalia.module_app.ui.MainViewModel mainModel) {
        this.mMainModel = mainModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.weltalia.module_app.BR.mainModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == com.weltalia.module_app.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.weltalia.module_app.ui.my.MyViewState> myViewModelViewStates = null;
        com.weltalia.module_app.ui.my.MyViewState myViewModelViewStatesGetValue = null;
        java.lang.String myViewModelViewStatesAccount = null;
        java.lang.String myViewModelViewStatesAppDesc = null;
        com.weltalia.module_app.ui.my.MyViewModel myViewModel = mMyViewModel;
        if ((dirtyFlags & 0xbL) != 0) {
                if (myViewModel != null) {
                    myViewModelViewStates = myViewModel.getViewStates();
                }
                updateLiveDataRegistration(0, myViewModelViewStates);
                if (myViewModelViewStates != null) {
                    myViewModelViewStatesGetValue = myViewModelViewStates.getValue();
                }
                if (myViewModelViewStatesGetValue != null) {
                    myViewModelViewStatesAccount = myViewModelViewStatesGetValue.isLogged() ? myViewModelViewStatesGetValue.getAccount() : getRoot().getContext().getString(R.string.shell_my_fragment_tv_user_name);
                    myViewModelViewStatesAppDesc = myViewModelViewStatesGetValue.getAppDesc();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, myViewModelViewStatesAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppmodel, myViewModelViewStatesAppDesc);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
