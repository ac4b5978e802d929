package com.weltalia.library_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalia.library_base.databinding.FloatViewToastBindingImpl;
import com.weltalia.library_base.databinding.NetworkStateBindingImpl;
import com.weltalia.library_base.databinding.WebFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and layout tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FLOATVIEWTOAST = 1;

  private static final int LAYOUT_NETWORKSTATE = 2;

  private static final int LAYOUT_WEBFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.library_base.R.layout.float_view_toast, LAYOUT_FLOATVIEWTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.library_base.R.layout.network_state, LAYOUT_NETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltalia.library_base.R.layout.web_fragment, LAYOUT_WEBFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FLOATVIEWTOAST: {
          if("layout/float_view_toast_0".equals(tag)) {
            return new FloatViewToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKSTATE: {
          if("layout/network_state_0".equals(tag)) {
            return new NetworkStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBFRAGMENT: {
          if("layout/web_fragment_0".equals(tag)) {
            return new WebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/float_view_toast_0", com.weltalia.library_base.R.layout.float_view_toast);
      sKeys.put("layout/network_state_0", com.weltalia.library_base.R.layout.network_state);
      sKeys.put("layout/web_fragment_0", com.weltalia.library_base.R.layout.web_fragment);
    }
  }
}
