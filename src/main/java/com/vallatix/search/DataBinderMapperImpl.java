/*
 * Maps this module's layout resource ids to their data binding classes, and maps tags back to
 * layout ids. getDataBinder turns a layout id into a small local code through a static lookup,
 * checks the root view's tag against the one expected for that layout, and only then constructs
 * the binding. getLayoutId runs the reverse lookup from tag to layout id. Layouts outside this
 * module yield null or 0.
 */
package com.vallatix.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.search.databinding.FragmentLibSearchAllBindingImpl;
import com.vallatix.search.databinding.FragmentLibSearchAnnotationBindingImpl;
import com.vallatix.search.databinding.FragmentLibSearchArticleBindingImpl;
import com.vallatix.search.databinding.FragmentLibSearchBiaoqianlBindingImpl;
import com.vallatix.search.databinding.FragmentLibSearchExtractBindingImpl;

import java.util.HashMap;

/**
 * Resolves data binding objects for this module's layouts, as com.vallatix.main.DataBinderMapperImpl
 * does for main: a layout id gives its binding class after the root tag is checked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout that does not belong to this module.
   */
  private final static int LAYOUT_FRAGMENTLIBSEARCHALL = 1;

  private final static int LAYOUT_FRAGMENTLIBSEARCHANNOTATION = 2;

  private final static int LAYOUT_FRAGMENTLIBSEARCHARTICLE = 3;

  private final static int LAYOUT_FRAGMENTLIBSEARCHBIAOQIANL = 4;

  private final static int LAYOUT_FRAGMENTLIBSEARCHEXTRACT = 5;

  /**
   * Keyed by R.layout id and filled once, by the static block below, with the five layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_search_all, LAYOUT_FRAGMENTLIBSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_search_annotation, LAYOUT_FRAGMENTLIBSEARCHANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_search_article, LAYOUT_FRAGMENTLIBSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_search_biaoqianl, LAYOUT_FRAGMENTLIBSEARCHBIAOQIANL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_search_extract, LAYOUT_FRAGMENTLIBSEARCHEXTRACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of fragment_lib_search_article gives 3, so the tag must be
    // "layout/fragment_lib_search_article_0" and an article binding is built; an id missing from
    // the map gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding is chosen by tag, so a known layout whose root has no tag cannot be bound at all.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIBSEARCHALL: {
          if ("layout/fragment_lib_search_all_0".equals(tag)) {
            return new FragmentLibSearchAllBindingImpl(component, view);
          }
          // A tag belonging to another layout throws instead of building a binding over the wrong
          // views.
          throw new IllegalArgumentException("The tag for fragment_lib_search_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBSEARCHANNOTATION: {
          if ("layout/fragment_lib_search_annotation_0".equals(tag)) {
            return new FragmentLibSearchAnnotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_search_annotation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBSEARCHARTICLE: {
          if ("layout/fragment_lib_search_article_0".equals(tag)) {
            return new FragmentLibSearchArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_search_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBSEARCHBIAOQIANL: {
          if ("layout/fragment_lib_search_biaoqianl_0".equals(tag)) {
            return new FragmentLibSearchBiaoqianlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_search_biaoqianl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBSEARCHEXTRACT: {
          if ("layout/fragment_lib_search_extract_0".equals(tag)) {
            return new FragmentLibSearchExtractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_search_extract is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Form taking several root views: null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still requires a tag on its first view, but there is no multi-root case for
    // any of the five layouts, so every path ends in null.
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
    // Reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id; a tag that is not
    // listed gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holder class, so its map is filled only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_lib_search_all_0", com.vallatix.search.R.layout.fragment_lib_search_all);
      sKeys.put("layout/fragment_lib_search_annotation_0", com.vallatix.search.R.layout.fragment_lib_search_annotation);
      sKeys.put("layout/fragment_lib_search_article_0", com.vallatix.search.R.layout.fragment_lib_search_article);
      sKeys.put("layout/fragment_lib_search_biaoqianl_0", com.vallatix.search.R.layout.fragment_lib_search_biaoqianl);
      sKeys.put("layout/fragment_lib_search_extract_0", com.vallatix.search.R.layout.fragment_lib_search_extract);
    }
  }
}
