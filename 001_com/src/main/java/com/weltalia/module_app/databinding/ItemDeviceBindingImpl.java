package com.weltalia.module_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public class ItemDeviceBindingImpl extends ItemDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.tv_device_model, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (com.weltalia.module_app.BR.mydevice == variableId) {
            setMydevice((com.weltalia.module_app.ui.device.MyDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMydevice(@Nullable com.weltalia.module_app.ui.device.MyDevice mydevice) {
        this.mMydevice = mydevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltalia.module_app.BR.mydevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mydeviceDeviceName = null;
        java.lang.String mydeviceModel = null;
        com.weltalia.module_app.ui.device.MyDevice mydevice = mMydevice;
        if ((dirtyFlags & 0x3L) != 0) {
                if (mydevice != null) {
                    mydeviceDeviceName = mydevice.getDevice().getName();
                    mydeviceModel = mydevice.getModel();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, mydeviceDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceModel, mydeviceModel);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
