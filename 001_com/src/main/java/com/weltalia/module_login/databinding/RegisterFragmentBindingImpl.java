/*
 * Drives the register screen's clear icons, SMS button, register button and password tip colour
 * from the RegisterViewModel's viewStates LiveData. setRegisterViewModel sets dirty bit 0x2, a
 * LiveData update reaching onFieldChange sets 0x1, and invalidateAll sets 0x4, each followed by a
 * rebind request. executeBindings then swaps mDirtyFlags out under the lock and reads the current
 * RegisterViewState. From it, the method derives visibilities, enabled states, the SMS label and
 * the tip colour, and writes them to ivAccClear, ivPwdClear, tvRegister, tvSms and tvTipPwd. The
 * reads of isSend and isSMS sit behind local branch bits, so each happens only when its enclosing
 * condition needs it.
 */
package com.weltalia.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_login.BR;
import com.weltalia.module_login.R;

// Generated from layout com.weltalia.module_login:layout/register_fragment.xml
@SuppressWarnings("unchecked")
public class RegisterFragmentBindingImpl extends RegisterFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 18 are views found by id. Slot 0 is the root, and slots 1 to 5 are the bound
        // views ivAccClear, tvSms, ivPwdClear, tvTipPwd and tvRegister, located through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.et_account, 9);
        sViewsWithIds.put(R.id.et_sms, 10);
        sViewsWithIds.put(R.id.cl_pwd, 11);
        sViewsWithIds.put(R.id.et_pwd, 12);
        sViewsWithIds.put(R.id.cb_pwd_show, 13);
        sViewsWithIds.put(R.id.cb_agreement, 14);
        sViewsWithIds.put(R.id.tv_agreement, 15);
        sViewsWithIds.put(R.id.tv_agreement1, 16);
        sViewsWithIds.put(R.id.tv_agreement_space, 17);
        sViewsWithIds.put(R.id.tv_agreement2, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Sizes the bindings array at 19, for slots 0 to 18. The array must be built before the
     * private constructor's super call, hence the two constructors.
     */
    public RegisterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the viewStates LiveData in slot 0. The views follow the parent
        // constructor's order, so, for example, bindings[2] becomes tvSms and bindings[5] becomes
        // tvRegister.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that marked the five bound views and the root for mapBindings.
        this.ivAccClear.setTag(null);
        this.ivPwdClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSms.setTag(null);
        this.tvTipPwd.setTag(null);
        // Registers this binding on the root, then schedules the first pass. If no model has been
        // set by the time that pass runs, the views start from the empty state: SMS label from
        // @string/get_sms, both buttons disabled and the tip in its error colour.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x4, which on its own is enough for
                // executeBindings to recompute every output.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whatever its source, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.registerViewModel is accepted, and other ids return false. A wrong object type
        // for that id fails the cast.
        boolean variableSet = true;
        if (BR.registerViewModel == variableId) {
            setRegisterViewModel((com.weltalia.module_login.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterViewModel(@Nullable com.weltalia.module_login.register.RegisterViewModel RegisterViewModel) {
        // Setting the field before raising bit 0x2 ensures the pass that follows reads this model,
        // and super.requestRebind schedules that pass.
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelViewStates((androidx.lifecycle.LiveData<com.weltalia.module_login.register.RegisterViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelViewStates(androidx.lifecycle.LiveData<com.weltalia.module_login.register.RegisterViewState> RegisterViewModelViewStates, int fieldId) {
        // Only BR._all counts. Other field ids return false and change no flags.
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
        // Taking and clearing the flags atomically lets a change that lands mid-pass schedule a
        // further pass rather than be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its false, zero or null default, which is what the views receive
        // for any part of the state that is missing.
        com.weltalia.module_login.register.RegisterViewModel registerViewModel = mRegisterViewModel;
        java.lang.CharSequence registerViewModelViewStatesCountDown = null;
        boolean registerViewModelViewStatesIsSMS = false;
        androidx.lifecycle.LiveData<com.weltalia.module_login.register.RegisterViewState> registerViewModelViewStates = null;
        int registerViewModelViewStatesPasswordLength = 0;
        boolean registerViewModelViewStatesIsSend = false;
        int registerViewModelViewStatesIsPasswordTvTipPwdAndroidColorTipPasswordTvTipPwdAndroidColorTipPasswordErr = 0;
        java.lang.CharSequence registerViewModelViewStatesPassword = null;
        int registerViewModelViewStatesAccountLength = 0;
        com.weltalia.module_login.register.RegisterViewState registerViewModelViewStatesGetValue = null;
        int registerViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE = 0;
        int registerViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE = 0;
        java.lang.CharSequence registerViewModelViewStatesAccount = null;
        boolean registerViewModelViewStatesIsPassword = false;
        boolean registerViewModelViewStatesIsAccount = false;
        boolean registerViewModelViewStatesCountDownNull = false;
        java.lang.CharSequence registerViewModelViewStatesCountDownNullTvSmsAndroidStringGetSmsRegisterViewModelViewStatesCountDown = null;
        boolean registerViewModelViewStatesPasswordLengthGreaterThanInt0 = false;
        boolean registerViewModelViewStatesAccountLengthGreaterThanInt0 = false;
        boolean registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordBooleanFalse = false;
        boolean registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsSendBooleanFalse = false;
        boolean registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordRegisterViewModelViewStatesIsSMSBooleanFalse = false;

        // Any of the three trigger bits forces a full recomputation from the current model, and no
        // output is updated from one source alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.viewStates
                    registerViewModelViewStates = registerViewModel.getViewStates();
                }
                // Re-registering on each pass keeps the observer on the current LiveData: it moves
                // when the model changes and is dropped when the model or viewStates is null.
                // LiveData updates arrive only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, registerViewModelViewStates);

                if (registerViewModelViewStates != null) {
                    // read registerViewModel.viewStates.getValue()
                    registerViewModelViewStatesGetValue = registerViewModelViewStates.getValue();
                }

                // With a null view state every flag stays false and every text stays null, so each
                // output falls to its default side. That means icons GONE, both buttons disabled,
                // the tip in its error colour and the SMS label from the string resource.
                if (registerViewModelViewStatesGetValue != null) {
                    // read registerViewModel.viewStates.getValue().isAccount()
                    registerViewModelViewStatesIsAccount = registerViewModelViewStatesGetValue.isAccount();
                    // read registerViewModel.viewStates.getValue().isPassword()
                    registerViewModelViewStatesIsPassword = registerViewModelViewStatesGetValue.isPassword();
                    // read registerViewModel.viewStates.getValue().password
                    registerViewModelViewStatesPassword = registerViewModelViewStatesGetValue.getPassword();
                    // read registerViewModel.viewStates.getValue().account
                    registerViewModelViewStatesAccount = registerViewModelViewStatesGetValue.getAccount();
                    // read registerViewModel.viewStates.getValue().countDown
                    registerViewModelViewStatesCountDown = registerViewModelViewStatesGetValue.getCountDown();
                }
            // These high bits live only in the local copy and record which branch each condition
            // took. Of them, only 0x1000 and 0x40 are tested later, to decide whether isSend and
            // isSMS are read.
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesIsAccount) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // The tip colour below depends on isPassword alone. True picks R.color.tip_password;
            // false, including the null-state case, picks R.color.tip_password_err, resolved
            // through tvTipPwd's context by getColorFromResource.
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesIsPassword) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read registerViewModel.viewStates.getValue().isPassword() ? @color/tip_password : @color/tip_password_err
                registerViewModelViewStatesIsPasswordTvTipPwdAndroidColorTipPasswordTvTipPwdAndroidColorTipPasswordErr = getColorFromResource(this.tvTipPwd, registerViewModelViewStatesIsPassword ? R.color.tip_password : R.color.tip_password_err);

            // read registerViewModel.viewStates.getValue().countDown == null
            registerViewModelViewStatesCountDownNull = (registerViewModelViewStatesCountDown) == (null);
            // countDown decides the SMS label: null shows the get_sms string, and anything else is
            // shown as is. For example, a countDown of "30" is displayed unchanged.
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesCountDownNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // A null password or account counts as length 0, hiding the matching clear icon;
                // one character or more makes it VISIBLE.
                if (registerViewModelViewStatesPassword != null) {
                    // read registerViewModel.viewStates.getValue().password.length()
                    registerViewModelViewStatesPasswordLength = registerViewModelViewStatesPassword.length();
                }

                if (registerViewModelViewStatesAccount != null) {
                    // read registerViewModel.viewStates.getValue().account.length()
                    registerViewModelViewStatesAccountLength = registerViewModelViewStatesAccount.length();
                }

            // read registerViewModel.viewStates.getValue().password.length() > 0
            registerViewModelViewStatesPasswordLengthGreaterThanInt0 = (registerViewModelViewStatesPasswordLength) > (0);

            // read registerViewModel.viewStates.getValue().account.length() > 0
            registerViewModelViewStatesAccountLengthGreaterThanInt0 = (registerViewModelViewStatesAccountLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesPasswordLengthGreaterThanInt0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Bits 0x100/0x80 and 0x10000/0x8000 track the two length tests. The visibilities
            // below are then VISIBLE for a positive length and GONE for zero.
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesAccountLengthGreaterThanInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read registerViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
                registerViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE = ((registerViewModelViewStatesPasswordLengthGreaterThanInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read registerViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
                registerViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE = ((registerViewModelViewStatesAccountLengthGreaterThanInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Second stage: builds the SMS label and the result of isAccount && isPassword, whose true
        // branch sets bit 0x40 so that isSMS is read below.
        if ((dirtyFlags & 0x7L) != 0) {

                // read registerViewModel.viewStates.getValue().countDown == null ? @string/get_sms : registerViewModel.viewStates.getValue().countDown
                registerViewModelViewStatesCountDownNullTvSmsAndroidStringGetSmsRegisterViewModelViewStatesCountDown = registerViewModelViewStatesCountDownNull ? this.tvSms.getResources().getString(R.string.get_sms) : registerViewModelViewStatesCountDown;

                // read registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false
                registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordBooleanFalse = registerViewModelViewStatesIsAccount ? registerViewModelViewStatesIsPassword : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Bit 0x1000 was set exactly when isAccount was true. Only then is isSend read, because
        // otherwise the SMS button's state ignores it.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (registerViewModelViewStatesGetValue != null) {
                    // read registerViewModel.viewStates.getValue().isSend()
                    registerViewModelViewStatesIsSend = registerViewModelViewStatesGetValue.isSend();
                }
        }
        // tvSms is enabled only when isAccount is true and isSend is false. For example, isAccount
        // true with isSend true disables it.
        if ((dirtyFlags & 0x7L) != 0) {

                // read registerViewModel.viewStates.getValue().isAccount() ? !registerViewModel.viewStates.getValue().isSend() : false
                registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsSendBooleanFalse = registerViewModelViewStatesIsAccount ? !registerViewModelViewStatesIsSend : false;
        }
        // Bit 0x40 means isAccount and isPassword were both true, the only case in which isSMS can
        // affect tvRegister.
        if ((dirtyFlags & 0x40L) != 0) {

                if (registerViewModelViewStatesGetValue != null) {
                    // read registerViewModel.viewStates.getValue().isSMS()
                    registerViewModelViewStatesIsSMS = registerViewModelViewStatesGetValue.isSMS();
                }
        }
        // tvRegister needs isAccount, isPassword and isSMS all true. For example, true, true,
        // false leaves it disabled.
        if ((dirtyFlags & 0x7L) != 0) {

                // read (registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false) ? registerViewModel.viewStates.getValue().isSMS() : false
                registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordRegisterViewModelViewStatesIsSMSBooleanFalse = registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordBooleanFalse ? registerViewModelViewStatesIsSMS : false;
        }
        // Writes every output in one place after a pass from bits 0x1 to 0x4. All values come from
        // the same snapshot of the view state, so they agree with each other.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivAccClear.setVisibility(registerViewModelViewStatesAccountLengthInt0ViewVISIBLEViewGONE);
            this.ivPwdClear.setVisibility(registerViewModelViewStatesPasswordLengthInt0ViewVISIBLEViewGONE);
            this.tvRegister.setEnabled(registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsPasswordRegisterViewModelViewStatesIsSMSBooleanFalse);
            this.tvSms.setEnabled(registerViewModelViewStatesIsAccountRegisterViewModelViewStatesIsSendBooleanFalse);
            // TextViewBindingAdapter.setText leaves tvSms alone when the new text has the same
            // characters as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSms, registerViewModelViewStatesCountDownNullTvSmsAndroidStringGetSmsRegisterViewModelViewStatesCountDown);
            this.tvTipPwd.setTextColor(registerViewModelViewStatesIsPasswordTvTipPwdAndroidColorTipPasswordTvTipPwdAndroidColorTipPasswordErr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerViewModel.viewStates
        flag 1 (0x2L): registerViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): registerViewModel.viewStates.getValue().countDown == null ? @string/get_sms : registerViewModel.viewStates.getValue().countDown
        flag 4 (0x10L): registerViewModel.viewStates.getValue().countDown == null ? @string/get_sms : registerViewModel.viewStates.getValue().countDown
        flag 5 (0x20L): (registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false) ? registerViewModel.viewStates.getValue().isSMS() : false
        flag 6 (0x40L): (registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false) ? registerViewModel.viewStates.getValue().isSMS() : false
        flag 7 (0x80L): registerViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): registerViewModel.viewStates.getValue().account.length() > 0 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): registerViewModel.viewStates.getValue().isPassword() ? @color/tip_password : @color/tip_password_err
        flag 10 (0x400L): registerViewModel.viewStates.getValue().isPassword() ? @color/tip_password : @color/tip_password_err
        flag 11 (0x800L): registerViewModel.viewStates.getValue().isAccount() ? !registerViewModel.viewStates.getValue().isSend() : false
        flag 12 (0x1000L): registerViewModel.viewStates.getValue().isAccount() ? !registerViewModel.viewStates.getValue().isSend() : false
        flag 13 (0x2000L): registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false
        flag 14 (0x4000L): registerViewModel.viewStates.getValue().isAccount() ? registerViewModel.viewStates.getValue().isPassword() : false
        flag 15 (0x8000L): registerViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): registerViewModel.viewStates.getValue().password.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
