/*
 * Finds three tagged views once through mapBindings and clears their tags. Each bind with a
 * non-null view model then sets up both lists. The entry list gets HomeFragment.setRecycleGriad
 * with 3 and the entries; the recommended list gets a vertical linear layout and the items.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.model.LoanHomeFragmentViewModel;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding of loan_fragment_home: the entry grid (recycle_grid_manager 3) and the recommended products under the
 * pull-to-refresh layout.
 */
public class HomeFragmentBinding extends VariableBinding<LoanHomeFragmentViewModel> {
  public final SuperSwipeRefreshLayout refreshLayout;
  private final RecyclerView entryList;
  private final RecyclerView recommendList;

  public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 3 slots from the layout's binding tags, and the private
    // constructor takes the views by index 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, BR.loanHomeFragmentViewModel);
    this.refreshLayout = (SuperSwipeRefreshLayout) bindings[0];
    // Each tag is cleared once its view is stored, so only setRootTag's mark on the root remains.
    this.refreshLayout.setTag(null);
    this.entryList = (RecyclerView) bindings[1];
    this.entryList.setTag(null);
    this.recommendList = (RecyclerView) bindings[2];
    this.recommendList.setTag(null);
    setRootTag(root);
    // Requests the first bind; with no view model set yet, bind skips all setup.
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable LoanHomeFragmentViewModel vm) {
    if (vm != null) {
      // All of this runs on every bind call, not only the first.
      HomeFragment.setRecycleGriad(entryList, 3);
      BindingRecyclerViewAdapters.setAdapter(entryList, vm.entryBinding, vm.entries, null, null, null);
      BindingRecyclerViewAdapters.setLayoutManager(recommendList, LayoutManagers.linear());
      BindingRecyclerViewAdapters.setAdapter(recommendList, vm.itemBinding, vm.items, null, null, null);
    }
  }
}
