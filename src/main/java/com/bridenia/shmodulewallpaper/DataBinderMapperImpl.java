/*
 * Maps this module's 15 data-binding layouts to their generated binding classes for the
 * data-binding runtime. A layout resource id is first turned into a local constant from 1 to 15
 * through a sparse array, then a switch checks that the root view's tag is the exact string
 * expected for that layout before constructing the binding. getLayoutId runs the reverse path from
 * tag string to resource id, and convertBrIdToString turns a numeric binding-variable id into its
 * name. Layouts not in the tables give null or 0, and collectDependencies supplies two further
 * mappers alongside this one.
 */
package com.bridenia.shmodulewallpaper;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAlbumBinding;
import unnamed.ActivityClassifyBinding;
import unnamed.ActivityImageDetailBinding;
import unnamed.ActivityVideoDetailBinding;
import unnamed.FragmentClassifyBaseBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentHomeRecommendBinding;
import unnamed.FragmentNewBaseBinding;
import unnamed.FragmentUserBinding;
import unnamed.FragmentVideoClassifyBaseBinding;
import unnamed.FragmentVideoHotBaseBinding;
import unnamed.ItemAlbumRecyclerBinding;
import unnamed.ItemClassifyHomeBinding;
import unnamed.ItemHomeBaseBinding;
import unnamed.ItemHomeRecommendBinding;

