/*
 * Binds the loan module's layouts. A layout id is first checked against the table, then against
 * the root view's tag, and only then mapped to its binding class. getLayoutId reads the same table
 * by tag, and convertBrIdToString reads the variable-name table. collectDependencies adds the base
 * adapters' mapper and the lib mapper, so they are consulted too.
 */
package com.bridenia.loanmoduleone;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HomeFragmentBinding;
import unnamed.LoanEntryItemBinding;
import unnamed.LoanItemBinding;
import unnamed.LoanListFragmentBinding;
import unnamed.MxdFragmentBinding;
import unnamed.UserCenterFragmentBinding;

/**
 * Resolves the loan module's layouts, by id and by root tag, to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each root tag, layout/<name>_0, to its layout id; read by tag in getLayoutId and by value
   * in getDataBinder.
   */
  private static final HashMap<String, Integer> LAYOUT_BY_TAG = new HashMap<String, Integer>(6);

  static {
    LAYOUT_BY_TAG.put("layout/loan_fragment_home_0", R.layout.loan_fragment_home);
    LAYOUT_BY_TAG.put("layout/fragment_loan_list_0", R.layout.fragment_loan_list);
    LAYOUT_BY_TAG.put("layout/fragment_mxd_0", R.layout.fragment_mxd);
    LAYOUT_BY_TAG.put("layout/fragment_user_center_0", R.layout.fragment_user_center);
    LAYOUT_BY_TAG.put("layout/loan_item_0", R.layout.loan_item);
    LAYOUT_BY_TAG.put("layout/loan_item_entry_0", R.layout.loan_item_entry);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Another module's layout gets null, so the merged mapper can try its next mapper.
    if (!LAYOUT_BY_TAG.containsValue(layoutId)) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    Integer tagged = LAYOUT_BY_TAG.get(tag);
    // Tag and id must name the same layout: a view tagged layout/loan_item_0 passed with
    // loan_fragment_home throws here.
    if (tagged == null || tagged != layoutId) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.loan_fragment_home) {
      return new HomeFragmentBinding(component, view);
    } else if (layoutId == R.layout.fragment_loan_list) {
      return new LoanListFragmentBinding(component, view);
    } else if (layoutId == R.layout.fragment_mxd) {
      return new MxdFragmentBinding(component, view);
    } else if (layoutId == R.layout.fragment_user_center) {
      return new UserCenterFragmentBinding(component, view);
    } else if (layoutId == R.layout.loan_item) {
      return new LoanItemBinding(component, view);
    }
    // Only loan_item_entry can reach here, since the check above admits just the six ids.
    return new LoanEntryItemBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : LAYOUT_BY_TAG.get(tag);
    // An unknown or null tag gives 0.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from BR_NAMES give null.
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Declared below the methods, yet its static block still runs when the class loads, before any
   * method is called.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<String>(6);

  static {
    // Keys are BR ids; two names sharing an id would leave only the later one.
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.loanItemVm, "loanItemVm");
    BR_NAMES.put(BR.loanHomeFragmentViewModel, "loanHomeFragmentViewModel");
    BR_NAMES.put(BR.loanUsercenterFragmentViewModel, "loanUsercenterFragmentViewModel");
    BR_NAMES.put(BR.loanListFragmentViewModel, "loanListFragmentViewModel");
    BR_NAMES.put(BR.loanEntryBean, "loanEntryBean");
  }
}
