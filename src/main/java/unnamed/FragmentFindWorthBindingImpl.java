package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.view_model.FindWorthFragmentVm;

/**
 * Binding of fragment_find_worth: it holds the view model fwfVm and binds no expression.
 */
public class FragmentFindWorthBindingImpl extends VariableBinding<FindWorthFragmentVm> {
  public FragmentFindWorthBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, BindingVariables.fwfVm);
    setRootTag(root);
  }

  @Override
  protected void bind(@Nullable FindWorthFragmentVm fwfVm) {
  }
}
