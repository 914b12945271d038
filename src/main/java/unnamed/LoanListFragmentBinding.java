/*
 * Maps two views from the layout and exposes the refresh layout for the owning screen to drive. On
 * bind it attaches a linear layout manager and an adapter built from the view model's itemBinding
 * and items to the list.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.model.LoanListFragmentViewModel;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding of fragment_loan_list: the list of the view model's items under the pull-to-refresh layout.
 */
public class LoanListFragmentBinding extends VariableBinding<LoanListFragmentViewModel> {
  /**
   * Public so the owner can control refreshing directly; bind never touches it.
   */
  public final SuperSwipeRefreshLayout refreshLayout;
  private final RecyclerView listView;

  public LoanListFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private LoanListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, BR.loanListFragmentViewModel);
    this.refreshLayout = (SuperSwipeRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.listView = (RecyclerView) bindings[1];
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable LoanListFragmentViewModel vm) {
    // With no view model the list keeps whatever layout manager and adapter it had; nothing is
    // cleared.
    if (vm != null) {
      BindingRecyclerViewAdapters.setLayoutManager(listView, LayoutManagers.linear());
      BindingRecyclerViewAdapters.setAdapter(listView, vm.itemBinding, vm.items, null, null, null);
    }
  }
}
