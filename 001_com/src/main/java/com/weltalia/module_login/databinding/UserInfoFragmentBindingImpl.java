package com.weltalia.module_login.databinding;
import com.weltalia.module_login.R;
import com.weltalia.module_login.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class UserInfoFragmentBindingImpl extends UserInfoFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cl_nick, 5);
        sViewsWithIds.put(R.id.cl_change_pwd, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UserInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNick.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // listeners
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
        if (BR.userInfoViewModel == variableId) {
            setUserInfoViewModel((com.weltalia.module_login.setting.userInfo.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfoViewModel(@Nullable com.weltalia.module_login.setting.userInfo.UserInfoViewModel UserInfoViewModel) {
        this.mUserInfoViewModel = UserInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoViewModelViewStates((androidx.lifecycle.LiveData<com.weltalia.module_login.setting.userInfo.UserInfoViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfoViewModelViewStates(androidx.lifecycle.LiveData<com.weltalia.module_login.setting.userInfo.UserInfoViewState> UserInfoViewModelViewStates, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoViewModelViewStatesAccount = null;
        java.lang.String userInfoViewModelViewStatesPhoneOrEmail = null;
        androidx.lifecycle.LiveData<com.weltalia.module_login.setting.userInfo.UserInfoViewState> userInfoViewModelViewStates = null;
        com.weltalia.module_login.setting.userInfo.UserInfoViewState userInfoViewModelViewStatesGetValue = null;
        com.weltalia.module_login.setting.userInfo.UserInfoViewModel userInfoViewModel = mUserInfoViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (userInfoViewModel != null) {
                    // read userInfoViewModel.viewStates
                    userInfoViewModelViewStates = userInfoViewModel.getViewStates();
                }
                updateLiveDataRegistration(0, userInfoViewModelViewStates);
                if (userInfoViewModelViewStates != null) {
                    // read userInfoViewModel.viewStates.getValue()
                    userInfoViewModelViewStatesGetValue = userInfoViewModelViewStates.getValue();
                }
                if (userInfoViewModelViewStatesGetValue != null) {
                    // read userInfoViewModel.viewStates.getValue().account
                    userInfoViewModelViewStatesAccount = userInfoViewModelViewStatesGetValue.getAccount();
                    // read userInfoViewModel.viewStates.getValue().phone.isEmpty() ? userInfoViewModel.viewStates.getValue().email : userInfoViewModel.viewStates.getValue().phone
                    userInfoViewModelViewStatesPhoneOrEmail = userInfoViewModelViewStatesGetValue.getPhone().isEmpty() ? userInfoViewModelViewStatesGetValue.getEmail() : userInfoViewModelViewStatesGetValue.getPhone();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, userInfoViewModelViewStatesAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, userInfoViewModelViewStatesPhoneOrEmail);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