/**
 * Each mapping method here must stay in step with the others: a layout needs a constant, a lookup
 * entry, a switch case and a tag entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 serves as
   * the "not one of these layouts" value tested in getDataBinder.
   */
  private static final int LAYOUT_WPACTIVITYALBUM = 1;

  private static final int LAYOUT_WPACTIVITYCLASSIFY = 2;

  private static final int LAYOUT_WPACTIVITYIMAGEDETAIL = 3;

  private static final int LAYOUT_WPACTIVITYVIDEODETAIL = 4;

  private static final int LAYOUT_WPFRAGMENTCLASSIFYBASE = 5;

  private static final int LAYOUT_WPFRAGMENTHOME = 6;

  private static final int LAYOUT_WPFRAGMENTHOMERECOMMEND = 7;

  private static final int LAYOUT_WPFRAGMENTNEWBASE = 8;

  private static final int LAYOUT_WPFRAGMENTUSER = 9;

  private static final int LAYOUT_WPFRAGMENTVIDEOCLASSIFYBASE = 10;

  private static final int LAYOUT_WPFRAGMENTVIDEOHOTBASE = 11;

  private static final int LAYOUT_WPITEMALBUMRECYCLER = 12;

  private static final int LAYOUT_WPITEMCLASSIFYHOME = 13;

  private static final int LAYOUT_WPITEMHOMEBASE = 14;

  private static final int LAYOUT_WPITEMHOMERECOMMEND = 15;

  /**
   * Keys are this module's R.layout ids and values are the constants 1 to 15; the capacity of 15
   * matches the number of entries filled below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_activity_album, LAYOUT_WPACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_activity_classify, LAYOUT_WPACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_activity_image_detail, LAYOUT_WPACTIVITYIMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_activity_video_detail, LAYOUT_WPACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_classify_base, LAYOUT_WPFRAGMENTCLASSIFYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_home, LAYOUT_WPFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_home_recommend, LAYOUT_WPFRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_new_base, LAYOUT_WPFRAGMENTNEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_user, LAYOUT_WPFRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_video_classify_base, LAYOUT_WPFRAGMENTVIDEOCLASSIFYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_fragment_video_hot_base, LAYOUT_WPFRAGMENTVIDEOHOTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_item_album_recycler, LAYOUT_WPITEMALBUMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_item_classify_home, LAYOUT_WPITEMCLASSIFYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_item_home_base, LAYOUT_WPITEMHOMEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_item_home_recommend, LAYOUT_WPITEMHOMERECOMMEND);
  }

  /**
   * Resolves one root view: look up the local constant, require a tag, then build the binding
   * whose expected tag matches, or throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module the lookup yields 0, the branch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Any layout known here must carry a tag on its root; a null tag fails with a
      // RuntimeException even though the layout id matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WPACTIVITYALBUM: {
          // Example: a view from wp_activity_album tagged "layout/wp_activity_album_0" yields an
          // ActivityAlbumBinding, while any other tag throws IllegalArgumentException quoting the
          // tag received. Every case below follows the same pattern.
          if ("layout/wp_activity_album_0".equals(tag)) {
            return new ActivityAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_WPACTIVITYCLASSIFY: {
          if ("layout/wp_activity_classify_0".equals(tag)) {
            return new ActivityClassifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_activity_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_WPACTIVITYIMAGEDETAIL: {
          if ("layout/wp_activity_image_detail_0".equals(tag)) {
            return new ActivityImageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_activity_image_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_WPACTIVITYVIDEODETAIL: {
          if ("layout/wp_activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTCLASSIFYBASE: {
          if ("layout/wp_fragment_classify_base_0".equals(tag)) {
            return new FragmentClassifyBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_classify_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTHOME: {
          if ("layout/wp_fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTHOMERECOMMEND: {
          if ("layout/wp_fragment_home_recommend_0".equals(tag)) {
            return new FragmentHomeRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTNEWBASE: {
          if ("layout/wp_fragment_new_base_0".equals(tag)) {
            return new FragmentNewBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_new_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTUSER: {
          if ("layout/wp_fragment_user_0".equals(tag)) {
            return new FragmentUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTVIDEOCLASSIFYBASE: {
          if ("layout/wp_fragment_video_classify_base_0".equals(tag)) {
            return new FragmentVideoClassifyBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_video_classify_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WPFRAGMENTVIDEOHOTBASE: {
          if ("layout/wp_fragment_video_hot_base_0".equals(tag)) {
            return new FragmentVideoHotBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_fragment_video_hot_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WPITEMALBUMRECYCLER: {
          if ("layout/wp_item_album_recycler_0".equals(tag)) {
            return new ItemAlbumRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_album_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_WPITEMCLASSIFYHOME: {
          if ("layout/wp_item_classify_home_0".equals(tag)) {
            return new ItemClassifyHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_classify_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WPITEMHOMEBASE: {
          if ("layout/wp_item_home_base_0".equals(tag)) {
            return new ItemHomeBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_home_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WPITEMHOMERECOMMEND: {
          if ("layout/wp_item_home_recommend_0".equals(tag)) {
            return new ItemHomeRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_home_recommend is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/wp_fragment_home_0" returns R.layout.wp_fragment_home, and a tag not in the
    // map gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key; for example 5 gives "wpAlbumVM", and 18
    // gives null because only keys 0 to 17 are filled.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for the two mappers added below, which are new instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static class, its table is built on the first call to convertBrIdToString
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is "_all"; ids 1 to 17 follow in the order the variable names are listed.
      sKeys.put(0, "_all");
      sKeys.put(1, "loanUserInfoVM");
      sKeys.put(2, "loanLoginVM");
      sKeys.put(3, "loanFeedbackVM");
      sKeys.put(4, "loanSettingVM");
      sKeys.put(5, "wpAlbumVM");
      sKeys.put(6, "loanUserVM");
      sKeys.put(7, "wpHomeRecommendItemVM");
      sKeys.put(8, "wpHomeBaseItemVM");
      sKeys.put(9, "wpVideoBaseVM");
      sKeys.put(10, "wpVideoVM");
      sKeys.put(11, "wpVideoClassifyVM");
      sKeys.put(12, "wpHomeClassifyVM");
      sKeys.put(13, "wpHomeBaseVM");
      sKeys.put(14, "wpImageVM");
      sKeys.put(15, "wpClassifyVM");
      sKeys.put(16, "wpHomeRecommendVM");
      sKeys.put(17, "wpHomeVM");
    }
  }

  /**
   * Holds the reverse of the switch in getDataBinder: each of the 15 tag strings maps to its
   * R.layout id, and a new layout needs an entry both here and in that switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/wp_activity_album_0", R.layout.wp_activity_album);
      sKeys.put("layout/wp_activity_classify_0", R.layout.wp_activity_classify);
      sKeys.put("layout/wp_activity_image_detail_0", R.layout.wp_activity_image_detail);
      sKeys.put("layout/wp_activity_video_detail_0", R.layout.wp_activity_video_detail);
      sKeys.put("layout/wp_fragment_classify_base_0", R.layout.wp_fragment_classify_base);
      sKeys.put("layout/wp_fragment_home_0", R.layout.wp_fragment_home);
      sKeys.put("layout/wp_fragment_home_recommend_0", R.layout.wp_fragment_home_recommend);
      sKeys.put("layout/wp_fragment_new_base_0", R.layout.wp_fragment_new_base);
      sKeys.put("layout/wp_fragment_user_0", R.layout.wp_fragment_user);
      sKeys.put("layout/wp_fragment_video_classify_base_0", R.layout.wp_fragment_video_classify_base);
      sKeys.put("layout/wp_fragment_video_hot_base_0", R.layout.wp_fragment_video_hot_base);
      sKeys.put("layout/wp_item_album_recycler_0", R.layout.wp_item_album_recycler);
      sKeys.put("layout/wp_item_classify_home_0", R.layout.wp_item_classify_home);
      sKeys.put("layout/wp_item_home_base_0", R.layout.wp_item_home_base);
      sKeys.put("layout/wp_item_home_recommend_0", R.layout.wp_item_home_recommend);
    }
  }
}
