package com.weltalia.module_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.R;

public class DialogSwitchGameModelBindingImpl extends DialogSwitchGameModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_cable, 1);
        sViewsWithIds.put(R.id.group_direct, 2);
        sViewsWithIds.put(R.id.group_mapping, 3);
        sViewsWithIds.put(R.id.line_left_hand, 4);
        sViewsWithIds.put(R.id.line_mapping, 5);
        sViewsWithIds.put(R.id.rb_game_cable, 6);
        sViewsWithIds.put(R.id.rb_game_direct, 7);
        sViewsWithIds.put(R.id.rb_game_mapping, 8);
        sViewsWithIds.put(R.id.tv_cable_desc, 9);
        sViewsWithIds.put(R.id.tv_cable_play, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
        sViewsWithIds.put(R.id.tv_left_hand, 13);
        sViewsWithIds.put(R.id.tv_left_hand_desc, 14);
        sViewsWithIds.put(R.id.tv_right_hand_desc, 15);
        sViewsWithIds.put(R.id.tv_right_hands, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSwitchGameModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogSwitchGameModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        int comPrirarioUtilsVariableDataSUMMODEInt1Int1ViewVISIBLEViewGONE = 0;
        int comPrirarioUtilsVariableDataSUMMODEInt2Int2ViewVISIBLEViewGONE = 0;
        int comPrirarioUtilsVariableDataSUMMODEInt4Int4ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                // The layout shows the groups of the modes the device reports (SUM_MODE bits 1, 2, 4).
                comPrirarioUtilsVariableDataSUMMODEInt1Int1ViewVISIBLEViewGONE = ((com.prirario.utils.VariableData.SUM_MODE & 1) == 1) ? android.view.View.VISIBLE : android.view.View.GONE;
                comPrirarioUtilsVariableDataSUMMODEInt2Int2ViewVISIBLEViewGONE = ((com.prirario.utils.VariableData.SUM_MODE & 2) == 2) ? android.view.View.VISIBLE : android.view.View.GONE;
                comPrirarioUtilsVariableDataSUMMODEInt4Int4ViewVISIBLEViewGONE = ((com.prirario.utils.VariableData.SUM_MODE & 4) == 4) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.groupCable.setVisibility(comPrirarioUtilsVariableDataSUMMODEInt4Int4ViewVISIBLEViewGONE);
            this.groupDirect.setVisibility(comPrirarioUtilsVariableDataSUMMODEInt1Int1ViewVISIBLEViewGONE);
            this.groupMapping.setVisibility(comPrirarioUtilsVariableDataSUMMODEInt2Int2ViewVISIBLEViewGONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
