package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.view_model.MeFragmentVm;

/**
 * Binding of fragment_me: it holds the view model mefVm and binds no expression.
 */
public class FragmentMeBindingImpl extends ViewDataBinding {
  private MeFragmentVm mefVm;

  public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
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
    if (BindingVariables.mefVm != variableId) {
      return false;
    }
    this.mefVm = (MeFragmentVm) variable;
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
