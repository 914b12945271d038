package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
public class LoanListFragmentBinding extends ViewDataBinding {
  public final SuperSwipeRefreshLayout refreshLayout;
  private final RecyclerView listView;
  private LoanListFragmentViewModel loanListFragmentViewModel;
  private long mDirtyFlags = 1;

  public LoanListFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private LoanListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.refreshLayout = (SuperSwipeRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.listView = (RecyclerView) bindings[1];
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    if (BR.loanListFragmentViewModel != variableId) {
      return false;
    }
    this.loanListFragmentViewModel = (LoanListFragmentViewModel) variable;
    invalidateAll();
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
    LoanListFragmentViewModel vm = this.loanListFragmentViewModel;
    if (vm != null) {
      BindingRecyclerViewAdapters.setLayoutManager(listView, LayoutManagers.linear());
      BindingRecyclerViewAdapters.setAdapter(listView, vm.itemBinding, vm.items, null, null, null);
    }
  }
}
