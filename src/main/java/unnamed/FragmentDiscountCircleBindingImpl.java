package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.view_model.DiscountCircleFragmentVm;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_discount_circle: the list shows dcFragmentVm.items with its itemBinding.
 */
public class FragmentDiscountCircleBindingImpl extends ViewDataBinding {
  private DiscountCircleFragmentVm dcFragmentVm;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDiscountCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BindingVariables.dcFragmentVm != variableId) {
      return false;
    }
    this.dcFragmentVm = (DiscountCircleFragmentVm) variable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.dcFragmentVm);
    super.requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    if (dcFragmentVm != null) {
      BindingRecyclerViewAdapters.setAdapter((RecyclerView) getRoot(), dcFragmentVm.itemBinding, dcFragmentVm.items, null, null, null);
    }
  }
}
