/*
 * An abstract binding that keeps the row's view model in a @Bindable field. Subclasses implement
 * the setter and pass their local field count up to ViewDataBinding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.loanmoduleone.model.LoanItemViewModel;

/**
 * Binding of the loan product row (layout loan_item, variable loanItemVm); LoanItemBinding binds it.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
  @Bindable
  protected LoanItemViewModel loanItemVm;

  protected BaseItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setLoanItemVm(@Nullable LoanItemViewModel loanItemVm);
}
