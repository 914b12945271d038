/*
 * Binding for the user-center layout, built on VariableBinding with no observed fields, so all it
 * does is store the view model set under its BR id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.model.LoanUsercenterFragmentViewModel;

/**
 * Binding of fragment_user_center: it holds the view model loanUsercenterFragmentViewModel and binds no expression.
 */
public class UserCenterFragmentBinding extends VariableBinding<LoanUsercenterFragmentViewModel> {
  public UserCenterFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, BR.loanUsercenterFragmentViewModel);
    setRootTag(root);
  }

  /**
   * Left empty: setting the view model marks the binding dirty, but the rebind changes no view.
   */
  @Override
  protected void bind(@Nullable LoanUsercenterFragmentViewModel loanUsercenterFragmentViewModel) {
  }
}
