package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.view_model.MeFragmentVm;

/**
 * Binding of fragment_me: it holds the view model mefVm and binds no expression.
 */
public class FragmentMeBindingImpl extends VariableBinding<MeFragmentVm> {
  public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, BindingVariables.mefVm);
    setRootTag(root);
  }

  @Override
  protected void bind(@Nullable MeFragmentVm mefVm) {
  }
}
