/*
 * Binds one AppInfo to a list row. Its name goes to the title TextView and its icon goes to the
 * icon ImageView through bindingIcon. Its select flag picks the row background drawable and also
 * decides whether a second ImageView is visible or invisible. setAppInfo raises bit 0x1 in
 * mDirtyFlags and invalidateAll sets bit 0x2, and both then request a rebind. executeBindings
 * later takes and clears those flags under the object lock and writes all four values to the
 * views. The constructor ends with invalidateAll, so the first pass writes every view even before
 * any AppInfo is set.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.BR;
import com.weltalia.module_configshare.R;

public class ItemGameConfigBindingImpl extends ItemGameConfigBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views that must be found by
     * id, so mapBindings locates all four views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The parent class exposes no field for the third tagged view, so it is held here; its
     * visibility follows the select flag.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemGameConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array indexed by binding tag, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGameConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the icon and 2 the title; the leading 0 is the
        // count of observed local fields, since nothing here is observable.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings relied on, before setRootTag marks the
        // root so this binding can be found from the view again.
        this.clGameConfigItem.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvNameTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing: 0x2 alone passes the 0x3 tests in
                // executeBindings, so every view is rewritten even when no AppInfo was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over since the last executeBindings means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the appInfo id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.appInfo == variableId) {
            setAppInfo((com.weltalia.library_base.model.AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable com.weltalia.library_base.model.AppInfo AppInfo) {
        // The field is written before the flag is raised, so the pending pass reads the new value;
        // null is allowed and blanks the row.
        this.mAppInfo = AppInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appInfo);
        // The rebind is scheduled instead of run at once, so several setter calls in a row
        // collapse into one view update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so later changes inside an AppInfo show only after
        // setAppInfo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit, which gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalia.library_base.model.AppInfo appInfo = mAppInfo;
        java.lang.String appInfoName = null;
        boolean appInfoSelect = false;
        int boxingAppInfoSelectViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.Drawable clGameConfigItemAndroidDrawableAppCompatResourcesGetDrawableClGameConfigItemGetContextAppInfoSelectRDrawableBgRvItemRDrawableBgRvItemGray = null;
        android.graphics.drawable.Drawable appInfoIcon = null;

        // Mask 0x3 covers both the variable bit and the invalidate bit, so either one recomputes
        // every derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null AppInfo, name and icon stay null and select stays false, so the
                    // row gets the gray background and the extra ImageView becomes INVISIBLE
                    // rather than GONE.
                    if (appInfo != null) {
                        // read appInfo.name
                        appInfoName = appInfo.getName();
                        // read appInfo.select
                        appInfoSelect = appInfo.getSelect();
                        // read appInfo.icon
                        appInfoIcon = appInfo.getIcon();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(appInfoSelect) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read appInfo.select ? View.VISIBLE : View.INVISIBLE
                    boxingAppInfoSelectViewVISIBLEViewINVISIBLE = ((appInfoSelect) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read AppCompatResources.getDrawable(clGameConfigItem.getContext(),appInfo.select ? R.drawable.bg_rv_item : R.drawable.bg_rv_item_gray)
                    clGameConfigItemAndroidDrawableAppCompatResourcesGetDrawableClGameConfigItemGetContextAppInfoSelectRDrawableBgRvItemRDrawableBgRvItemGray = androidx.appcompat.content.res.AppCompatResources.getDrawable(clGameConfigItem.getContext(), appInfoSelect ? R.drawable.bg_rv_item : R.drawable.bg_rv_item_gray);
        }
        // Example: after setAppInfo with select true, dirtyFlags is 0x1, so the background becomes
        // bg_rv_item, the extra view turns VISIBLE and the title shows the name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clGameConfigItem, clGameConfigItemAndroidDrawableAppCompatResourcesGetDrawableClGameConfigItemGetContextAppInfoSelectRDrawableBgRvItemRDrawableBgRvItemGray);
            com.weltalia.library_base.ui.binding.ViewBindingKt.bindingIcon(this.ivIcon, appInfoIcon);
            this.mboundView3.setVisibility(boxingAppInfoSelectViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTitle, appInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): appInfo.select ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): appInfo.select ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): AppCompatResources.getDrawable(clGameConfigItem.getContext(),appInfo.select ? R.drawable.bg_rv_item : R.drawable.bg_rv_item_gray)
        flag 5 (0x20L): AppCompatResources.getDrawable(clGameConfigItem.getContext(),appInfo.select ? R.drawable.bg_rv_item : R.drawable.bg_rv_item_gray)
    flag mapping end*/
}
