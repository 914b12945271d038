package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.model.LoanUsercenterFragmentViewModel;

/**
 * Binding of fragment_user_center: it holds the view model and binds no expression.
 */
public class UserCenterFragmentBinding extends ViewDataBinding {
  private LoanUsercenterFragmentViewModel loanUsercenterFragmentViewModel;

  public UserCenterFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.loanUsercenterFragmentViewModel != variableId) {
      return false;
    }
    this.loanUsercenterFragmentViewModel = (LoanUsercenterFragmentViewModel) variable;
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
