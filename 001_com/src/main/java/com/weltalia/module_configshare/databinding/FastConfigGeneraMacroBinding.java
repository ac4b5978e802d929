/*
 * Declares the typed holder for the fast_config_genera_macro layout. Its 19 final fields give
 * direct access to the root ConstraintLayout, a RadioGroup, three RadioButtons, one ImageView and
 * thirteen TextViews. The protected constructor sets each field once, from views a subclass has
 * already located. The static inflate and bind overloads are the entry points. The forms without a
 * component fill in DataBindingUtil.getDefaultComponent(), and the forms with a component pass
 * R.layout.fast_config_genera_macro to a ViewDataBinding helper.
 */
package com.weltalia.module_configshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.R;

public abstract class FastConfigGeneraMacroBinding extends androidx.databinding.ViewDataBinding {
  /**
   * In FastConfigGeneraMacroBindingImpl this is slot 0 of the mapped views, which is the layout's
   * root.
   */
  @NonNull
  public final ConstraintLayout fastConfigGeneraMacro1;

  /**
   * In FastConfigGeneraMacroBindingImpl this comes from slot 5, the view with id
   * fastconfig_generamacro_rb_down.
   */
  @NonNull
  public final RadioButton fastconfigGeneramacroRbDown;

  @NonNull
  public final RadioButton fastconfigGeneramacroRbPress;

  @NonNull
  public final RadioButton fastconfigGeneramacroRbUp;

  @NonNull
  public final RadioGroup fastconfigGeneramacroRg;

  @NonNull
  public final ImageView ivGeneramacroInput;

  @NonNull
  public final TextView tvFundescGeneraMacro;

  @NonNull
  public final TextView tvFundescGeneraMacroTitle;

  @NonNull
  public final TextView tvGeneramacroAction;

  @NonNull
  public final TextView tvGeneramacroActionTitle;

  @NonNull
  public final TextView tvGeneramacroAdd;

  @NonNull
  public final TextView tvGeneramacroCombo;

  @NonNull
  public final TextView tvGeneramacroDel;

  @NonNull
  public final TextView tvGeneramacroEdit;

  @NonNull
  public final TextView tvGeneramacroExport;

  @NonNull
  public final TextView tvGeneramacroImport;

  @NonNull
  public final TextView tvGeneramacroInput;

  @NonNull
  public final TextView tvGeneramacroStopTitle;

  @NonNull
  public final TextView tvGeneramacroTriggermode;

  /**
   * A subclass must pass its arguments in exactly this order. Thirteen parameters share the
   * TextView type, so a swapped pair would still compile and then expose the wrong views under
   * these names.
   */
  protected FastConfigGeneraMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fastConfigGeneraMacro1, RadioButton fastconfigGeneramacroRbDown,
      RadioButton fastconfigGeneramacroRbPress, RadioButton fastconfigGeneramacroRbUp,
      RadioGroup fastconfigGeneramacroRg, ImageView ivGeneramacroInput,
      TextView tvFundescGeneraMacro, TextView tvFundescGeneraMacroTitle,
      TextView tvGeneramacroAction, TextView tvGeneramacroActionTitle, TextView tvGeneramacroAdd,
      TextView tvGeneramacroCombo, TextView tvGeneramacroDel, TextView tvGeneramacroEdit,
      TextView tvGeneramacroExport, TextView tvGeneramacroImport, TextView tvGeneramacroInput,
      TextView tvGeneramacroStopTitle, TextView tvGeneramacroTriggermode) {
    // ViewDataBinding sizes its table of observed local fields from _localFieldCount.
    // FastConfigGeneraMacroBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given and nothing is checked here, so the @NonNull promises rest
    // on the caller.
    this.fastConfigGeneraMacro1 = fastConfigGeneraMacro1;
    this.fastconfigGeneramacroRbDown = fastconfigGeneramacroRbDown;
    this.fastconfigGeneramacroRbPress = fastconfigGeneramacroRbPress;
    this.fastconfigGeneramacroRbUp = fastconfigGeneramacroRbUp;
    this.fastconfigGeneramacroRg = fastconfigGeneramacroRg;
    this.ivGeneramacroInput = ivGeneramacroInput;
    this.tvFundescGeneraMacro = tvFundescGeneraMacro;
    this.tvFundescGeneraMacroTitle = tvFundescGeneraMacroTitle;
    this.tvGeneramacroAction = tvGeneramacroAction;
    this.tvGeneramacroActionTitle = tvGeneramacroActionTitle;
    this.tvGeneramacroAdd = tvGeneramacroAdd;
    this.tvGeneramacroCombo = tvGeneramacroCombo;
    this.tvGeneramacroDel = tvGeneramacroDel;
    this.tvGeneramacroEdit = tvGeneramacroEdit;
    this.tvGeneramacroExport = tvGeneramacroExport;
    this.tvGeneramacroImport = tvGeneramacroImport;
    this.tvGeneramacroInput = tvGeneramacroInput;
    this.tvGeneramacroStopTitle = tvGeneramacroStopTitle;
    this.tvGeneramacroTriggermode = tvGeneramacroTriggermode;
  }

  @NonNull
  public static FastConfigGeneraMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates using the default component. When attachToRoot is false, the parent only supplies
    // layout params and the root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigGeneraMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded untouched, together with this layout's id, to inflateInternal.
    return ViewDataBinding.<FastConfigGeneraMacroBinding>inflateInternal(inflater, R.layout.fast_config_genera_macro, root, attachToRoot, component);
  }

  @NonNull
  public static FastConfigGeneraMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to resolve against. A caller
    // adding the view to a ViewGroup later must supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastConfigGeneraMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached.
    return ViewDataBinding.<FastConfigGeneraMacroBinding>inflateInternal(inflater, R.layout.fast_config_genera_macro, null, false, component);
  }

  public static FastConfigGeneraMacroBinding bind(@NonNull View view) {
    // Use this for a view that is already the root of fast_config_genera_macro, for example one
    // inflated by setContentView or an adapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastConfigGeneraMacroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given here selects this layout's binding type.
    return (FastConfigGeneraMacroBinding)bind(component, view, R.layout.fast_config_genera_macro);
  }
}
