/*
 * Maps this module's layout resources and root view tags to their generated binding classes for
 * the data binding runtime. A static table turns each R.layout id into a small local constant.
 * getDataBinder switches on that constant and checks the root view's tag before constructing the
 * matching BindingImpl, while getLayoutId goes the other way, from tag string to R.layout id. Two
 * nested holder classes keep the tag table and the variable-id-to-name table, and
 * collectDependencies names the mappers of the libraries this module builds on.
 */
package com.weltalia.module_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.module_login.databinding.ActivityLoginBindingImpl;
import com.weltalia.module_login.databinding.ActivityUserSettingBindingImpl;
import com.weltalia.module_login.databinding.DialogLogoutBindingImpl;
import com.weltalia.module_login.databinding.ForgetPwdFragmentBindingImpl;
import com.weltalia.module_login.databinding.LoginFragmentBindingImpl;
import com.weltalia.module_login.databinding.RegisterFragmentBindingImpl;
import com.weltalia.module_login.databinding.SetNickFragmentBindingImpl;
import com.weltalia.module_login.databinding.UserInfoFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYUSERSETTING = 2;

  private static final int LAYOUT_DIALOGLOGOUT = 3;

  private static final int LAYOUT_FORGETPWDFRAGMENT = 4;

  private static final int LAYOUT_LOGINFRAGMENT = 5;

  private static final int LAYOUT_REGISTERFRAGMENT = 6;

  private static final int LAYOUT_SETNICKFRAGMENT = 7;

  private static final int LAYOUT_USERINFOFRAGMENT = 8;

  /**
   * Keys are the eight R.layout ids put below; values are the matching LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_setting, LAYOUT_ACTIVITYUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forget_pwd_fragment, LAYOUT_FORGETPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_fragment, LAYOUT_REGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_nick_fragment, LAYOUT_SETNICKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_fragment, LAYOUT_USERINFOFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.login_fragment resolves to 5, so the tag must be exactly
    // "layout/login_fragment_0" to get a LoginFragmentBindingImpl; a layout id not in the table
    // yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is compared with the expected layout tag string; a missing tag is a
      // hard error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Because the constant is on the left of equals, a tag of another type simply fails the
          // comparison and reaches the IllegalArgumentException.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSETTING: {
          if ("layout/activity_user_setting_0".equals(tag)) {
            return new ActivityUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUT: {
          if ("layout/dialog_logout_0".equals(tag)) {
            return new DialogLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGETPWDFRAGMENT: {
          if ("layout/forget_pwd_fragment_0".equals(tag)) {
            return new ForgetPwdFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_pwd_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERFRAGMENT: {
          if ("layout/register_fragment_0".equals(tag)) {
            return new RegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETNICKFRAGMENT: {
          if ("layout/set_nick_fragment_0".equals(tag)) {
            return new SetNickFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_nick_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOFRAGMENT: {
          if ("layout/user_info_fragment_0".equals(tag)) {
            return new UserInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // returns or throws; null tells the caller this mapper has no binding for it.
    return null;
  }

  /**
   * Null or empty arrays return null before any lookup. For a known layout the first view must
   * carry a tag or a RuntimeException is thrown; every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot go out of range here because the empty case returned above.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. Example: "layout/dialog_logout_0" gives
    // R.layout.dialog_logout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the six entries of InnerBrLookup; for example 2
    // gives "loginViewModel" and 13 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers, the androidx base adapters mapper and the
    // library_base one; each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weltalia.library_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: its table is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "forgetPwdViewModel");
      sKeys.put(2, "loginViewModel");
      sKeys.put(3, "registerViewModel");
      sKeys.put(4, "setNickViewModel");
      sKeys.put(5, "userInfoViewModel");
    }
  }

  /**
   * Holder for the reverse lookup from root view tag string to R.layout id, read only by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_user_setting_0", R.layout.activity_user_setting);
      sKeys.put("layout/dialog_logout_0", R.layout.dialog_logout);
      sKeys.put("layout/forget_pwd_fragment_0", R.layout.forget_pwd_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/register_fragment_0", R.layout.register_fragment);
      sKeys.put("layout/set_nick_fragment_0", R.layout.set_nick_fragment);
      sKeys.put("layout/user_info_fragment_0", R.layout.user_info_fragment);
    }
  }
}
