/*
 * Serves data binding for this module's two layouts. getDataBinder turns a layout id into a local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the one expected
 * for that layout, and builds the matching BindingImpl. getLayoutId goes the other way, from a tag
 * to a layout id through InnerLayoutIdLookup. Ids and tags from outside this module give null or
 * 0.
 */
package com.vallatix.user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.user.databinding.ActivityMyCollectListBindingImpl;
import com.vallatix.user.databinding.DialogPickerCalendarBindingImpl;

import java.util.HashMap;

/**
 * Resolves data binding objects for this module's layouts, as com.vallatix.main.DataBinderMapperImpl
 * does for main: a layout id gives its binding class after the root tag is checked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key.
   */
  private final static int LAYOUT_ACTIVITYMYCOLLECTLIST = 1;

  private final static int LAYOUT_DIALOGPICKERCALENDAR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect_list, LAYOUT_ACTIVITYMYCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_calendar, LAYOUT_DIALOGPICKERCALENDAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 for a layout that is not in this module, which falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Binding needs the tag that the layout's root carries; a view without one is rejected.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYCOLLECTLIST: {
          // A root carrying some other tag throws instead of building a mismatched binding.
          if ("layout/activity_my_collect_list_0".equals(tag)) {
            return new ActivityMyCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKERCALENDAR: {
          if ("layout/dialog_picker_calendar_0".equals(tag)) {
            return new DialogPickerCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_calendar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form only checks the first view's tag. It returns null for every layout here,
    // because no case builds a binding from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all".
    return localId == 0 ? "_all" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_my_collect_list_0", com.vallatix.user.R.layout.activity_my_collect_list);
      sKeys.put("layout/dialog_picker_calendar_0", com.vallatix.user.R.layout.dialog_picker_calendar);
    }
  }
}
