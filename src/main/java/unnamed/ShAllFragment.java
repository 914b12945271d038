/*
 * Fragment that binds fragment_discount_circle to a DiscountCircleFragmentVm and asks it for data
 * once its view exists. The base class takes the layout id, binding variable id and view model
 * from the overrides, and initViewModel also keeps the model in a field so onViewCreated can reach
 * it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.lib.base.BaseFragment;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.DiscountCircleFragmentVm;

/**
 * The "全部" tab of template DC_TK02: the store module's discount circle, loaded when the view is created.
 */
public class ShAllFragment extends BaseFragment<DiscountCircleFragmentVm, FragmentDiscountCircleBindingImpl> {
    private DiscountCircleFragmentVm viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_circle;
    }

    @Override
    protected int getVariableId() {
        return BindingVariables.dcFragmentVm;
    }

    @Override
    public DiscountCircleFragmentVm initViewModel() {
        viewModel = new DiscountCircleFragmentVm(getActivity().getApplication());
        return viewModel;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on the base class having called initViewModel before this point; otherwise
        // viewModel is still null here.
        viewModel.getData();
    }
}
