package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of fragment_mxd: the same views and variable as fragment_loan_list.
 */
public class MxdFragmentBinding extends LoanListFragmentBinding {
  public MxdFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
