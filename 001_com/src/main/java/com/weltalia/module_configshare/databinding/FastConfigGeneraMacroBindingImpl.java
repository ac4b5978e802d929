/*
 * Turns an inflated fast_config_genera_macro view tree into its typed binding. The static table
 * gives 18 view ids slots 1 to 18, and mapBindings fills a 19-slot array whose slot 0 is the root.
 * The private constructor casts each slot and hands it to FastConfigGeneraMacroBinding's
 * constructor, which keeps the views as final fields. The other overrides keep a single dirty bit.
 * invalidateAll sets it during construction and executeBindings clears it. Because there are no
 * variables, executeBindings gives no view a value.
 */
package com.weltalia.module_configshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public class FastConfigGeneraMacroBindingImpl extends FastConfigGeneraMacroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so there are no child bindings to create or to rebind.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fundesc_genera_macro_title, 1);
        sViewsWithIds.put(R.id.tv_fundesc_genera_macro, 2);
        sViewsWithIds.put(R.id.tv_generamacro_triggermode, 3);
        sViewsWithIds.put(R.id.fastconfig_generamacro_rg, 4);
        sViewsWithIds.put(R.id.fastconfig_generamacro_rb_down, 5);
        sViewsWithIds.put(R.id.fastconfig_generamacro_rb_up, 6);
        sViewsWithIds.put(R.id.fastconfig_generamacro_rb_press, 7);
        sViewsWithIds.put(R.id.tv_generamacro_action_title, 8);
        sViewsWithIds.put(R.id.tv_generamacro_action, 9);
        sViewsWithIds.put(R.id.tv_generamacro_combo, 10);
        sViewsWithIds.put(R.id.tv_generamacro_edit, 11);
        sViewsWithIds.put(R.id.tv_generamacro_import, 12);
        sViewsWithIds.put(R.id.tv_generamacro_export, 13);
        sViewsWithIds.put(R.id.tv_generamacro_stop_title, 14);
        sViewsWithIds.put(R.id.tv_generamacro_add, 15);
        sViewsWithIds.put(R.id.tv_generamacro_input, 16);
        sViewsWithIds.put(R.id.iv_generamacro_input, 17);
        sViewsWithIds.put(R.id.tv_generamacro_del, 18);
    }

    public FastConfigGeneraMacroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the root slot plus 18 ids. Every index in the table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FastConfigGeneraMacroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of the superclass constructor, not slot order. For
        // example, fastconfigGeneramacroRbDown takes slot 5 (rb_down), RbPress takes slot 7 and
        // RbUp takes slot 6. The TextView slots run 2, 1, 9, 8, 15 and so on, ending with slot 3
        // for tvGeneramacroTriggermode.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[4]
            , (ImageView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            );
        // Drops the root's tag once mapping has read it.
        this.fastConfigGeneraMacro1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the scheduled executeBindings runs.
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
            // Only this binding's own flag is checked. With no included layouts there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId even though no field is written.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Read and written only under this object's lock. The -1 initializer is overwritten with 1 by
     * the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
