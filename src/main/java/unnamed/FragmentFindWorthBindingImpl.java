package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.view_model.FindWorthFragmentVm;

/**
 * Binding of fragment_find_worth: it holds the view model fwfVm and binds no expression.
 */
public class FragmentFindWorthBindingImpl extends ViewDataBinding {
  private FindWorthFragmentVm fwfVm;

  public FragmentFindWorthBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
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
    if (BindingVariables.fwfVm != variableId) {
      return false;
    }
    this.fwfVm = (FindWorthFragmentVm) variable;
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
