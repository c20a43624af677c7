/*
 * Maps this module's four data-bound layouts to their binding classes. A static table turns a
 * layout resource id into a small local constant. getDataBinder switches on that constant and
 * checks the root view's tag before building the matching BindingImpl. getLayoutId goes the other
 * way, from a tag string to a layout resource id, through a second table held in a nested class.
 */
package com.welvinex.mylibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvinex.mylibrary.databinding.ActivityLibraryModuleBindingImpl;
import com.welvinex.mylibrary.databinding.FragmentLibTabArticleBindingImpl;
import com.welvinex.mylibrary.databinding.FragmentLibTabExtractBindingImpl;
import com.welvinex.mylibrary.databinding.LayoutLibraryTagItemBindingImpl;

import java.util.HashMap;

/**
 * Resolves data binding objects for this module's layouts, as com.vallatix.main.DataBinderMapperImpl
 * does for main: a layout id gives its binding class after the root tag is checked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
   * is what marks a layout this mapper does not know.
   */
  private final static int LAYOUT_ACTIVITYLIBRARYMODULE = 1;

  private final static int LAYOUT_FRAGMENTLIBTABARTICLE = 2;

  private final static int LAYOUT_FRAGMENTLIBTABEXTRACT = 3;

  private final static int LAYOUT_LAYOUTLIBRARYTAGITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_module, LAYOUT_ACTIVITYLIBRARYMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_tab_article, LAYOUT_FRAGMENTLIBTABARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_tab_extract, LAYOUT_FRAGMENTLIBTABEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_library_tag_item, LAYOUT_LAYOUTLIBRARYTAGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_lib_tab_article gives 2, so the view's tag must equal
    // "layout/fragment_lib_tab_article_0" to get a FragmentLibTabArticleBindingImpl. Any other
    // layout id gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIBRARYMODULE: {
          if ("layout/activity_library_module_0".equals(tag)) {
            return new ActivityLibraryModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBTABARTICLE: {
          if ("layout/fragment_lib_tab_article_0".equals(tag)) {
            return new FragmentLibTabArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_tab_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBTABEXTRACT: {
          if ("layout/fragment_lib_tab_extract_0".equals(tag)) {
            return new FragmentLibTabExtractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_tab_extract is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIBRARYTAGITEM: {
          if ("layout/layout_library_tag_item_0".equals(tag)) {
            return new LayoutLibraryTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_library_tag_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes several root views. For a known layout it only insists that the first
    // view carries a tag, then it returns null in every case.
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
    // Null or unknown tags map to 0, which stands for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Keeping the tag table in a nested class means it is filled when getLayoutId first reads sKeys,
   * not when the mapper itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_library_module_0", com.welvinex.mylibrary.R.layout.activity_library_module);
      sKeys.put("layout/fragment_lib_tab_article_0", com.welvinex.mylibrary.R.layout.fragment_lib_tab_article);
      sKeys.put("layout/fragment_lib_tab_extract_0", com.welvinex.mylibrary.R.layout.fragment_lib_tab_extract);
      sKeys.put("layout/layout_library_tag_item_0", com.welvinex.mylibrary.R.layout.layout_library_tag_item);
    }
  }
}
