/*
 * Binds a ConfigItem to a remote-list row. The name fills tvTitle, phoneInfo with every ';'
 * removed fills tvDesc, and the check flag sets the CheckBox. The edit flag drives the CheckBox
 * visibility through the library's setVisibility adapter, and configType picks the type label.
 * setConfigItem raises bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind.
 * executeBindings copies and clears the flags under the lock, derives the label, then writes five
 * views; the divider is mapped but never written.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.BR;
import com.weltalia.module_configshare.R;

public class ItemRemoteListBindingImpl extends ItemRemoteListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view_line carries no binding tag, so this table tells mapBindings to find it by id and
        // store it in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 5);
    }

    public ItemRemoteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are 0 root, 1 CheckBox, 2 key type, 3 title, 4 description and 5 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRemoteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The divider is missing from these setTag calls because it had no binding tag to clear.
        this.cbConfig.setTag(null);
        this.cbConfigItem.setTag(null);
        this.tvDesc.setTag(null);
        this.tvKeyType.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so all five views are rewritten; with no item bound,
                // configType reads as 0 and the key label is chosen.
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
        // Only the configItem id is handled; any other id returns false.
        if (BR.configItem == variableId) {
            setConfigItem((com.weltalia.module_configshare.model.ConfigItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigItem(@Nullable com.weltalia.module_configshare.model.ConfigItem ConfigItem) {
        // The item is stored before the flag is raised, so the pending pass reads it; null is
        // allowed.
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside a ConfigItem show only after
        // setConfigItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock lets a setter that runs mid-pass raise a fresh bit for its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalia.module_configshare.model.ConfigItem configItem = mConfigItem;
        int configItemConfigType = 0;
        boolean configItemCheck = false;
        boolean configItemEdit = false;
        java.lang.String configItemPhoneInfo = null;
        java.lang.String configItemName = null;
        boolean configTypeIsMacro = false;
        java.lang.String tvKeyTypeAndroidResourcesGetStringConfigTypeIsMacro = null;
        boolean configTypeIsKey = false;
        java.lang.String tvKeyTypeAndroidResourcesGetStringConfigTypeIsKey = null;
        java.lang.String configItemPhoneInfoReplace = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // For a null item every value keeps its default (type 0, flags false, strings
                    // null), so the key label shows and the title and description are cleared.
                    if (configItem != null) {
                        // read configItem.phoneInfo
                        configItemPhoneInfo = configItem.getPhoneInfo();
                        // read configItem.check
                        configItemCheck = configItem.isCheck();
                        // read configItem.configType
                        configItemConfigType = configItem.getConfigType();
                        // read configItem.edit
                        configItemEdit = configItem.isEdit();
                        // read configItem.name
                        configItemName = configItem.getName();
                    }


                    // Example: phoneInfo "a;b;c" becomes "abc"; a null phoneInfo leaves the
                    // description null.
                    if (configItemPhoneInfo != null) {
                        // read configItem.phoneInfo.replace(";","")
                        configItemPhoneInfoReplace = configItemPhoneInfo.replace(";", "");
                    }



                    // read configItem.configType == 0
                    configTypeIsKey = (configItemConfigType) == (0);
                // Type 0 sets local bit 0x8 and any other type sets 0x4. Bit 0x4 gates the
                // macro-or-gun lookup below, so each pass reads only one label resource.
                if((dirtyFlags & 0x3L) != 0) {
                    if(configTypeIsKey) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }



                    // read configItem.configType == 0 ? tvKeyType.getResources().getString(R.string.config_remote_key) : null
                    tvKeyTypeAndroidResourcesGetStringConfigTypeIsKey = ((configTypeIsKey) ? (tvKeyType.getResources().getString(R.string.config_remote_key)) : (null));
        }
        // This block is reached only when configType is not 0. Type 1 selects config_remote_macro,
        // and every other value, such as 2 or -1, selects config_remote_gun.
        if ((dirtyFlags & 0x4L) != 0) {

                // read configItem.configType == 1
                configTypeIsMacro = (configItemConfigType) == (1);
            if((dirtyFlags & 0x4L) != 0) {
                if(configTypeIsMacro) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read tvKeyType.getResources().getString(configItem.configType == 1 ? R.string.config_remote_macro : R.string.config_remote_gun)
                tvKeyTypeAndroidResourcesGetStringConfigTypeIsMacro = tvKeyType.getResources().getString(((configTypeIsMacro) ? (R.string.config_remote_macro) : (R.string.config_remote_gun)));
        }
        // Example: configType 1, edit true, check false and phoneInfo "x;y" give an unchecked
        // CheckBox, description "xy" and the macro string as the key type.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbConfig, configItemCheck);
            com.weltalia.library_base.ui.binding.ViewBindingKt.setVisibility(this.cbConfig, configItemEdit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, configItemPhoneInfoReplace);
            // Type 0 shows the key string and any other type shows the string from the 0x4 block;
            // whichever is chosen was computed in this same pass, so neither is stale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyType, configTypeIsKey ? tvKeyTypeAndroidResourcesGetStringConfigTypeIsKey : tvKeyTypeAndroidResourcesGetStringConfigTypeIsMacro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, configItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configItem
        flag 1 (0x2L): null
        flag 2 (0x4L): configItem.configType == 0 ? tvKeyType.getResources().getString(R.string.config_remote_key) : null
        flag 3 (0x8L): configItem.configType == 0 ? tvKeyType.getResources().getString(R.string.config_remote_key) : null
        flag 4 (0x10L): tvKeyType.getResources().getString(configItem.configType == 1 ? R.string.config_remote_macro : R.string.config_remote_gun)
        flag 5 (0x20L): tvKeyType.getResources().getString(configItem.configType == 1 ? R.string.config_remote_macro : R.string.config_remote_gun)
    flag mapping end*/
}
