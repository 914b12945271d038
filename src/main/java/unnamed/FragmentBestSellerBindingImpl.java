/*
 * Keeps its own dirty bits. Setting the view model or invalidating marks bits and requests a
 * rebind. executeBindings reads and clears the bits under the lock, runs the item spacing only on
 * a full rebind, and installs the adapter whenever a view model is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.BestSellerFragmentVm;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_best_seller: the list shows bsfragmentVm.items with its itemBinding, spaced by add_item_decoration
 * (10dp). Dirty bits: 0x1 view model replaced, 0x2 full rebind.
 */
public class FragmentBestSellerBindingImpl extends FragmentBestSellerBinding {
  /**
   * Starts as all ones, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBestSellerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root view itself is the refresh layout, and the content view is found by ID. With zero
    // observed local fields, onFieldChange has nothing to report.
    super(bindingComponent, root, 0, (SuperSwipeRefreshLayout) root, root.findViewById(R.id.tmpl_content_view));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns instead of ORing, so a pending 0x1 is dropped; executeBindings still installs
      // the adapter for any non-null view model.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other variable ID, so the caller knows it was not handled.
    if (BindingVariables.bsfragmentVm != variableId) {
      return false;
    }
    setBsfragmentVm((BestSellerFragmentVm) variable);
    return true;
  }

  @Override
  public void setBsfragmentVm(@Nullable BestSellerFragmentVm bsfragmentVm) {
    this.bsfragmentVm = bsfragmentVm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.bsfragmentVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and reset happen together, so changes that arrive during binding set fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecyclerView list = (RecyclerView) contentView;
    // Runs only on a full rebind (0x2), so swapping the view model does not call addItemDecoration
    // again.
    if ((dirtyFlags & 0x2L) != 0) {
      BestSellerFragmentVm.addItemDecoration(list, 10);
    }
    // A null view model leaves the list's adapter unchanged.
    if (bsfragmentVm != null) {
      BindingRecyclerViewAdapters.setAdapter(list, bsfragmentVm.itemBinding, bsfragmentVm.items, null, null, null);
    }
  }
}
