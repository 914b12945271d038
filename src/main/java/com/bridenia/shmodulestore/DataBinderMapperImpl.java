/*
 * Maps this module's layouts to their binding classes for Android data binding. A layout resource
 * id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before it
 * constructs the matching binding. getLayoutId does the reverse lookup from tag to resource id,
 * and convertBrIdToString names binding variable ids. collectDependencies returns the mappers of
 * the libraries this module builds on.
 */
package com.bridenia.shmodulestore;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragmentBestSellerBindingImpl;
import unnamed.FragmentDiscountCircleBindingImpl;
import unnamed.FragmentFindWorthBindingImpl;
import unnamed.FragmentMeBindingImpl;
import unnamed.ItemBestSellerBindingImpl;
import unnamed.ItemDiscountCircleBindingImpl;
import unnamed.ItemDiscountCircleSonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * a layout this mapper does not map.
   */
  private static final int LAYOUT_FRAGMENTBESTSELLER = 1;

  private static final int LAYOUT_FRAGMENTDISCOUNTCIRCLE = 2;

  private static final int LAYOUT_FRAGMENTFINDWORTH = 3;

  private static final int LAYOUT_FRAGMENTME = 4;

  private static final int LAYOUT_ITEMBESTSELLER = 5;

  private static final int LAYOUT_ITEMDISCOUNTCIRCLE = 6;

  private static final int LAYOUT_ITEMDISCOUNTCIRCLESON = 7;

  /**
   * Keyed by R.layout id; each value is one of the LAYOUT_ constants above, and the initial
   * capacity of 7 matches the seven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_best_seller, LAYOUT_FRAGMENTBESTSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_circle, LAYOUT_FRAGMENTDISCOUNTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_worth, LAYOUT_FRAGMENTFINDWORTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_best_seller, LAYOUT_ITEMBESTSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discount_circle, LAYOUT_ITEMDISCOUNTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discount_circle_son, LAYOUT_ITEMDISCOUNTCIRCLESON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the tag check and the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag tells which variant of the layout was inflated; a view without one cannot be
      // matched, so it fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBESTSELLER: {
          // Each layout accepts only its "_0" tag; a known layout with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/fragment_best_seller_0".equals(tag)) {
            return new FragmentBestSellerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_best_seller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOUNTCIRCLE: {
          if ("layout/fragment_discount_circle_0".equals(tag)) {
            return new FragmentDiscountCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDWORTH: {
          if ("layout/fragment_find_worth_0".equals(tag)) {
            return new FragmentFindWorthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_worth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBESTSELLER: {
          if ("layout/item_best_seller_0".equals(tag)) {
            return new ItemBestSellerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_best_seller is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOUNTCIRCLE: {
          if ("layout/item_discount_circle_0".equals(tag)) {
            return new ItemDiscountCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discount_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOUNTCIRCLESON: {
          if ("layout/item_discount_circle_son_0".equals(tag)) {
            return new ItemDiscountCircleSonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discount_circle_son is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id reaches return null after the tag check; a
      // null tag on views[0] still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check before unboxing turns an unknown tag into 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Dependency mappers: the base adapters first, then the com.bridenia.lib mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to name: id 0 is "_all", and ids 1 to 11 name the layout
   * variables, including those that BindingVariables passes to ItemBinding.of in this module's
   * ViewModels.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "loanUserInfoVM");
      sKeys.put(2, "loanLoginVM");
      sKeys.put(3, "loanFeedbackVM");
      sKeys.put(4, "loanSettingVM");
      sKeys.put(5, "dcItemSonVm");
      sKeys.put(6, "fwfVm");
      sKeys.put(7, "bsItemVm");
      sKeys.put(8, "bsfragmentVm");
      sKeys.put(9, "mefVm");
      sKeys.put(10, "dcItemVm");
      sKeys.put(11, "dcFragmentVm");
    }
  }

  /**
   * Inverse of the tags checked in getDataBinder: each "layout/<name>_0" tag maps to its R.layout
   * id for getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_best_seller_0", R.layout.fragment_best_seller);
      sKeys.put("layout/fragment_discount_circle_0", R.layout.fragment_discount_circle);
      sKeys.put("layout/fragment_find_worth_0", R.layout.fragment_find_worth);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/item_best_seller_0", R.layout.item_best_seller);
      sKeys.put("layout/item_discount_circle_0", R.layout.item_discount_circle);
      sKeys.put("layout/item_discount_circle_son_0", R.layout.item_discount_circle_son);
    }
  }
}
