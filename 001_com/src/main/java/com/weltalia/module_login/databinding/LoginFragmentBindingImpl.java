/*
 * Keeps the login screen's clear icons and login button in step with the LoginViewModel's
 * viewStates LiveData. Changes arrive by three routes: setLoginViewModel sets dirty bit 0x2, an
 * update of the observed LiveData reaches onFieldChange and sets 0x1, and invalidateAll sets 0x4.
 * Each route leads to a rebind request, after which the base class runs executeBindings. That
 * method takes and clears mDirtyFlags under the object lock, recomputes every derived value from
 * the current view state and applies the results to ivAccClear, ivPwdClear and tvLogin.
 * mDirtyFlags and mLoginViewModel are the state shared between the setters and the rebinding pass.
 */
package com.weltalia.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_login.BR;
import com.weltalia.module_login.R;

// Generated from layout com.weltalia.module_login:layout/login_fragment.xml
@SuppressWarnings("unchecked")
public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 4 to 17 are
        // views found by id, slot 0 is the root, and slots 1 to 3 hold the views whose properties
        // are bound, located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.et_account, 7);
        sViewsWithIds.put(R.id.cl_pwd, 8);
        sViewsWithIds.put(R.id.et_pwd, 9);
        sViewsWithIds.put(R.id.cb_pwd_show, 10);
        sViewsWithIds.put(R.id.cb_agreement, 11);
        sViewsWithIds.put(R.id.tv_agreement, 12);
        sViewsWithIds.put(R.id.tv_agreement1, 13);
        sViewsWithIds.put(R.id.tv_agreement_space, 14);
        sViewsWithIds.put(R.id.tv_agreement2, 15);
        sViewsWithIds.put(R.id.tv_forget_pwd, 16);
        sViewsWithIds.put(R.id.tv_user_register, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and returns an array of 18 views, indexed as sViewsWithIds and the
     * layout's tags dictate. The array has to exist before the private constructor's super call,
     * which is why there are two constructors.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, the viewStates LiveData registered in slot 0, then the views in
        // the parent constructor's order. For example, bindings[1] becomes ivAccClear and
        // bindings[3] becomes tvLogin.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags that mapBindings used to find ivAccClear, ivPwdClear, the root and
        // tvLogin.
        this.ivAccClear.setTag(null);
        this.ivPwdClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogin.setTag(null);
        // setRootTag records this binding on the root view so it can be found again from that
        // view. invalidateAll then schedules the first pass, so the views are set even before any
        // model is bound.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value rather than ORing into it. Any nonzero low
                // three bits make executeBindings recompute everything, so 0x4 alone is enough.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit awaits executeBindings, which clears them all at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.loginViewModel, so the caller can tell the
        // variable does not belong to this layout. A value of another type under that id fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.loginViewModel == variableId) {
            setLoginViewModel((com.weltalia.module_login.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginViewModel(@Nullable com.weltalia.module_login.login.LoginViewModel LoginViewModel) {
        // The field is written before the flag and the rebind request, so the next executeBindings
        // reads the new model. Setting the same model twice still triggers a full pass.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelViewStates((androidx.lifecycle.LiveData<com.weltalia.module_login.login.LoginViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelViewStates(androidx.lifecycle.LiveData<com.weltalia.module_login.login.LoginViewState> LoginViewModelViewStates, int fieldId) {
        // Only a whole-object change, BR._all, marks bit 0x1. Any other field id leaves the flags
        // untouched and returns false.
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
        // Copying and zeroing the flags in one locked step means a change signalled while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalia.module_login.login.LoginViewModel loginViewModel = mLoginViewModel;
        java.lang.CharSequence loginViewModelViewStatesAccount = null;
        int loginViewModelViewStatesAccountLength = 0;
        java.lang.CharSequence loginViewModelViewStatesPassword = null;
        int loginViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE = 0;
        int loginViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.weltalia.module_login.login.LoginViewState> loginViewModelViewStates = null;
        com.weltalia.module_login.login.LoginViewState loginViewModelViewStatesGetValue = null;
        boolean loginViewModelViewStatesAccountLengthGreaterThanInt0 = false;
        boolean loginViewModelViewStatesPasswordLengthGreaterThanInt0 = false;
        int loginViewModelViewStatesPasswordLength = 0;
        boolean loginViewModelViewStatesIsPassword = false;
        boolean loginViewModelViewStatesIsAccount = false;
        boolean loginViewModelViewStatesIsAccountLoginViewModelViewStatesIsPasswordBooleanFalse = false;

        // All three trigger bits lead to the same full recomputation, with no shortcut for any
        // single source.
        if ((dirtyFlags & 0x7L) != 0) {

                if (loginViewModel != null) {
                    // read loginViewModel.viewStates
                    loginViewModelViewStates = loginViewModel.getViewStates();
                }
                // Runs on every pass so the observer follows the current LiveData: a new model
                // moves it, and a null model or null viewStates drops it. The LiveData is observed
                // only once a lifecycle owner has been set on this binding.
                updateLiveDataRegistration(0, loginViewModelViewStates);

                if (loginViewModelViewStates != null) {
                    // read loginViewModel.viewStates.getValue()
                    loginViewModelViewStatesGetValue = loginViewModelViewStates.getValue();
                }

                if (loginViewModelViewStatesGetValue != null) {
                    // read loginViewModel.viewStates.getValue().account
                    loginViewModelViewStatesAccount = loginViewModelViewStatesGetValue.getAccount();
                    // read loginViewModel.viewStates.getValue().password
                    loginViewModelViewStatesPassword = loginViewModelViewStatesGetValue.getPassword();
                    // read loginViewModel.viewStates.getValue().isAccount()
                    loginViewModelViewStatesIsAccount = loginViewModelViewStatesGetValue.isAccount();
                }
            // Bits from 0x8 upward exist only in this local copy and record which side of each
            // conditional was taken. Bit 0x100, set when isAccount is true, later gates the
            // isPassword read.
            if((dirtyFlags & 0x7L) != 0) {
                if(loginViewModelViewStatesIsAccount) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // A null view state or a null account leaves the length at 0, which hides
                // ivAccClear. For example, account "ab" gives length 2 and View.VISIBLE.
                if (loginViewModelViewStatesAccount != null) {
                    // read loginViewModel.viewStates.getValue().account.length()
                    loginViewModelViewStatesAccountLength = loginViewModelViewStatesAccount.length();
                }

            // read loginViewModel.viewStates.getValue().account.length() > 0
            loginViewModelViewStatesAccountLengthGreaterThanInt0 = (loginViewModelViewStatesAccountLength) > (0);
                if (loginViewModelViewStatesPassword != null) {
                    // read loginViewModel.viewStates.getValue().password.length()
                    loginViewModelViewStatesPasswordLength = loginViewModelViewStatesPassword.length();
                }

            // read loginViewModel.viewStates.getValue().password.length() > 0
            loginViewModelViewStatesPasswordLengthGreaterThanInt0 = (loginViewModelViewStatesPasswordLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(loginViewModelViewStatesAccountLengthGreaterThanInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(loginViewModelViewStatesPasswordLengthGreaterThanInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read loginViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
            loginViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE = ((loginViewModelViewStatesAccountLengthGreaterThanInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read loginViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
            loginViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE = ((loginViewModelViewStatesPasswordLengthGreaterThanInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // isPassword is read only when isAccount was true, mirroring the short-circuit of
        // isAccount ? isPassword : false. Otherwise it stays false and is never consulted.
        if ((dirtyFlags & 0x100L) != 0) {

                if (loginViewModelViewStatesGetValue != null) {
                    // read loginViewModel.viewStates.getValue().isPassword()
                    loginViewModelViewStatesIsPassword = loginViewModelViewStatesGetValue.isPassword();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read loginViewModel.viewStates.getValue().isAccount() ? loginViewModel.viewStates.getValue().isPassword() : false
                loginViewModelViewStatesIsAccountLoginViewModelViewStatesIsPasswordBooleanFalse = loginViewModelViewStatesIsAccount ? loginViewModelViewStatesIsPassword : false;
        }
        // Applies results only after a pass triggered by bits 0x1 to 0x4. For example, account
        // "a", an empty password, isAccount true and isPassword false give ivAccClear VISIBLE,
        // ivPwdClear GONE and tvLogin disabled. A null model gives both icons GONE and tvLogin
        // disabled.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivAccClear.setVisibility(loginViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE);
            this.ivPwdClear.setVisibility(loginViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE);
            this.tvLogin.setEnabled(loginViewModelViewStatesIsAccountLoginViewModelViewStatesIsPasswordBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.viewStates
        flag 1 (0x2L): loginViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): loginViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): loginViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): loginViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): loginViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): loginViewModel.viewStates.getValue().isAccount() ? loginViewModel.viewStates.getValue().isPassword() : false
        flag 8 (0x100L): loginViewModel.viewStates.getValue().isAccount() ? loginViewModel.viewStates.getValue().isPassword() : false
    flag mapping end*/
}
