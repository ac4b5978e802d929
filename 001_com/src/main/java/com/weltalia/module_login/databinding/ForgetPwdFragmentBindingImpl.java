/*
 * Concrete binding for forget_pwd_fragment that keeps five views in step with the
 * ForgetPwdViewModel's viewStates LiveData. Setting the model, or a new LiveData value, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and reads
 * the current ForgetPwdViewState. From it, it derives the clear-icon visibility, the button
 * enablement, the SMS button text and the password tip colour. Local field 0 is the LiveData
 * observation, re-registered whenever a full pass runs, so a model that hands out a different
 * LiveData moves the subscription.
 */
package com.weltalia.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_login.BR;
import com.weltalia.module_login.R;

public class ForgetPwdFragmentBindingImpl extends ForgetPwdFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts; sViewsWithIds maps view ids to slots 6 to 18 of the bindings array,
     * while slot 0 is the root and slots 1 to 5 hold the five views this class updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit field of pending work: 0x1 means the viewStates LiveData changed, 0x2 the model was
     * replaced, 0x4 a full invalidation; higher bits are set only in the local copy inside
     * executeBindings. It starts as all ones, but the constructor's invalidateAll overwrites it
     * with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForgetPwdFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 19-slot array, indices 0 to 18, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ForgetPwdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only the viewStates LiveData at index
        // 0.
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
        // Clears the tags of the root and the five updated views; setRootTag then associates the
        // root view with this binding.
        this.ivAccClear.setTag(null);
        this.ivPwdClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChangePwd.setTag(null);
        this.tvSms.setTag(null);
        this.tvTipPwd.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings compute every view value, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x4 lies inside the 0x7 mask that gates every
                // recomputation and view write.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-zero mask, read under the same lock the setters use, means a rebind is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.forgetPwdViewModel is accepted; any other id leaves state untouched and returns
        // false, and a value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.forgetPwdViewModel == variableId) {
            setForgetPwdViewModel((com.weltalia.module_login.forgetPwd.ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForgetPwdViewModel(@Nullable com.weltalia.module_login.forgetPwd.ForgetPwdViewModel ForgetPwdViewModel) {
        // Stores the model first, then sets bit 0x2 under the lock, notifies property observers
        // and schedules a rebind; a null model makes executeBindings pass null to
        // updateLiveDataRegistration and reset the views to their default values.
        this.mForgetPwdViewModel = ForgetPwdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.forgetPwdViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the viewStates LiveData registered in executeBindings; changes reported
        // for any other local id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeForgetPwdViewModelViewStates((androidx.lifecycle.LiveData<com.weltalia.module_login.forgetPwd.ForgetPwdViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForgetPwdViewModelViewStates(androidx.lifecycle.LiveData<com.weltalia.module_login.forgetPwd.ForgetPwdViewState> ForgetPwdViewModelViewStates, int fieldId) {
        // Only the whole-object change id _all is handled: it sets bit 0x1 and returns true, so a
        // rebind follows.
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
        // Takes a snapshot and clears the shared mask under the lock, so changes that arrive
        // during this pass set fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivAccClearVisibility = 0;
        boolean forgetPwdViewModelViewStatesIsAccount = false;
        java.lang.String forgetPwdViewModelViewStatesAccount = null;
        java.lang.String forgetPwdViewModelViewStatesCountDown = null;
        boolean forgetPwdViewModelViewStatesIsSMS = false;
        boolean forgetPwdViewModelViewStatesIsPassword = false;
        int ivPwdClearVisibility = 0;
        com.weltalia.module_login.forgetPwd.ForgetPwdViewModel forgetPwdViewModel = mForgetPwdViewModel;
        int colorForgetTipPwd = 0;
        boolean forgetPwdViewStatesSend = false;
        java.lang.String forgetPwdViewModelViewStatesPassword = null;
        androidx.lifecycle.LiveData<com.weltalia.module_login.forgetPwd.ForgetPwdViewState> forgetPwdViewModelViewStates = null;
        com.weltalia.module_login.forgetPwd.ForgetPwdViewState forgetPwdViewModelViewStatesValue = null;
        boolean forgetPwdViewModelViewStatesCountDownJavaLangObjectNull = false;
        boolean forgetPwdViewModelViewStatesIsAccountIsPassword = false;
        java.lang.String tvSmsText = null;
        boolean tvSmsEnabled = false;
        boolean tvChangePwdEnabled = false;

        // Any of bits 0x1, 0x2 or 0x4 leads to a full recomputation from the model; values not
        // reached keep their defaults of false, null and 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (forgetPwdViewModel != null) {
                    // read ForgetPwdViewModel.viewStates
                    forgetPwdViewModelViewStates = forgetPwdViewModel.getViewStates();
                }
                // Re-registered on each such pass, so a model that returns a different LiveData,
                // or a null model, moves or drops the observation at local field 0.
                updateLiveDataRegistration(0, forgetPwdViewModelViewStates);

                if (forgetPwdViewModelViewStates != null) {
                    // read ForgetPwdViewModel.viewStates.getValue()
                    forgetPwdViewModelViewStatesValue = forgetPwdViewModelViewStates.getValue();
                }

                if (forgetPwdViewModelViewStatesValue != null) {
                    // read ForgetPwdViewModel.viewStates.getValue().isPassword
                    forgetPwdViewModelViewStatesIsPassword = forgetPwdViewModelViewStatesValue.isPassword();
                    // read ForgetPwdViewModel.viewStates.getValue().isAccount
                    forgetPwdViewModelViewStatesIsAccount = forgetPwdViewModelViewStatesValue.isAccount();
                    // read ForgetPwdViewModel.viewStates.getValue().account
                    forgetPwdViewModelViewStatesAccount = forgetPwdViewModelViewStatesValue.getAccount();
                    // read ForgetPwdViewModel.viewStates.getValue().countDown
                    forgetPwdViewModelViewStatesCountDown = forgetPwdViewModelViewStatesValue.getCountDown();
                    // read ForgetPwdViewModel.viewStates.getValue().password
                    forgetPwdViewModelViewStatesPassword = forgetPwdViewModelViewStatesValue.getPassword();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // Branch bits record which side of each condition was taken; of these, only 0x400
                // (isAccount true) and 0x4000 (isAccount and isPassword both true) gate the reads
                // of send and isSMS below.
                if(forgetPwdViewModelViewStatesIsPassword) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(forgetPwdViewModelViewStatesIsAccount) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read androidx.databinding.ViewDataBinding.getColorFromResource(tvTipPwd, forgetPwdViewModelViewStatesIsPassword ? R.color.tip_password : R.color.tip_password_err)
                colorForgetTipPwd = androidx.databinding.ViewDataBinding.getColorFromResource(tvTipPwd, forgetPwdViewModelViewStatesIsPassword ? R.color.tip_password : R.color.tip_password_err);
                // read (forgetPwdViewModelViewStatesCountDown) == (null)
                forgetPwdViewModelViewStatesCountDownJavaLangObjectNull = (forgetPwdViewModelViewStatesCountDown) == (null);
            // A null countDown selects the get_sms string resource as tvSms text; any non-null
            // string, even an empty one, is shown as it is.
            if((dirtyFlags & 0x7L) != 0) {
                if(forgetPwdViewModelViewStatesCountDownJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // clear icons are shown only while the field has text
                int forgetPwdViewModelViewStatesAccountLength = forgetPwdViewModelViewStatesAccount != null ? forgetPwdViewModelViewStatesAccount.length() : 0;
                int forgetPwdViewModelViewStatesPasswordLength = forgetPwdViewModelViewStatesPassword != null ? forgetPwdViewModelViewStatesPassword.length() : 0;
                // Example: account "ab" has length 2, so ivAccClear is VISIBLE; a null or empty
                // account gives GONE, which also removes the icon from the layout.
                ivAccClearVisibility = forgetPwdViewModelViewStatesAccountLength > 0 ? View.VISIBLE : View.GONE;
                ivPwdClearVisibility = forgetPwdViewModelViewStatesPasswordLength > 0 ? View.VISIBLE : View.GONE;

                // read forgetPwdViewModelViewStatesIsAccount ? forgetPwdViewModelViewStatesIsPassword : false
                forgetPwdViewModelViewStatesIsAccountIsPassword = forgetPwdViewModelViewStatesIsAccount ? forgetPwdViewModelViewStatesIsPassword : false;
            // This is isAccount and isPassword written as a ternary; true sets 0x4000 so that
            // isSMS gets read.
            if((dirtyFlags & 0x7L) != 0) {
                if(forgetPwdViewModelViewStatesIsAccountIsPassword) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read (forgetPwdViewModelViewStatesCountDown) == (null) ? (@string/get_sms) : (forgetPwdViewModelViewStatesCountDown)
                tvSmsText = ((forgetPwdViewModelViewStatesCountDownJavaLangObjectNull) ? (tvSms.getResources().getString(R.string.get_sms)) : (forgetPwdViewModelViewStatesCountDown));
        }

        // send is read only when isAccount was true and is then negated; with isAccount false it
        // stays false, but tvSmsEnabled is false in that case anyway.
        if ((dirtyFlags & 0x400L) != 0) {

                if (forgetPwdViewModelViewStatesValue != null) {
                    // read ForgetPwdViewModel.viewStates.getValue().send
                    forgetPwdViewStatesSend = forgetPwdViewModelViewStatesValue.isSend();
                }

                // read !ForgetPwdViewModel.viewStates.getValue().send
                forgetPwdViewStatesSend = !forgetPwdViewStatesSend;
        }
        // isSMS is read only when both isAccount and isPassword are true, the only case in which
        // it can affect tvChangePwd.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (forgetPwdViewModelViewStatesValue != null) {
                    // read ForgetPwdViewModel.viewStates.getValue().isSMS
                    forgetPwdViewModelViewStatesIsSMS = forgetPwdViewModelViewStatesValue.isSMS();
                }
        }

        // Trace: isAccount true with send false enables tvSms; isAccount, isPassword and isSMS all
        // true enable tvChangePwd; any false flag disables the matching button.
        if ((dirtyFlags & 0x7L) != 0) {

                // read forgetPwdViewModelViewStatesIsAccount ? !forgetPwdViewStatesSend : false
                tvSmsEnabled = forgetPwdViewModelViewStatesIsAccount ? forgetPwdViewStatesSend : false;
                // read forgetPwdViewModelViewStatesIsAccountIsPassword ? forgetPwdViewModelViewStatesIsSMS : false
                tvChangePwdEnabled = forgetPwdViewModelViewStatesIsAccountIsPassword ? forgetPwdViewModelViewStatesIsSMS : false;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Views are written only when a 0x7 bit was set, so a pass without such a bit leaves
            // them as they are.
            this.ivAccClear.setVisibility(ivAccClearVisibility);
            this.ivPwdClear.setVisibility(ivPwdClearVisibility);
            this.tvChangePwd.setEnabled(tvChangePwdEnabled);
            this.tvSms.setEnabled(tvSmsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSms, tvSmsText);
            // The colour was chosen above: tip_password when isPassword is true, tip_password_err
            // otherwise, including when there is no state value.
            this.tvTipPwd.setTextColor(colorForgetTipPwd);
        }
    }
}
