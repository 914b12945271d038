/*
 * Answers data-binding lookups for this module's layouts and binding ids, and lists the mappers of
 * the other modules through collectDependencies. Its layout tables are empty, so every layout
 * query gets a null binder or id 0. Binding ids are translated to names through a fixed table of
 * 45 entries.
 */
package com.bridenia.app.mybaseandroid;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns the default 0 for any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
      // Because the lookup always yields 0, the tag check is skipped and null is returned for
      // every layout id.
      if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
      // A null or empty view array returns null before the tag check; otherwise the result matches
      // the single-view overload, null for any layout.
      if(views == null || views.length == 0) {
          return null;
      }
      if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
      // A null tag maps to 0. Any other tag also maps to 0, because the holder's map is empty and
      // a missing key yields null.
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = LayoutIdHolder.INTERNAL_LAYOUT_ID_LOOKUP.get(tag);
      return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name stored for an id, for example 0x5 gives "loanItemVm" and 0 gives "_all". An
    // id outside 0 to 0x2c yields null from SparseArray.get.
    return BrNameHolder.INTERNAL_BR_ID_TO_LOGIC.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns one mapper for each listed module, eight in all, matching the initial capacity.
    // Lookups this class answers with null or 0 are left to these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    result.add(new com.bridenia.loanmoduleone.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulecuohe.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulestore.DataBinderMapperImpl());
    result.add(new com.bridenia.shmoduletaobao.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulewallpaper.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulexianhua.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the map is created only when getLayoutId first touches it.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> INTERNAL_LAYOUT_ID_LOOKUP  = new HashMap<String, Integer>(0);
  }

  private static class BrNameHolder {
    /**
     * Capacity 45 matches the ids 0 through 0x2c (44), one entry each, so filling it in the static
     * block needs no growth.
     */
    static final SparseArray<String> INTERNAL_BR_ID_TO_LOGIC = new SparseArray<String>(45);
    static {

        INTERNAL_BR_ID_TO_LOGIC.put(0, "_all");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1, "loanUserInfoVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x2, "loanLoginVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x3, "loanFeedbackVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x4, "loanSettingVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x5, "loanItemVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x6, "loanHomeFragmentViewModel");
        INTERNAL_BR_ID_TO_LOGIC.put(0x7, "listData");
        INTERNAL_BR_ID_TO_LOGIC.put(0x8, "loanUsercenterFragmentViewModel");
        INTERNAL_BR_ID_TO_LOGIC.put(0x9, "loanListFragmentViewModel");
        INTERNAL_BR_ID_TO_LOGIC.put(0xa, "loanUserVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0xb, "loanLocalItemVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0xc, "loanApplyItemVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0xd, "loanApplyVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0xe, "loanLocalListFragmentVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0xf, "loanApplyBaseVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x10, "loanApplyDetailVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x11, "loanCredentialsVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x12, "loanBaseInfoVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x13, "loanLocalListVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x14, "loanProjectVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x15, "dcItemSonVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x16, "fwfVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x17, "bsItemVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x18, "bsfragmentVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x19, "mefVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1a, "dcItemVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1b, "dcFragmentVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1c, "wpAlbumVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1d, "wpHomeRecommendItemVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1e, "wpHomeBaseItemVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x1f, "wpVideoBaseVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x20, "wpVideoVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x21, "wpVideoClassifyVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x22, "wpHomeClassifyVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x23, "wpHomeBaseVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x24, "wpImageVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x25, "wpClassifyVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x26, "wpHomeRecommendVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x27, "wpHomeVM");
        INTERNAL_BR_ID_TO_LOGIC.put(0x28, "allVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x29, "detailVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x2a, "companyVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x2b, "typeVm");
        INTERNAL_BR_ID_TO_LOGIC.put(0x2c, "loanEntryBean");
    }
  }
}
