/*
 * Turns a layout resource id and its inflated root view into the matching binding object for this
 * module's 56 layouts. It also answers two reverse lookups: from tag string to layout id, and from
 * numeric id to variable name. getDataBinder first maps the resource id to a small key through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that key and accepts the view only if its tag equals
 * the exact string expected for that layout. getLayoutId reads InnerLayoutIdLookup, whose keys are
 * those same tag strings, and convertBrIdToString reads InnerBrLookup. collectDependencies returns
 * fresh mapper instances from other packages and from the data binding base adapters library.
 * Every table is filled in a static initializer and only read afterwards, so no call order is
 * needed beyond class loading.
 */
package com.vallatix.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.databinding.ActivityJsWebviewBindingImpl;
import com.vallatix.main.databinding.ActivityMainBindingImpl;
import com.vallatix.main.databinding.ActivitySchemeBindingImpl;
import com.vallatix.main.databinding.ActivityTestBindingImpl;
import com.vallatix.main.databinding.FragmentCategorySecondBindingImpl;
import com.vallatix.main.databinding.FragmentFindtabBindingImpl;
import com.vallatix.main.databinding.FragmentMineHeadBindingImpl;
import com.vallatix.main.databinding.FragmentRecommendArticleBindingImpl;
import com.vallatix.main.databinding.FragmentRecommendBindingImpl;
import com.vallatix.main.databinding.FragmentSubscibeTabBindingImpl;
import com.vallatix.main.databinding.FragmentSubscribeBindingImpl;
import com.vallatix.main.databinding.FragmentSubscribeFeedBindingImpl;
import com.vallatix.main.databinding.FragmentTodayBindingImpl;
import com.vallatix.main.databinding.FragmentTodayTabBindingImpl;
import com.vallatix.main.databinding.ItemLayoutFindtabInfosourceBindingImpl;
import com.vallatix.main.databinding.LayoutGeneratingDataDailyItemBindingImpl;
import com.vallatix.main.databinding.LayoutGuideInfosourceItemBindingImpl;
import com.vallatix.main.databinding.LayoutHaveDataDailyItemBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemBigFindtabBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemContentBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemDividerTextBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemFindtabBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemGuideBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemMiddleFindtabBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemNewBindingImpl;
import com.vallatix.main.databinding.LayoutHomeManageSubItemBindingImpl;
import com.vallatix.main.databinding.LayoutHotTopiccardItemBindingImpl;
import com.vallatix.main.databinding.LayoutNoDataDailyItemBindingImpl;
import com.vallatix.main.databinding.LayoutRecommendArticlesItemBindingImpl;
import com.vallatix.main.databinding.LayoutRecommendHotTopicItemBindingImpl;
import com.vallatix.main.databinding.LayoutRecommendQuoteItemBindingImpl;
import com.vallatix.main.databinding.LayoutRecommendTopicItemBindingImpl;
import com.vallatix.main.databinding.LayoutTodayHeaderBindingImpl;
import com.vallatix.main.databinding.LayoutTopicTitleGroupBindingImpl;
import com.vallatix.main.databinding.ViewSwitchTabBindingImpl;
import com.vallatix.main.databinding.ActivityArticleBindingImpl;
import com.vallatix.main.databinding.ActivityInfosourceInfoBindingImpl;
import com.vallatix.main.databinding.ActivityManageSubscriptionBindingImpl;
import com.vallatix.main.databinding.FragmentArticleListBindingImpl;
import com.vallatix.main.databinding.FragmentBottomFindBindingImpl;
import com.vallatix.main.databinding.FragmentGuideSelectHobbyBindingImpl;
import com.vallatix.main.databinding.FragmentHomeFindSourceBindingImpl;
import com.vallatix.main.databinding.FragmentMyLibraryBindingImpl;
import com.vallatix.main.databinding.FragmentReadHistoryBindingImpl;
import com.vallatix.main.databinding.FragmentTabFindBindingImpl;
import com.vallatix.main.databinding.FragmentTopicsFeedBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItem2BindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItem2FindtabBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemBindingImpl;
import com.vallatix.main.databinding.LayoutHomeArticlesItemTopicBindingImpl;
import com.vallatix.main.databinding.LayoutHomeFindItemBindingImpl;
import com.vallatix.main.databinding.LayoutHomeLibArticlesItemBindingImpl;
import com.vallatix.main.databinding.LayoutHomeLibExtractItem2BindingImpl;
import com.vallatix.main.databinding.LayoutHomeLibExtractItemBindingImpl;
import com.vallatix.main.databinding.LayoutSubscribeArticlesItemBindingImpl;
import com.vallatix.main.databinding.LayoutSubscribeTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three tables that must agree: the key constants with INTERNAL_LAYOUT_ID_LOOKUP, the switch
 * cases in getDataBinder, and the tag strings in InnerLayoutIdLookup. Adding a layout takes four
 * steps: a new positive key, a put in the static block, a case with its tag check, and a tag
 * entry. Leaving out the case makes getDataBinder return null for that layout. Leaving out the tag
 * entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compact keys used only inside this class, numbered 1 to 56 without gaps. They must stay
   * distinct and positive: 0 is the lookup's "missing" value, and a duplicate would send two
   * layouts to one switch case.
   */
  private final static int LAYOUT_ACTIVITYJSWEBVIEW = 1;

  /**
   * Key 2 is reached by R.layout.activity_main, and its case then accepts only a view tagged
   * "layout/activity_main_0".
   */
  private final static int LAYOUT_ACTIVITYMAIN = 2;

  private final static int LAYOUT_ACTIVITYSCHEME = 3;

  private final static int LAYOUT_ACTIVITYTEST = 4;

  private final static int LAYOUT_FRAGMENTCATEGORYSECOND = 5;

  private final static int LAYOUT_FRAGMENTFINDTAB = 6;

  private final static int LAYOUT_FRAGMENTMINEHEAD = 7;

  private final static int LAYOUT_FRAGMENTRECOMMEND = 8;

  private final static int LAYOUT_FRAGMENTRECOMMENDARTICLE = 9;

  /**
   * The spelling in this name matches R.layout.fragment_subscibe_tab, the tag string and the
   * binding class. A change to one must be made to all, or either the lookup or the tag check
   * fails.
   */
  private final static int LAYOUT_FRAGMENTSUBSCIBETAB = 10;

  private final static int LAYOUT_FRAGMENTSUBSCRIBE = 11;

  private final static int LAYOUT_FRAGMENTSUBSCRIBEFEED = 12;

  private final static int LAYOUT_FRAGMENTTODAY = 13;

  private final static int LAYOUT_FRAGMENTTODAYTAB = 14;

  /**
   * This name starts with ITEMLAYOUT rather than LAYOUT or FRAGMENT, yet it follows the same rule
   * of one positive key per layout.
   */
  private final static int LAYOUT_ITEMLAYOUTFINDTABINFOSOURCE = 15;

  private final static int LAYOUT_LAYOUTGENERATINGDATADAILYITEM = 16;

  private final static int LAYOUT_LAYOUTGUIDEINFOSOURCEITEM = 17;

  private final static int LAYOUT_LAYOUTHAVEDATADAILYITEM = 18;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMBIGFINDTAB = 19;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMCONTENT = 20;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMDIVIDERTEXT = 21;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMFINDTAB = 22;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMGUIDE = 23;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMMIDDLEFINDTAB = 24;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMNEW = 25;

  private final static int LAYOUT_LAYOUTHOMEMANAGESUBITEM = 26;

  private final static int LAYOUT_LAYOUTHOTTOPICCARDITEM = 27;

  private final static int LAYOUT_LAYOUTNODATADAILYITEM = 28;

  private final static int LAYOUT_LAYOUTRECOMMENDARTICLESITEM = 29;

  private final static int LAYOUT_LAYOUTRECOMMENDHOTTOPICITEM = 30;

  private final static int LAYOUT_LAYOUTRECOMMENDQUOTEITEM = 31;

  private final static int LAYOUT_LAYOUTRECOMMENDTOPICITEM = 32;

  private final static int LAYOUT_LAYOUTTODAYHEADER = 33;

  private final static int LAYOUT_LAYOUTTOPICTITLEGROUP = 34;

  /**
   * Key 35 belongs to the only layout whose resource name starts with view_. Its tag still takes
   * the form layout/<name>_0, like every other layout here.
   */
  private final static int LAYOUT_VIEWSWITCHTAB = 35;

  /**
   * The keys carry on from 35 to 36 with no gap, so the switch keeps exactly one case for each
   * value from 1 to 56.
   */
  private final static int LAYOUT_ACTIVITYARTICLE = 36;

  private final static int LAYOUT_ACTIVITYINFOSOURCEINFO = 37;

  private final static int LAYOUT_ACTIVITYMANAGESUBSCRIPTION = 38;

  private final static int LAYOUT_FRAGMENTARTICLELIST = 39;

  private final static int LAYOUT_FRAGMENTBOTTOMFIND = 40;

  private final static int LAYOUT_FRAGMENTGUIDESELECTHOBBY = 41;

  private final static int LAYOUT_FRAGMENTHOMEFINDSOURCE = 42;

  private final static int LAYOUT_FRAGMENTMYLIBRARY = 43;

  private final static int LAYOUT_FRAGMENTREADHISTORY = 44;

  private final static int LAYOUT_FRAGMENTTABFIND = 45;

  private final static int LAYOUT_FRAGMENTTOPICSFEED = 46;

  /**
   * Keys 47 and 49 belong to layouts whose names differ only by a 2. They stay apart because the
   * tag check uses exact string equality, not a prefix match, so
   * "layout/layout_home_articles_item2_0" never passes the case for layout_home_articles_item.
   */
  private final static int LAYOUT_LAYOUTHOMEARTICLESITEM2 = 47;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEM2FINDTAB = 48;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEM = 49;

  private final static int LAYOUT_LAYOUTHOMEARTICLESITEMTOPIC = 50;

  private final static int LAYOUT_LAYOUTHOMEFINDITEM = 51;

  private final static int LAYOUT_LAYOUTHOMELIBARTICLESITEM = 52;

  /**
   * Keys 53 and 54 form the same kind of pair as 47 and 49. Their exact tags, one ending in
   * item2_0 and the other in item_0, tell them apart.
   */
  private final static int LAYOUT_LAYOUTHOMELIBEXTRACTITEM2 = 53;

  private final static int LAYOUT_LAYOUTHOMELIBEXTRACTITEM = 54;

  private final static int LAYOUT_LAYOUTSUBSCRIBEARTICLESITEM = 55;

  /**
   * 56 is the highest key and also the number of tag entries in InnerLayoutIdLookup, so every key
   * has a tag that leads back to it.
   */
  private final static int LAYOUT_LAYOUTSUBSCRIBETOP = 56;

  /**
   * Maps a resource id from R.layout to the compact key used by the switch in getDataBinder. The
   * capacity of 56 matches the number of entries below. It is only a starting size, so more
   * entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once, when the class is initialized, so every pair is in place before any getDataBinder
    // call reads the table. Each put maps a resource id to a key from 1 to 56. A resource id never
    // put here reads back as 0 from SparseIntArray.get, and that is how layouts from other modules
    // are told apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_js_webview, LAYOUT_ACTIVITYJSWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scheme, LAYOUT_ACTIVITYSCHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_second, LAYOUT_FRAGMENTCATEGORYSECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_findtab, LAYOUT_FRAGMENTFINDTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_head, LAYOUT_FRAGMENTMINEHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_article, LAYOUT_FRAGMENTRECOMMENDARTICLE);
        // Keeps the fragment_subscibe_tab spelling as it stands, matching the constant and the tag
        // checked in case 10.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscibe_tab, LAYOUT_FRAGMENTSUBSCIBETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe, LAYOUT_FRAGMENTSUBSCRIBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_feed, LAYOUT_FRAGMENTSUBSCRIBEFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today, LAYOUT_FRAGMENTTODAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_tab, LAYOUT_FRAGMENTTODAYTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_findtab_infosource, LAYOUT_ITEMLAYOUTFINDTABINFOSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generating_data_daily_item, LAYOUT_LAYOUTGENERATINGDATADAILYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide_infosource_item, LAYOUT_LAYOUTGUIDEINFOSOURCEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_have_data_daily_item, LAYOUT_LAYOUTHAVEDATADAILYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_big_findtab, LAYOUT_LAYOUTHOMEARTICLESITEMBIGFINDTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_content, LAYOUT_LAYOUTHOMEARTICLESITEMCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_divider_text, LAYOUT_LAYOUTHOMEARTICLESITEMDIVIDERTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_findtab, LAYOUT_LAYOUTHOMEARTICLESITEMFINDTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_guide, LAYOUT_LAYOUTHOMEARTICLESITEMGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_middle_findtab, LAYOUT_LAYOUTHOMEARTICLESITEMMIDDLEFINDTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_new, LAYOUT_LAYOUTHOMEARTICLESITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_manage_sub_item, LAYOUT_LAYOUTHOMEMANAGESUBITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_topiccard_item, LAYOUT_LAYOUTHOTTOPICCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data_daily_item, LAYOUT_LAYOUTNODATADAILYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_articles_item, LAYOUT_LAYOUTRECOMMENDARTICLESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_hot_topic_item, LAYOUT_LAYOUTRECOMMENDHOTTOPICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_quote_item, LAYOUT_LAYOUTRECOMMENDQUOTEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_topic_item, LAYOUT_LAYOUTRECOMMENDTOPICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_today_header, LAYOUT_LAYOUTTODAYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_title_group, LAYOUT_LAYOUTTOPICTITLEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch_tab, LAYOUT_VIEWSWITCHTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infosource_info, LAYOUT_ACTIVITYINFOSOURCEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_subscription, LAYOUT_ACTIVITYMANAGESUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_find, LAYOUT_FRAGMENTBOTTOMFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_select_hobby, LAYOUT_FRAGMENTGUIDESELECTHOBBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_find_source, LAYOUT_FRAGMENTHOMEFINDSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_library, LAYOUT_FRAGMENTMYLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_history, LAYOUT_FRAGMENTREADHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_find, LAYOUT_FRAGMENTTABFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topics_feed, LAYOUT_FRAGMENTTOPICSFEED);
        // Putting the item2 lines before the plain item line does not change any lookup, because
        // SparseIntArray stores its keys sorted by value whatever the insertion order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item2, LAYOUT_LAYOUTHOMEARTICLESITEM2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item2_findtab, LAYOUT_LAYOUTHOMEARTICLESITEM2FINDTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item, LAYOUT_LAYOUTHOMEARTICLESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_articles_item_topic, LAYOUT_LAYOUTHOMEARTICLESITEMTOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_find_item, LAYOUT_LAYOUTHOMEFINDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_lib_articles_item, LAYOUT_LAYOUTHOMELIBARTICLESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_lib_extract_item2, LAYOUT_LAYOUTHOMELIBEXTRACTITEM2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_lib_extract_item, LAYOUT_LAYOUTHOMELIBEXTRACTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_articles_item, LAYOUT_LAYOUTSUBSCRIBEARTICLESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_top, LAYOUT_LAYOUTSUBSCRIBETOP);
  }

  /**
   * Returns the binding for a layout inflated to a single root. The resource id is mapped to its
   * key, and a key of 0 skips every check and returns null. For a known id, the root view must
   * carry a tag that equals the layout's expected string; otherwise an exception names the layout
   * and the tag received. Example: R.layout.fragment_today gives key 13, the case compares the tag
   * with "layout/fragment_today_0", and on a match it returns a new FragmentTodayBindingImpl built
   * from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A resource id from another module reads as 0 here, so the check below both filters it out
    // and leaves view unread.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is dereferenced only inside this branch, so for an unknown id even a null view
    // gives null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for both the case comparison and the error message.
      final Object tag = view.getTag();
      // A missing tag is reported with this generic message before any case runs, so the
      // per-layout messages below only ever show a non-null tag.
      if(tag == null) {
        // This is a plain RuntimeException rather than IllegalArgumentException, so a caller
        // catching only IllegalArgumentException catches the bad-tag cases but not this one.
        throw new RuntimeException("view must have a tag");
      }
      // Every key from 1 to 56 has a case, and each case either returns or throws, so control
      // never falls from one case into the next. A positive key without a case would leave the
      // switch and reach the final return null.
      switch(localizedLayoutId) {
        // All 56 cases follow this pattern: compare the tag with one exact string, build that
        // layout's binding on a match, and throw otherwise.
        case  LAYOUT_ACTIVITYJSWEBVIEW: {
          // The string literal is the receiver of equals, so a tag of any type is compared without
          // a cast. A tag that is not a String is simply unequal and leads to the throw.
          if ("layout/activity_js_webview_0".equals(tag)) {
            return new ActivityJsWebviewBindingImpl(component, view);
          }
          // The message joins the layout name and the tag received. For example, a view tagged
          // "layout/activity_test_0" passed with the activity_js_webview id is reported here with
          // that tag.
          throw new IllegalArgumentException("The tag for activity_js_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEME: {
          if ("layout/activity_scheme_0".equals(tag)) {
            return new ActivitySchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYSECOND: {
          if ("layout/fragment_category_second_0".equals(tag)) {
            return new FragmentCategorySecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_second is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDTAB: {
          if ("layout/fragment_findtab_0".equals(tag)) {
            return new FragmentFindtabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_findtab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEHEAD: {
          if ("layout/fragment_mine_head_0".equals(tag)) {
            return new FragmentMineHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDARTICLE: {
          if ("layout/fragment_recommend_article_0".equals(tag)) {
            return new FragmentRecommendArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCIBETAB: {
          if ("layout/fragment_subscibe_tab_0".equals(tag)) {
            return new FragmentSubscibeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscibe_tab is invalid. Received: " + tag);
        }
        // Keys 11 and 12 share the fragment_subscribe prefix, but their tags
        // "layout/fragment_subscribe_0" and "layout/fragment_subscribe_feed_0" differ. Each view
        // therefore passes only its own case.
        case  LAYOUT_FRAGMENTSUBSCRIBE: {
          if ("layout/fragment_subscribe_0".equals(tag)) {
            return new FragmentSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBEFEED: {
          if ("layout/fragment_subscribe_feed_0".equals(tag)) {
            return new FragmentSubscribeFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAY: {
          if ("layout/fragment_today_0".equals(tag)) {
            return new FragmentTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYTAB: {
          if ("layout/fragment_today_tab_0".equals(tag)) {
            return new FragmentTodayTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTFINDTABINFOSOURCE: {
          if ("layout/item_layout_findtab_infosource_0".equals(tag)) {
            return new ItemLayoutFindtabInfosourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_findtab_infosource is invalid. Received: " + tag);
        }
        // Keys 16, 18 and 28 name three daily item layouts, each with its own tag and binding
        // class. A view inflated from one of them throws if it is passed with another's id, rather
        // than being bound as the wrong type.
        case  LAYOUT_LAYOUTGENERATINGDATADAILYITEM: {
          if ("layout/layout_generating_data_daily_item_0".equals(tag)) {
            return new LayoutGeneratingDataDailyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_generating_data_daily_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUIDEINFOSOURCEITEM: {
          if ("layout/layout_guide_infosource_item_0".equals(tag)) {
            return new LayoutGuideInfosourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_guide_infosource_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHAVEDATADAILYITEM: {
          if ("layout/layout_have_data_daily_item_0".equals(tag)) {
            return new LayoutHaveDataDailyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_have_data_daily_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMBIGFINDTAB: {
          if ("layout/layout_home_articles_item_big_findtab_0".equals(tag)) {
            return new LayoutHomeArticlesItemBigFindtabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_big_findtab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMCONTENT: {
          if ("layout/layout_home_articles_item_content_0".equals(tag)) {
            return new LayoutHomeArticlesItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMDIVIDERTEXT: {
          if ("layout/layout_home_articles_item_divider_text_0".equals(tag)) {
            return new LayoutHomeArticlesItemDividerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_divider_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMFINDTAB: {
          if ("layout/layout_home_articles_item_findtab_0".equals(tag)) {
            return new LayoutHomeArticlesItemFindtabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_findtab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMGUIDE: {
          if ("layout/layout_home_articles_item_guide_0".equals(tag)) {
            return new LayoutHomeArticlesItemGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMMIDDLEFINDTAB: {
          if ("layout/layout_home_articles_item_middle_findtab_0".equals(tag)) {
            return new LayoutHomeArticlesItemMiddleFindtabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_middle_findtab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMNEW: {
          if ("layout/layout_home_articles_item_new_0".equals(tag)) {
            return new LayoutHomeArticlesItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMANAGESUBITEM: {
          if ("layout/layout_home_manage_sub_item_0".equals(tag)) {
            return new LayoutHomeManageSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_manage_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOTTOPICCARDITEM: {
          if ("layout/layout_hot_topiccard_item_0".equals(tag)) {
            return new LayoutHotTopiccardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hot_topiccard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATADAILYITEM: {
          if ("layout/layout_no_data_daily_item_0".equals(tag)) {
            return new LayoutNoDataDailyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data_daily_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDARTICLESITEM: {
          if ("layout/layout_recommend_articles_item_0".equals(tag)) {
            return new LayoutRecommendArticlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_articles_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDHOTTOPICITEM: {
          if ("layout/layout_recommend_hot_topic_item_0".equals(tag)) {
            return new LayoutRecommendHotTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_hot_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDQUOTEITEM: {
          if ("layout/layout_recommend_quote_item_0".equals(tag)) {
            return new LayoutRecommendQuoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_quote_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDTOPICITEM: {
          if ("layout/layout_recommend_topic_item_0".equals(tag)) {
            return new LayoutRecommendTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTODAYHEADER: {
          if ("layout/layout_today_header_0".equals(tag)) {
            return new LayoutTodayHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_today_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICTITLEGROUP: {
          if ("layout/layout_topic_title_group_0".equals(tag)) {
            return new LayoutTopicTitleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_title_group is invalid. Received: " + tag);
        }
        // The expected tag keeps the view_ prefix of the resource name, which no other tag in this
        // switch has.
        case  LAYOUT_VIEWSWITCHTAB: {
          if ("layout/view_switch_tab_0".equals(tag)) {
            return new ViewSwitchTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_switch_tab is invalid. Received: " + tag);
        }
        // Cases 36 to 56 follow the same return-or-throw pattern as cases 1 to 35.
        case  LAYOUT_ACTIVITYARTICLE: {
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOSOURCEINFO: {
          if ("layout/activity_infosource_info_0".equals(tag)) {
            return new ActivityInfosourceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_infosource_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGESUBSCRIPTION: {
          if ("layout/activity_manage_subscription_0".equals(tag)) {
            return new ActivityManageSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLELIST: {
          if ("layout/fragment_article_list_0".equals(tag)) {
            return new FragmentArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMFIND: {
          if ("layout/fragment_bottom_find_0".equals(tag)) {
            return new FragmentBottomFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDESELECTHOBBY: {
          if ("layout/fragment_guide_select_hobby_0".equals(tag)) {
            return new FragmentGuideSelectHobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_select_hobby is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFINDSOURCE: {
          if ("layout/fragment_home_find_source_0".equals(tag)) {
            return new FragmentHomeFindSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_find_source is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIBRARY: {
          if ("layout/fragment_my_library_0".equals(tag)) {
            return new FragmentMyLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADHISTORY: {
          if ("layout/fragment_read_history_0".equals(tag)) {
            return new FragmentReadHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABFIND: {
          if ("layout/fragment_tab_find_0".equals(tag)) {
            return new FragmentTabFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICSFEED: {
          if ("layout/fragment_topics_feed_0".equals(tag)) {
            return new FragmentTopicsFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topics_feed is invalid. Received: " + tag);
        }
        // If a view tagged "layout/layout_home_articles_item_0" arrives with the item2 id,
        // equality fails and this case throws instead of building the item2 binding.
        case  LAYOUT_LAYOUTHOMEARTICLESITEM2: {
          if ("layout/layout_home_articles_item2_0".equals(tag)) {
            return new LayoutHomeArticlesItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEM2FINDTAB: {
          if ("layout/layout_home_articles_item2_findtab_0".equals(tag)) {
            return new LayoutHomeArticlesItem2FindtabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item2_findtab is invalid. Received: " + tag);
        }
        // Case order follows key values, not layout names. It has no effect on which case is
        // taken, since each key matches exactly one case.
        case  LAYOUT_LAYOUTHOMEARTICLESITEM: {
          if ("layout/layout_home_articles_item_0".equals(tag)) {
            return new LayoutHomeArticlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEARTICLESITEMTOPIC: {
          if ("layout/layout_home_articles_item_topic_0".equals(tag)) {
            return new LayoutHomeArticlesItemTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_articles_item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFINDITEM: {
          if ("layout/layout_home_find_item_0".equals(tag)) {
            return new LayoutHomeFindItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_find_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMELIBARTICLESITEM: {
          if ("layout/layout_home_lib_articles_item_0".equals(tag)) {
            return new LayoutHomeLibArticlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_lib_articles_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMELIBEXTRACTITEM2: {
          if ("layout/layout_home_lib_extract_item2_0".equals(tag)) {
            return new LayoutHomeLibExtractItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_lib_extract_item2 is invalid. Received: " + tag);
        }
        // Key 54 is checked against the tag ending in item_0, so a view tagged for key 53's item2
        // layout throws here.
        case  LAYOUT_LAYOUTHOMELIBEXTRACTITEM: {
          if ("layout/layout_home_lib_extract_item_0".equals(tag)) {
            return new LayoutHomeLibExtractItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_lib_extract_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBSCRIBEARTICLESITEM: {
          if ("layout/layout_subscribe_articles_item_0".equals(tag)) {
            return new LayoutSubscribeArticlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscribe_articles_item is invalid. Received: " + tag);
        }
        // This is the last case, key 56. Control passes below the switch only for a positive key
        // that has no case.
        case  LAYOUT_LAYOUTSUBSCRIBETOP: {
          if ("layout/layout_subscribe_top_0".equals(tag)) {
            return new LayoutSubscribeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscribe_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an id missing from INTERNAL_LAYOUT_ID_LOOKUP. Returning null signals that this
    // mapper has no binding for that id.
    return null;
  }

  /**
   * Handles the form with several root views. A null or empty array returns null at once. For a
   * known layout id, the method checks only that the first view has a tag. In every case that
   * reaches the end it returns null, since no case here builds a binding from more than one view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and length checks come first, so views[0] below cannot throw for a null or empty
    // array, even when layoutId is known.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same key lookup as the single-view form, where 0 means the id is not one of this
    // module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      if(views[0].getTag() == null) {
        // Uses the same message and exception type as the single-view form, so both forms fail
        // alike on an untagged root.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that reaches this line returns null, whether or not the id is known.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id; for example, "layout/fragment_today_0" gives
   * R.layout.fragment_today. The first read of InnerLayoutIdLookup.sKeys triggers the filling of
   * that map.
   */
  @Override
    public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup is exact and case sensitive, and any tag not listed gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null is turned into 0 here, because unboxing a null Integer to int would throw a
    // NullPointerException. A found value is unboxed to the layout's resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id into a variable name from InnerBrLookup; for example, 3 gives "viewModel"
   * and 6 gives "visibility". An id outside 0 to 6 gives null, since SparseArray.get returns null
   * for a missing key and no default is supplied.
   */
  @Override
    public String convertBrIdToString(int localId) {
    // The int argument needs no guard, because a negative or large id simply misses.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a list of nine mappers: the data binding base adapters mapper followed by eight mapper
   * classes from other packages. Each call creates new instances and a new ArrayList, so a caller
   * that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 9 equals the number of adds that follow, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vallatix.common.DataBinderMapperImpl());
    result.add(new com.vallatix.framework.DataBinderMapperImpl());
    result.add(new com.vallatix.login.DataBinderMapperImpl());
    result.add(new com.vallatix.network.DataBinderMapperImpl());
    result.add(new com.vallatix.search.DataBinderMapperImpl());
    result.add(new com.vallatix.share.DataBinderMapperImpl());
    result.add(new com.vallatix.user.DataBinderMapperImpl());
    result.add(new com.welvinex.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 to 6 map to the variable names used in binding expressions. The map is filled in a
   * nested class, so it is built on first use of sKeys rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 7 fits ids 0 to 6. SparseArray keeps its keys sorted and finds them by binary
     * search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all", so convertBrIdToString(0) returns that name and not null.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "bean");
      // Id 3 maps to "viewModel", the value used in convertBrIdToString's example.
      sKeys.put(3, "viewModel");
      sKeys.put(4, "data");
      sKeys.put(5, "searchFrom");
      sKeys.put(6, "visibility");
    }
  }

  /**
   * A nested holder class, so the 56-entry tag map is built only when getLayoutId first reads it.
   * Java runs this static block once, on first access. The capacity matches the entry count but
   * does not cap it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against. If the two places
     * disagree, getLayoutId can return a layout whose views getDataBinder then rejects, or the
     * reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each entry maps a tag to a resource id, and that id's key in INTERNAL_LAYOUT_ID_LOOKUP
      // selects the case that checks the same tag. Here the tag maps to
      // R.layout.activity_js_webview, which becomes key 1.
      sKeys.put("layout/activity_js_webview_0", com.vallatix.main.R.layout.activity_js_webview);
      sKeys.put("layout/activity_main_0", com.vallatix.main.R.layout.activity_main);
      sKeys.put("layout/activity_scheme_0", com.vallatix.main.R.layout.activity_scheme);
      sKeys.put("layout/activity_test_0", com.vallatix.main.R.layout.activity_test);
      sKeys.put("layout/fragment_category_second_0", com.vallatix.main.R.layout.fragment_category_second);
      sKeys.put("layout/fragment_findtab_0", com.vallatix.main.R.layout.fragment_findtab);
      sKeys.put("layout/fragment_mine_head_0", com.vallatix.main.R.layout.fragment_mine_head);
      sKeys.put("layout/fragment_recommend_0", com.vallatix.main.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recommend_article_0", com.vallatix.main.R.layout.fragment_recommend_article);
      // Keeps the fragment_subscibe_tab spelling, as the switch case for key 10 does.
      sKeys.put("layout/fragment_subscibe_tab_0", com.vallatix.main.R.layout.fragment_subscibe_tab);
      sKeys.put("layout/fragment_subscribe_0", com.vallatix.main.R.layout.fragment_subscribe);
      sKeys.put("layout/fragment_subscribe_feed_0", com.vallatix.main.R.layout.fragment_subscribe_feed);
      sKeys.put("layout/fragment_today_0", com.vallatix.main.R.layout.fragment_today);
      sKeys.put("layout/fragment_today_tab_0", com.vallatix.main.R.layout.fragment_today_tab);
      sKeys.put("layout/item_layout_findtab_infosource_0", com.vallatix.main.R.layout.item_layout_findtab_infosource);
      sKeys.put("layout/layout_generating_data_daily_item_0", com.vallatix.main.R.layout.layout_generating_data_daily_item);
      sKeys.put("layout/layout_guide_infosource_item_0", com.vallatix.main.R.layout.layout_guide_infosource_item);
      sKeys.put("layout/layout_have_data_daily_item_0", com.vallatix.main.R.layout.layout_have_data_daily_item);
      sKeys.put("layout/layout_home_articles_item_big_findtab_0", com.vallatix.main.R.layout.layout_home_articles_item_big_findtab);
      sKeys.put("layout/layout_home_articles_item_content_0", com.vallatix.main.R.layout.layout_home_articles_item_content);
      sKeys.put("layout/layout_home_articles_item_divider_text_0", com.vallatix.main.R.layout.layout_home_articles_item_divider_text);
      sKeys.put("layout/layout_home_articles_item_findtab_0", com.vallatix.main.R.layout.layout_home_articles_item_findtab);
      sKeys.put("layout/layout_home_articles_item_guide_0", com.vallatix.main.R.layout.layout_home_articles_item_guide);
      sKeys.put("layout/layout_home_articles_item_middle_findtab_0", com.vallatix.main.R.layout.layout_home_articles_item_middle_findtab);
      sKeys.put("layout/layout_home_articles_item_new_0", com.vallatix.main.R.layout.layout_home_articles_item_new);
      sKeys.put("layout/layout_home_manage_sub_item_0", com.vallatix.main.R.layout.layout_home_manage_sub_item);
      sKeys.put("layout/layout_hot_topiccard_item_0", com.vallatix.main.R.layout.layout_hot_topiccard_item);
      sKeys.put("layout/layout_no_data_daily_item_0", com.vallatix.main.R.layout.layout_no_data_daily_item);
      sKeys.put("layout/layout_recommend_articles_item_0", com.vallatix.main.R.layout.layout_recommend_articles_item);
      sKeys.put("layout/layout_recommend_hot_topic_item_0", com.vallatix.main.R.layout.layout_recommend_hot_topic_item);
      sKeys.put("layout/layout_recommend_quote_item_0", com.vallatix.main.R.layout.layout_recommend_quote_item);
      sKeys.put("layout/layout_recommend_topic_item_0", com.vallatix.main.R.layout.layout_recommend_topic_item);
      sKeys.put("layout/layout_today_header_0", com.vallatix.main.R.layout.layout_today_header);
      sKeys.put("layout/layout_topic_title_group_0", com.vallatix.main.R.layout.layout_topic_title_group);
      sKeys.put("layout/view_switch_tab_0", com.vallatix.main.R.layout.view_switch_tab);
      sKeys.put("layout/activity_article_0", com.vallatix.main.R.layout.activity_article);
      sKeys.put("layout/activity_infosource_info_0", com.vallatix.main.R.layout.activity_infosource_info);
      sKeys.put("layout/activity_manage_subscription_0", com.vallatix.main.R.layout.activity_manage_subscription);
      sKeys.put("layout/fragment_article_list_0", com.vallatix.main.R.layout.fragment_article_list);
      sKeys.put("layout/fragment_bottom_find_0", com.vallatix.main.R.layout.fragment_bottom_find);
      sKeys.put("layout/fragment_guide_select_hobby_0", com.vallatix.main.R.layout.fragment_guide_select_hobby);
      sKeys.put("layout/fragment_home_find_source_0", com.vallatix.main.R.layout.fragment_home_find_source);
      sKeys.put("layout/fragment_my_library_0", com.vallatix.main.R.layout.fragment_my_library);
      sKeys.put("layout/fragment_read_history_0", com.vallatix.main.R.layout.fragment_read_history);
      sKeys.put("layout/fragment_tab_find_0", com.vallatix.main.R.layout.fragment_tab_find);
      sKeys.put("layout/fragment_topics_feed_0", com.vallatix.main.R.layout.fragment_topics_feed);
      // The item2 tag and the plain item tag are separate keys, and HashMap string equality keeps
      // them apart.
      sKeys.put("layout/layout_home_articles_item2_0", com.vallatix.main.R.layout.layout_home_articles_item2);
      sKeys.put("layout/layout_home_articles_item2_findtab_0", com.vallatix.main.R.layout.layout_home_articles_item2_findtab);
      sKeys.put("layout/layout_home_articles_item_0", com.vallatix.main.R.layout.layout_home_articles_item);
      sKeys.put("layout/layout_home_articles_item_topic_0", com.vallatix.main.R.layout.layout_home_articles_item_topic);
      sKeys.put("layout/layout_home_find_item_0", com.vallatix.main.R.layout.layout_home_find_item);
      sKeys.put("layout/layout_home_lib_articles_item_0", com.vallatix.main.R.layout.layout_home_lib_articles_item);
      sKeys.put("layout/layout_home_lib_extract_item2_0", com.vallatix.main.R.layout.layout_home_lib_extract_item2);
      sKeys.put("layout/layout_home_lib_extract_item_0", com.vallatix.main.R.layout.layout_home_lib_extract_item);
      sKeys.put("layout/layout_subscribe_articles_item_0", com.vallatix.main.R.layout.layout_subscribe_articles_item);
      // This final entry brings the map to 56 tags, one for each case in getDataBinder.
      sKeys.put("layout/layout_subscribe_top_0", com.vallatix.main.R.layout.layout_subscribe_top);
    }
  }
}
