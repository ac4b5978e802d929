/*
 * Resolves Android layout resource ids and root-view tags to the binding classes of this module's
 * 25 layouts, and translates binding variable ids to their names. A layout id is first converted
 * to a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the expected "layout/<name>_0" string before the matching binding class is built.
 * getLayoutId runs the other way, from tag string to layout resource id, using
 * InnerLayoutIdLookup. collectDependencies lists four further mappers, from the base adapters
 * library and three sibling modules, for layouts and ids this class does not map.
 */
package com.weltalia.module_app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_app.databinding.ActivityMainBindingImpl;
import com.weltalia.module_app.databinding.DeviceFragmentBindingImpl;
import com.weltalia.module_app.databinding.DeviceInfoFragmentBindingImpl;
import com.weltalia.module_app.databinding.DeviceOtaFragmentBindingImpl;
import com.weltalia.module_app.databinding.DevicePageFragmentBindingImpl;
import com.weltalia.module_app.databinding.DialogAddGameBindingImpl;
import com.weltalia.module_app.databinding.DialogAndroidBindingImpl;
import com.weltalia.module_app.databinding.DialogAppUpgradeBindingImpl;
import com.weltalia.module_app.databinding.DialogConnectBleBindingImpl;
import com.weltalia.module_app.databinding.DialogDeviceUpgradeBindingImpl;
import com.weltalia.module_app.databinding.DialogFoundBleBindingImpl;
import com.weltalia.module_app.databinding.DialogNotfoundBleBindingImpl;
import com.weltalia.module_app.databinding.DialogOtaNoversionBindingImpl;
import com.weltalia.module_app.databinding.DialogScanBleBindingImpl;
import com.weltalia.module_app.databinding.DialogSwitchGameModelBindingImpl;
import com.weltalia.module_app.databinding.DialogSwitchHandsModelBindingImpl;
import com.weltalia.module_app.databinding.ItemAddGameBindingImpl;
import com.weltalia.module_app.databinding.ItemDeviceBindingImpl;
import com.weltalia.module_app.databinding.ItemGameListHorizontalBindingImpl;
import com.weltalia.module_app.databinding.ItemGameListVerticalBindingImpl;
import com.weltalia.module_app.databinding.ItemOtaBindingImpl;
import com.weltalia.module_app.databinding.MainFragmentBindingImpl;
import com.weltalia.module_app.databinding.MyFragmentBindingImpl;
import com.weltalia.module_app.databinding.NewbieGuideFragmentBindingImpl;
import com.weltalia.module_app.databinding.OtaListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only the layouts listed in the static block below are handled here; any other layout id falls
 * through to a null result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 25 with no gaps and no zero. This matters because
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown key, and the callers treat 0 as "not
   * mine".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DEVICEFRAGMENT = 2;

  private static final int LAYOUT_DEVICEINFOFRAGMENT = 3;

  private static final int LAYOUT_DEVICEOTAFRAGMENT = 4;

  private static final int LAYOUT_DEVICEPAGEFRAGMENT = 5;

  private static final int LAYOUT_DIALOGADDGAME = 6;

  private static final int LAYOUT_DIALOGANDROID = 7;

  private static final int LAYOUT_DIALOGAPPUPGRADE = 8;

  private static final int LAYOUT_DIALOGCONNECTBLE = 9;

  private static final int LAYOUT_DIALOGDEVICEUPGRADE = 10;

  private static final int LAYOUT_DIALOGFOUNDBLE = 11;

  private static final int LAYOUT_DIALOGNOTFOUNDBLE = 12;

  private static final int LAYOUT_DIALOGOTANOVERSION = 13;

  private static final int LAYOUT_DIALOGSCANBLE = 14;

  private static final int LAYOUT_DIALOGSWITCHGAMEMODEL = 15;

  private static final int LAYOUT_DIALOGSWITCHHANDSMODEL = 16;

  private static final int LAYOUT_ITEMADDGAME = 17;

  private static final int LAYOUT_ITEMDEVICE = 18;

  private static final int LAYOUT_ITEMGAMELISTHORIZONTAL = 19;

  private static final int LAYOUT_ITEMGAMELISTVERTICAL = 20;

  private static final int LAYOUT_ITEMOTA = 21;

  private static final int LAYOUT_MAINFRAGMENT = 22;

  private static final int LAYOUT_MYFRAGMENT = 23;

  private static final int LAYOUT_NEWBIEGUIDEFRAGMENT = 24;

  private static final int LAYOUT_OTALISTFRAGMENT = 25;

  /**
   * Maps a resource id from R.layout to the local id used by the switch in getDataBinder. The
   * capacity of 25 matches the number of put calls in the static block. A new layout needs an
   * entry here, a new constant, a case in the switch and a tag entry in InnerLayoutIdLookup, or it
   * will silently resolve to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each resource id is put exactly once. A second put with the same key would overwrite the
    // earlier local id, so the order of these lines has no effect.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.device_fragment, LAYOUT_DEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.device_info_fragment, LAYOUT_DEVICEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.device_ota_fragment, LAYOUT_DEVICEOTAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.device_page_fragment, LAYOUT_DEVICEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_add_game, LAYOUT_DIALOGADDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_android, LAYOUT_DIALOGANDROID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_app_upgrade, LAYOUT_DIALOGAPPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_connect_ble, LAYOUT_DIALOGCONNECTBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_device_upgrade, LAYOUT_DIALOGDEVICEUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_found_ble, LAYOUT_DIALOGFOUNDBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_notfound_ble, LAYOUT_DIALOGNOTFOUNDBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_ota_noversion, LAYOUT_DIALOGOTANOVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_scan_ble, LAYOUT_DIALOGSCANBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_switch_game_model, LAYOUT_DIALOGSWITCHGAMEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.dialog_switch_hands_model, LAYOUT_DIALOGSWITCHHANDSMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.item_add_game, LAYOUT_ITEMADDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.item_game_list_horizontal, LAYOUT_ITEMGAMELISTHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.item_game_list_vertical, LAYOUT_ITEMGAMELISTVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.item_ota, LAYOUT_ITEMOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.my_fragment, LAYOUT_MYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.newbie_guide_fragment, LAYOUT_NEWBIEGUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.module_app.R.layout.ota_list_fragment, LAYOUT_OTALISTFRAGMENT);
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.item_ota gives local
   * id 21, which selects the LAYOUT_ITEMOTA case. The view's tag must then equal
   * "layout/item_ota_0", and the result is a new ItemOtaBindingImpl bound to that view and
   * component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so a layout outside this module skips
    // the whole block and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag is reported with a RuntimeException
      // instead of returning null, because a known layout without its tag cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: compare the tag with a fixed string, build the
      // binding on a match, and throw IllegalArgumentException otherwise. The exception message
      // quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The literal string is the receiver of equals, so a tag that is not a String, or is a
          // String with any other value, fails the test without a NullPointerException and leads
          // to the throw below.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A tag mismatch for a known layout throws rather than returning null. This means
          // another mapper never gets a chance to handle that layout id.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEFRAGMENT: {
          if("layout/device_fragment_0".equals(tag)) {
            return new DeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEINFOFRAGMENT: {
          if("layout/device_info_fragment_0".equals(tag)) {
            return new DeviceInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEOTAFRAGMENT: {
          if("layout/device_ota_fragment_0".equals(tag)) {
            return new DeviceOtaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_ota_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPAGEFRAGMENT: {
          if("layout/device_page_fragment_0".equals(tag)) {
            return new DevicePageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDGAME: {
          if("layout/dialog_add_game_0".equals(tag)) {
            return new DialogAddGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_game is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANDROID: {
          if("layout/dialog_android_0".equals(tag)) {
            return new DialogAndroidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_android is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPGRADE: {
          if("layout/dialog_app_upgrade_0".equals(tag)) {
            return new DialogAppUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_upgrade is invalid. Received: " + tag);
        }
        // The tag string, the binding class and the local id must all name the same layout. Here
        // dialog_connect_ble pairs with local id 9 and with DialogConnectBleBindingImpl.
        case  LAYOUT_DIALOGCONNECTBLE: {
          if("layout/dialog_connect_ble_0".equals(tag)) {
            return new DialogConnectBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEUPGRADE: {
          if("layout/dialog_device_upgrade_0".equals(tag)) {
            return new DialogDeviceUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOUNDBLE: {
          if("layout/dialog_found_ble_0".equals(tag)) {
            return new DialogFoundBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_found_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTFOUNDBLE: {
          if("layout/dialog_notfound_ble_0".equals(tag)) {
            return new DialogNotfoundBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notfound_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTANOVERSION: {
          if("layout/dialog_ota_noversion_0".equals(tag)) {
            return new DialogOtaNoversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ota_noversion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANBLE: {
          if("layout/dialog_scan_ble_0".equals(tag)) {
            return new DialogScanBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHGAMEMODEL: {
          if("layout/dialog_switch_game_model_0".equals(tag)) {
            return new DialogSwitchGameModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_game_model is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHHANDSMODEL: {
          if("layout/dialog_switch_hands_model_0".equals(tag)) {
            return new DialogSwitchHandsModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_hands_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDGAME: {
          if("layout/item_add_game_0".equals(tag)) {
            return new ItemAddGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMELISTHORIZONTAL: {
          if("layout/item_game_list_horizontal_0".equals(tag)) {
            return new ItemGameListHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_list_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMELISTVERTICAL: {
          if("layout/item_game_list_vertical_0".equals(tag)) {
            return new ItemGameListVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_list_vertical is invalid. Received: " + tag);
        }
        // Local id 21, reached from R.layout.item_ota, accepts only the tag "layout/item_ota_0".
        case  LAYOUT_ITEMOTA: {
          if("layout/item_ota_0".equals(tag)) {
            return new ItemOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT: {
          if("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENT: {
          if("layout/my_fragment_0".equals(tag)) {
            return new MyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBIEGUIDEFRAGMENT: {
          if("layout/newbie_guide_fragment_0".equals(tag)) {
            return new NewbieGuideFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbie_guide_fragment is invalid. Received: " + tag);
        }
        // This is the last case, local id 25, matching the highest constant. A new layout would
        // take id 26 and need its own case here.
        case  LAYOUT_OTALISTFRAGMENT: {
          if("layout/ota_list_fragment_0".equals(tag)) {
            return new OtaListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ota_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each mapped local id
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-view variant of getDataBinder. A null or empty array returns null before any lookup is
   * made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A null tag on it throws for a known layout, just as in
      // the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. Any call that passes the tag check therefore ends at the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. For example, "layout/item_device_0"
   * yields R.layout.item_device. A null tag, or one missing from InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The map holds Integer values, so the null check must come before the value is unboxed into
    // the int return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. For example, 5 gives
   * "gameInfo" and 0 gives "_all". SparseArray.get returns null for any id outside 0 to 13, and
   * that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that cover layouts and ids outside this module. Each call builds a fresh
   * list and four new mapper instances, and the capacity of 4 matches the four add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weltalia.library_base.DataBinderMapperImpl());
    result.add(new com.weltalia.module_configshare.DataBinderMapperImpl());
    result.add(new com.weltalia.module_login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the fourteen variable names with ids 0 to 13 in sequence. As a nested holder class, it
   * is initialized only when sKeys is first accessed, at the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The keys are dense ints starting at 0, so a SparseArray sized 14 holds them all without
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appInfo");
      sKeys.put(2, "configItem");
      sKeys.put(3, "configViewModel");
      sKeys.put(4, "forgetPwdViewModel");
      sKeys.put(5, "gameInfo");
      sKeys.put(6, "loginViewModel");
      sKeys.put(7, "mainModel");
      sKeys.put(8, "mainViewModel");
      sKeys.put(9, "myViewModel");
      sKeys.put(10, "mydevice");
      sKeys.put(11, "registerViewModel");
      sKeys.put(12, "setNickViewModel");
      sKeys.put(13, "userInfoViewModel");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Each "layout/<name>_0" string maps to
   * the resource id whose case expects that same tag. Like InnerBrLookup, it is initialized on the
   * first getLayoutId call that reaches sKeys, so a null tag never triggers it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 25 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. If a string here differs
     * from the literal in the matching switch case, a tag returned by getLayoutId would then fail
     * the check in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key ends in "_0", the same suffix the switch cases compare against. A tag with any
      // other suffix is not found and maps to 0.
      sKeys.put("layout/activity_main_0", com.weltalia.module_app.R.layout.activity_main);
      sKeys.put("layout/device_fragment_0", com.weltalia.module_app.R.layout.device_fragment);
      sKeys.put("layout/device_info_fragment_0", com.weltalia.module_app.R.layout.device_info_fragment);
      sKeys.put("layout/device_ota_fragment_0", com.weltalia.module_app.R.layout.device_ota_fragment);
      sKeys.put("layout/device_page_fragment_0", com.weltalia.module_app.R.layout.device_page_fragment);
      sKeys.put("layout/dialog_add_game_0", com.weltalia.module_app.R.layout.dialog_add_game);
      sKeys.put("layout/dialog_android_0", com.weltalia.module_app.R.layout.dialog_android);
      sKeys.put("layout/dialog_app_upgrade_0", com.weltalia.module_app.R.layout.dialog_app_upgrade);
      sKeys.put("layout/dialog_connect_ble_0", com.weltalia.module_app.R.layout.dialog_connect_ble);
      sKeys.put("layout/dialog_device_upgrade_0", com.weltalia.module_app.R.layout.dialog_device_upgrade);
      sKeys.put("layout/dialog_found_ble_0", com.weltalia.module_app.R.layout.dialog_found_ble);
      sKeys.put("layout/dialog_notfound_ble_0", com.weltalia.module_app.R.layout.dialog_notfound_ble);
      sKeys.put("layout/dialog_ota_noversion_0", com.weltalia.module_app.R.layout.dialog_ota_noversion);
      sKeys.put("layout/dialog_scan_ble_0", com.weltalia.module_app.R.layout.dialog_scan_ble);
      sKeys.put("layout/dialog_switch_game_model_0", com.weltalia.module_app.R.layout.dialog_switch_game_model);
      sKeys.put("layout/dialog_switch_hands_model_0", com.weltalia.module_app.R.layout.dialog_switch_hands_model);
      sKeys.put("layout/item_add_game_0", com.weltalia.module_app.R.layout.item_add_game);
      sKeys.put("layout/item_device_0", com.weltalia.module_app.R.layout.item_device);
      sKeys.put("layout/item_game_list_horizontal_0", com.weltalia.module_app.R.layout.item_game_list_horizontal);
      sKeys.put("layout/item_game_list_vertical_0", com.weltalia.module_app.R.layout.item_game_list_vertical);
      sKeys.put("layout/item_ota_0", com.weltalia.module_app.R.layout.item_ota);
      sKeys.put("layout/main_fragment_0", com.weltalia.module_app.R.layout.main_fragment);
      sKeys.put("layout/my_fragment_0", com.weltalia.module_app.R.layout.my_fragment);
      sKeys.put("layout/newbie_guide_fragment_0", com.weltalia.module_app.R.layout.newbie_guide_fragment);
      // This is the last of the 25 entries and matches the LAYOUT_OTALISTFRAGMENT case.
      sKeys.put("layout/ota_list_fragment_0", com.weltalia.module_app.R.layout.ota_list_fragment);
    }
  }
}
