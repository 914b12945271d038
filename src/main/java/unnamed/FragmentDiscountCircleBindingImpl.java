/*
 * The root view itself is the list, so no child lookup is needed. The constructor passes the
 * variable ID dcFragmentVm to VariableBinding and invalidates to request the first pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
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
public class FragmentDiscountCircleBindingImpl extends VariableBinding<DiscountCircleFragmentVm> {
  public FragmentDiscountCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, BindingVariables.dcFragmentVm);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable DiscountCircleFragmentVm dcFragmentVm) {
    // A null view model skips the call and leaves whatever adapter the list already had.
    if (dcFragmentVm != null) {
      // Casting getRoot() throws ClassCastException if the layout's root is not a RecyclerView.
      BindingRecyclerViewAdapters.setAdapter((RecyclerView) getRoot(), dcFragmentVm.itemBinding, dcFragmentVm.items, null, null, null);
    }
  }
}
