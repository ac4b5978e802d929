/*
 * Builds Android data-binding objects for this module's layouts, turning a layout resource id and
 * its inflated root view into the matching binding class. Each layout is known in three forms: its
 * R.layout resource id, a local number from 1 to 40, and a root tag string of the form
 * "layout/<name>_0". getDataBinder maps the resource id to the local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, and builds the binding only when the view's
 * tag equals the expected string. getLayoutId and convertBrIdToString read two tables held in
 * nested classes, and collectDependencies returns two further mappers for layouts and variables
 * defined outside this module.
 */
package com.weltalia.module_configshare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_configshare.databinding.ActivityMyConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigComboMacroBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigComboMacroInputBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigDockBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigDockQuickBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigFastConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigMacroKeyBindingImpl;
import com.weltalia.module_configshare.databinding.ConfigSelectConfigBindingImpl;
import com.weltalia.module_configshare.databinding.DialogConfigBindingImpl;
import com.weltalia.module_configshare.databinding.DialogConfigsBindingImpl;
import com.weltalia.module_configshare.databinding.DialogConfirmBindingImpl;
import com.weltalia.module_configshare.databinding.DialogDeleteMacroBindingImpl;
import com.weltalia.module_configshare.databinding.DialogExportMacroBindingImpl;
import com.weltalia.module_configshare.databinding.DialogIdCoverBindingImpl;
import com.weltalia.module_configshare.databinding.DialogInputConfirmBindingImpl;
import com.weltalia.module_configshare.databinding.DockClickBindingImpl;
import com.weltalia.module_configshare.databinding.DockMacroBindingImpl;
import com.weltalia.module_configshare.databinding.DockMacroClickBindingImpl;
import com.weltalia.module_configshare.databinding.DockMacroSlideBindingImpl;
import com.weltalia.module_configshare.databinding.DockPushGunBindingImpl;
import com.weltalia.module_configshare.databinding.DockQuickPointerBindingImpl;
import com.weltalia.module_configshare.databinding.DockQuickPushGunBindingImpl;
import com.weltalia.module_configshare.databinding.DockQuickWasdBindingImpl;
import com.weltalia.module_configshare.databinding.DockRockerBindingImpl;
import com.weltalia.module_configshare.databinding.DockRollerBindingImpl;
import com.weltalia.module_configshare.databinding.DockSlideBindingImpl;
import com.weltalia.module_configshare.databinding.DockVisionBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigClicksButtonBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigFireButtonBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigGeneraMacroBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigRockerBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigRockerRelationBindingImpl;
import com.weltalia.module_configshare.databinding.FastConfigSwipeScreenBindingImpl;
import com.weltalia.module_configshare.databinding.ItemConfigDockConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ItemConfigFastConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ItemConfigSelectConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ItemConfigSelectConfigDetailBindingImpl;
import com.weltalia.module_configshare.databinding.ItemGameConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ItemImportConfigBindingImpl;
import com.weltalia.module_configshare.databinding.ItemRemoteListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout must be registered in four places that are kept in step: a LAYOUT_ constant, an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag
 * entry in InnerLayoutIdLookup. If the constant or lookup entry is absent, getDataBinder returns
 * null. If the case is absent, it also returns null. If the tag entry is absent, getLayoutId
 * reports 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1, not 0, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a
     * resource id it does not hold, and getDataBinder reads 0 as "not one of this module's
     * layouts". The numbers must also be distinct, because these are compile-time constants used
     * as case labels and a duplicate label does not compile.
     */
    private static final int LAYOUT_ACTIVITYMYCONFIG = 1;

    private static final int LAYOUT_CONFIGCOMBOMACRO = 2;

    private static final int LAYOUT_CONFIGCOMBOMACROINPUT = 3;

    private static final int LAYOUT_CONFIGDOCK = 4;

    private static final int LAYOUT_CONFIGDOCKQUICK = 5;

    private static final int LAYOUT_CONFIGFASTCONFIG = 6;

    private static final int LAYOUT_CONFIGMACROKEY = 7;

    private static final int LAYOUT_CONFIGSELECTCONFIG = 8;

    private static final int LAYOUT_DIALOGCONFIG = 9;

    private static final int LAYOUT_DIALOGCONFIGS = 10;

    private static final int LAYOUT_DIALOGCONFIRM = 11;

    private static final int LAYOUT_DIALOGDELETEMACRO = 12;

    private static final int LAYOUT_DIALOGEXPORTMACRO = 13;

    private static final int LAYOUT_DIALOGIDCOVER = 14;

    private static final int LAYOUT_DIALOGINPUTCONFIRM = 15;

    private static final int LAYOUT_DOCKCLICK = 16;

    private static final int LAYOUT_DOCKMACRO = 17;

    private static final int LAYOUT_DOCKMACROCLICK = 18;

    private static final int LAYOUT_DOCKMACROSLIDE = 19;

    private static final int LAYOUT_DOCKPUSHGUN = 20;

    private static final int LAYOUT_DOCKQUICKPOINTER = 21;

    private static final int LAYOUT_DOCKQUICKPUSHGUN = 22;

    private static final int LAYOUT_DOCKQUICKWASD = 23;

    private static final int LAYOUT_DOCKROCKER = 24;

    private static final int LAYOUT_DOCKROLLER = 25;

    private static final int LAYOUT_DOCKSLIDE = 26;

    private static final int LAYOUT_DOCKVISION = 27;

    private static final int LAYOUT_FASTCONFIGCLICKSBUTTON = 28;

    private static final int LAYOUT_FASTCONFIGFIREBUTTON = 29;

    private static final int LAYOUT_FASTCONFIGGENERAMACRO = 30;

    private static final int LAYOUT_FASTCONFIGROCKER = 31;

    private static final int LAYOUT_FASTCONFIGROCKERRELATION = 32;

    private static final int LAYOUT_FASTCONFIGSWIPESCREEN = 33;

    private static final int LAYOUT_ITEMCONFIGDOCKCONFIG = 34;

    private static final int LAYOUT_ITEMCONFIGFASTCONFIG = 35;

    private static final int LAYOUT_ITEMCONFIGSELECTCONFIG = 36;

    private static final int LAYOUT_ITEMCONFIGSELECTCONFIGDETAIL = 37;

    private static final int LAYOUT_ITEMGAMECONFIG = 38;

    private static final int LAYOUT_ITEMIMPORTCONFIG = 39;

    /**
     * 40 is the highest local number and matches the count of layouts. The initial capacities of
     * 40 given to the two tables are only sizing hints, and both containers grow if more entries
     * are put.
     */
    private static final int LAYOUT_ITEMREMOTELIST = 40;

    /**
     * Keyed by R.layout resource id and valued by local number. Resource ids are large, scattered
     * ints, so they are translated here into the small, dense numbers that the switch in
     * getDataBinder dispatches on.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

    static {
        // Java class initialisation completes this block before any thread can use the class.
        // Readers therefore always see all 40 entries, and nothing writes to the table afterwards.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_config, LAYOUT_ACTIVITYMYCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_combo_macro, LAYOUT_CONFIGCOMBOMACRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_combo_macro_input, LAYOUT_CONFIGCOMBOMACROINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_dock, LAYOUT_CONFIGDOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_dock_quick, LAYOUT_CONFIGDOCKQUICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_fast_config, LAYOUT_CONFIGFASTCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_macro_key, LAYOUT_CONFIGMACROKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_select_config, LAYOUT_CONFIGSELECTCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config, LAYOUT_DIALOGCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_configs, LAYOUT_DIALOGCONFIGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_macro, LAYOUT_DIALOGDELETEMACRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_macro, LAYOUT_DIALOGEXPORTMACRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_id_cover, LAYOUT_DIALOGIDCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_confirm, LAYOUT_DIALOGINPUTCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_click, LAYOUT_DOCKCLICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_macro, LAYOUT_DOCKMACRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_macro_click, LAYOUT_DOCKMACROCLICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_macro_slide, LAYOUT_DOCKMACROSLIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_push_gun, LAYOUT_DOCKPUSHGUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_quick_pointer, LAYOUT_DOCKQUICKPOINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_quick_push_gun, LAYOUT_DOCKQUICKPUSHGUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_quick_wasd, LAYOUT_DOCKQUICKWASD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_rocker, LAYOUT_DOCKROCKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_roller, LAYOUT_DOCKROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_slide, LAYOUT_DOCKSLIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dock_vision, LAYOUT_DOCKVISION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_clicks_button, LAYOUT_FASTCONFIGCLICKSBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_fire_button, LAYOUT_FASTCONFIGFIREBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_genera_macro, LAYOUT_FASTCONFIGGENERAMACRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_rocker, LAYOUT_FASTCONFIGROCKER);
        // Example entry: the resource id of fast_config_rocker_relation maps to 32. The switch
        // then turns 32 into a FastConfigRockerRelationBindingImpl, provided the root tag reads
        // "layout/fast_config_rocker_relation_0".
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_rocker_relation, LAYOUT_FASTCONFIGROCKERRELATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_config_swipe_screen, LAYOUT_FASTCONFIGSWIPESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_dock_config, LAYOUT_ITEMCONFIGDOCKCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_fast_config, LAYOUT_ITEMCONFIGFASTCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_select_config, LAYOUT_ITEMCONFIGSELECTCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_select_config_detail, LAYOUT_ITEMCONFIGSELECTCONFIGDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_config, LAYOUT_ITEMGAMECONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_import_config, LAYOUT_ITEMIMPORTCONFIG);
        // Each of the 40 layouts is a distinct resource and so has a distinct id, which means no
        // put here overwrites an earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remote_list, LAYOUT_ITEMREMOTELIST);
    }

    /**
     * Returns the binding for a layout with a single root view, or null when layoutId is not one
     * of this module's 40 layouts. Success needs two matches: layoutId must be in
     * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag must equal the tag string of that same
     * layout. Any other combination either returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so a layout from another module, or one
        // without binding, becomes 0 here. For example, R.layout.dock_click gives 16.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here. Views of foreign
            // layouts are therefore never required to carry a tag and just get null back.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding. It fails
                // with an unchecked exception rather than returning null, which would look the
                // same as an unknown layout.
                throw new RuntimeException("view must have a tag");
            }
            // Worked path: the id of dock_click becomes 16, which selects LAYOUT_DOCKCLICK. If the
            // tag equals "layout/dock_click_0", the method returns new
            // DockClickBindingImpl(component, view); otherwise it throws IllegalArgumentException.
            // Every case follows this same return-or-throw shape.
            switch(localizedLayoutId) {
                // equals is called on the literal rather than on the tag, so a tag of any type is
                // compared without a cast. A tag that is not a String, or that differs in any
                // character or in case, does not match.
                case  LAYOUT_ACTIVITYMYCONFIG: {
                    if ("layout/activity_my_config_0".equals(tag)) {
                        return new ActivityMyConfigBindingImpl(component, view);
                    }
                    // Reaching this line means the layout id and the tag disagree. An example is a
                    // view inflated from dialog_confirm but passed with the id of
                    // activity_my_config. The message includes the tag actually received.
                    throw new IllegalArgumentException("The tag for activity_my_config is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGCOMBOMACRO: {
                    if ("layout/config_combo_macro_0".equals(tag)) {
                        return new ConfigComboMacroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_combo_macro is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGCOMBOMACROINPUT: {
                    if ("layout/config_combo_macro_input_0".equals(tag)) {
                        return new ConfigComboMacroInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_combo_macro_input is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGDOCK: {
                    if ("layout/config_dock_0".equals(tag)) {
                        return new ConfigDockBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_dock is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGDOCKQUICK: {
                    if ("layout/config_dock_quick_0".equals(tag)) {
                        return new ConfigDockQuickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_dock_quick is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGFASTCONFIG: {
                    if ("layout/config_fast_config_0".equals(tag)) {
                        return new ConfigFastConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_fast_config is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGMACROKEY: {
                    if ("layout/config_macro_key_0".equals(tag)) {
                        return new ConfigMacroKeyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_macro_key is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIGSELECTCONFIG: {
                    if ("layout/config_select_config_0".equals(tag)) {
                        return new ConfigSelectConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for config_select_config is invalid. Received: " + tag);
                }
                // dialog_config and dialog_configs differ by a single letter. Because the
                // comparison is exact, a view tagged "layout/dialog_configs_0" fails this case
                // instead of matching it by prefix.
                case  LAYOUT_DIALOGCONFIG: {
                    if ("layout/dialog_config_0".equals(tag)) {
                        return new DialogConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_config is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIGS: {
                    if ("layout/dialog_configs_0".equals(tag)) {
                        return new DialogConfigsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_configs is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRM: {
                    if ("layout/dialog_confirm_0".equals(tag)) {
                        return new DialogConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDELETEMACRO: {
                    if ("layout/dialog_delete_macro_0".equals(tag)) {
                        return new DialogDeleteMacroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_macro is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGEXPORTMACRO: {
                    if ("layout/dialog_export_macro_0".equals(tag)) {
                        return new DialogExportMacroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_export_macro is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGIDCOVER: {
                    if ("layout/dialog_id_cover_0".equals(tag)) {
                        return new DialogIdCoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_id_cover is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINPUTCONFIRM: {
                    if ("layout/dialog_input_confirm_0".equals(tag)) {
                        return new DialogInputConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_input_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKCLICK: {
                    if ("layout/dock_click_0".equals(tag)) {
                        return new DockClickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_click is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKMACRO: {
                    if ("layout/dock_macro_0".equals(tag)) {
                        return new DockMacroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_macro is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKMACROCLICK: {
                    if ("layout/dock_macro_click_0".equals(tag)) {
                        return new DockMacroClickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_macro_click is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKMACROSLIDE: {
                    if ("layout/dock_macro_slide_0".equals(tag)) {
                        return new DockMacroSlideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_macro_slide is invalid. Received: " + tag);
                }
                // dock_push_gun and dock_quick_push_gun are separate layouts with separate numbers
                // (20 and 22) and separate tags, so neither binding can be built from the other's
                // view.
                case  LAYOUT_DOCKPUSHGUN: {
                    if ("layout/dock_push_gun_0".equals(tag)) {
                        return new DockPushGunBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_push_gun is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKQUICKPOINTER: {
                    if ("layout/dock_quick_pointer_0".equals(tag)) {
                        return new DockQuickPointerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_quick_pointer is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKQUICKPUSHGUN: {
                    if ("layout/dock_quick_push_gun_0".equals(tag)) {
                        return new DockQuickPushGunBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_quick_push_gun is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKQUICKWASD: {
                    if ("layout/dock_quick_wasd_0".equals(tag)) {
                        return new DockQuickWasdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_quick_wasd is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKROCKER: {
                    if ("layout/dock_rocker_0".equals(tag)) {
                        return new DockRockerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_rocker is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKROLLER: {
                    if ("layout/dock_roller_0".equals(tag)) {
                        return new DockRollerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_roller is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKSLIDE: {
                    if ("layout/dock_slide_0".equals(tag)) {
                        return new DockSlideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_slide is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCKVISION: {
                    if ("layout/dock_vision_0".equals(tag)) {
                        return new DockVisionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dock_vision is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGCLICKSBUTTON: {
                    if ("layout/fast_config_clicks_button_0".equals(tag)) {
                        return new FastConfigClicksButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_clicks_button is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGFIREBUTTON: {
                    if ("layout/fast_config_fire_button_0".equals(tag)) {
                        return new FastConfigFireButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_fire_button is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGGENERAMACRO: {
                    if ("layout/fast_config_genera_macro_0".equals(tag)) {
                        return new FastConfigGeneraMacroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_genera_macro is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGROCKER: {
                    if ("layout/fast_config_rocker_0".equals(tag)) {
                        return new FastConfigRockerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_rocker is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGROCKERRELATION: {
                    if ("layout/fast_config_rocker_relation_0".equals(tag)) {
                        return new FastConfigRockerRelationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_rocker_relation is invalid. Received: " + tag);
                }
                case  LAYOUT_FASTCONFIGSWIPESCREEN: {
                    if ("layout/fast_config_swipe_screen_0".equals(tag)) {
                        return new FastConfigSwipeScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_config_swipe_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONFIGDOCKCONFIG: {
                    if ("layout/item_config_dock_config_0".equals(tag)) {
                        return new ItemConfigDockConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_config_dock_config is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONFIGFASTCONFIG: {
                    if ("layout/item_config_fast_config_0".equals(tag)) {
                        return new ItemConfigFastConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_config_fast_config is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONFIGSELECTCONFIG: {
                    if ("layout/item_config_select_config_0".equals(tag)) {
                        return new ItemConfigSelectConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_config_select_config is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONFIGSELECTCONFIGDETAIL: {
                    if ("layout/item_config_select_config_detail_0".equals(tag)) {
                        return new ItemConfigSelectConfigDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_config_select_config_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMECONFIG: {
                    if ("layout/item_game_config_0".equals(tag)) {
                        return new ItemGameConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_config is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMPORTCONFIG: {
                    if ("layout/item_import_config_0".equals(tag)) {
                        return new ItemImportConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_import_config is invalid. Received: " + tag);
                }
                // This is the last of the 40 cases. A local number with no case here leaves the
                // switch and falls through to the null return below.
                case  LAYOUT_ITEMREMOTELIST: {
                    if ("layout/item_remote_list_0".equals(tag)) {
                        return new ItemRemoteListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_remote_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when localizedLayoutId is 0, because every case above returns or throws and
        // every value in the lookup has a case. In other words, layoutId was not found in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Overload for a layout whose binding covers several root views. For every input it either
     * returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup is made. This guarantees that
        // views[0], read below, exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same resource-id-to-local-number translation as the single-view overload, with 0
        // again meaning a foreign layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For one of this module's layouts, the first root must still carry a tag, or the call
        // throws, exactly as in the single-view overload. Only views[0] is inspected; the other
        // roots are not read.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Once the tag check passes, every path returns null, for this module's layouts and for
        // foreign ones alike.
        return null;
    }

    /**
     * Reverses the tag check in getDataBinder. A root tag such as "layout/dock_click_0" yields
     * R.layout.dock_click. A null tag, or any string that is not one of the 40 tags, yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching InnerLayoutIdLookup, so the tag table is not built
        // for it.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static block. The 40-entry map is
        // therefore built on the first getLayoutId call with a non-null tag, not when this class
        // loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a tag missing from the map
        // becomes 0 first. Android resource ids are never 0, so 0 cannot be confused with a real
        // layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding variable id back to its name through InnerBrLookup. Ids 0 to 3 give "_all",
     * "appInfo", "configItem" and "configViewModel". Any other id, including a negative one, gives
     * null, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Like the tag table, the InnerBrLookup table is created on first use, here the first call
        // to this method.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding two other mappers. One comes from the androidx
     * data-binding base adapters library, and the other is the library_base module's own
     * DataBinderMapperImpl.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Fully qualified names are required because both classes have the same simple name,
        // DataBinderMapperImpl, as this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.weltalia.library_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the variable-id-to-name table. As a nested static class, its static block runs only
     * when convertBrIdToString first reads sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * SparseArray keeps its keys sorted and finds each one by binary search. With the four
         * dense keys 0 to 3, each lookup takes at most a few comparisons.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Id 0, "_all", is the first entry. The other three ids follow in the alphabetical
            // order of their names.
            sKeys.put(0, "_all");
            sKeys.put(1, "appInfo");
            sKeys.put(2, "configItem");
            sKeys.put(3, "configViewModel");
        }
    }

    /**
     * Holds the tag-to-resource-id table used by getLayoutId. Its keys are the same strings the
     * switch in getDataBinder compares against, so a tag changed in one place must be changed in
     * the other.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Sized for the 40 layouts. HashMap resizes itself past its load factor, so this figure
         * does not cap how many entries fit.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

        static {
            // Keys follow the pattern "layout/" plus the layout name plus "_0". For example,
            // "layout/activity_my_config_0" maps to R.layout.activity_my_config, the same pair
            // accepted by the first case in getDataBinder.
            sKeys.put("layout/activity_my_config_0", R.layout.activity_my_config);
            sKeys.put("layout/config_combo_macro_0", R.layout.config_combo_macro);
            sKeys.put("layout/config_combo_macro_input_0", R.layout.config_combo_macro_input);
            sKeys.put("layout/config_dock_0", R.layout.config_dock);
            sKeys.put("layout/config_dock_quick_0", R.layout.config_dock_quick);
            sKeys.put("layout/config_fast_config_0", R.layout.config_fast_config);
            sKeys.put("layout/config_macro_key_0", R.layout.config_macro_key);
            sKeys.put("layout/config_select_config_0", R.layout.config_select_config);
            sKeys.put("layout/dialog_config_0", R.layout.dialog_config);
            // "layout/dialog_configs_0" sits next to "layout/dialog_config_0". They are distinct
            // HashMap keys, so each tag yields its own resource id.
            sKeys.put("layout/dialog_configs_0", R.layout.dialog_configs);
            sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
            sKeys.put("layout/dialog_delete_macro_0", R.layout.dialog_delete_macro);
            sKeys.put("layout/dialog_export_macro_0", R.layout.dialog_export_macro);
            sKeys.put("layout/dialog_id_cover_0", R.layout.dialog_id_cover);
            sKeys.put("layout/dialog_input_confirm_0", R.layout.dialog_input_confirm);
            sKeys.put("layout/dock_click_0", R.layout.dock_click);
            sKeys.put("layout/dock_macro_0", R.layout.dock_macro);
            sKeys.put("layout/dock_macro_click_0", R.layout.dock_macro_click);
            sKeys.put("layout/dock_macro_slide_0", R.layout.dock_macro_slide);
            sKeys.put("layout/dock_push_gun_0", R.layout.dock_push_gun);
            sKeys.put("layout/dock_quick_pointer_0", R.layout.dock_quick_pointer);
            sKeys.put("layout/dock_quick_push_gun_0", R.layout.dock_quick_push_gun);
            sKeys.put("layout/dock_quick_wasd_0", R.layout.dock_quick_wasd);
            sKeys.put("layout/dock_rocker_0", R.layout.dock_rocker);
            sKeys.put("layout/dock_roller_0", R.layout.dock_roller);
            sKeys.put("layout/dock_slide_0", R.layout.dock_slide);
            sKeys.put("layout/dock_vision_0", R.layout.dock_vision);
            sKeys.put("layout/fast_config_clicks_button_0", R.layout.fast_config_clicks_button);
            sKeys.put("layout/fast_config_fire_button_0", R.layout.fast_config_fire_button);
            sKeys.put("layout/fast_config_genera_macro_0", R.layout.fast_config_genera_macro);
            sKeys.put("layout/fast_config_rocker_0", R.layout.fast_config_rocker);
            sKeys.put("layout/fast_config_rocker_relation_0", R.layout.fast_config_rocker_relation);
            sKeys.put("layout/fast_config_swipe_screen_0", R.layout.fast_config_swipe_screen);
            sKeys.put("layout/item_config_dock_config_0", R.layout.item_config_dock_config);
            sKeys.put("layout/item_config_fast_config_0", R.layout.item_config_fast_config);
            sKeys.put("layout/item_config_select_config_0", R.layout.item_config_select_config);
            sKeys.put("layout/item_config_select_config_detail_0", R.layout.item_config_select_config_detail);
            sKeys.put("layout/item_game_config_0", R.layout.item_game_config);
            sKeys.put("layout/item_import_config_0", R.layout.item_import_config);
            // Last entry. getLayoutId("layout/item_remote_list_0") returns
            // R.layout.item_remote_list, and getDataBinder with that id and a view tagged with the
            // same string returns an ItemRemoteListBindingImpl. This round trip must hold for all
            // 40 layouts.
            sKeys.put("layout/item_remote_list_0", R.layout.item_remote_list);
        }
    }
}
