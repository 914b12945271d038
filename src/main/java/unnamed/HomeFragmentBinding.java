package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
public class HomeFragmentBinding extends ViewDataBinding {
  public final SuperSwipeRefreshLayout refreshLayout;
  private final RecyclerView entryList;
  private final RecyclerView recommendList;
  private LoanHomeFragmentViewModel loanHomeFragmentViewModel;
  private long mDirtyFlags = 1;

  public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.refreshLayout = (SuperSwipeRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.entryList = (RecyclerView) bindings[1];
    this.entryList.setTag(null);
    this.recommendList = (RecyclerView) bindings[2];
    this.recommendList.setTag(null);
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
    if (BR.loanHomeFragmentViewModel != variableId) {
      return false;
    }
    this.loanHomeFragmentViewModel = (LoanHomeFragmentViewModel) variable;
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
    LoanHomeFragmentViewModel vm = this.loanHomeFragmentViewModel;
    if (vm != null) {
      HomeFragment.setRecycleGriad(entryList, 3);
      BindingRecyclerViewAdapters.setAdapter(entryList, vm.entryBinding, vm.entries, null, null, null);
      BindingRecyclerViewAdapters.setLayoutManager(recommendList, LayoutManagers.linear());
      BindingRecyclerViewAdapters.setAdapter(recommendList, vm.itemBinding, vm.items, null, null, null);
    }
  }
}
