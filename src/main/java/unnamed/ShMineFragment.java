/*
 * Fragment that binds fragment_me to a new MeFragmentVm made on each initViewModel call. Unlike
 * the sibling tabs, it keeps no reference to the model, requests no data and sets up nothing in
 * initView.
 */
package unnamed;

import android.view.View;

import com.bridenia.lib.base.BaseFragment;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.MeFragmentVm;

/**
 * The "我的" tab of template DC_TK02: the store module's me page.
 */
public class ShMineFragment extends BaseFragment<MeFragmentVm, FragmentMeBindingImpl> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected int getVariableId() {
        return BindingVariables.mefVm;
    }

    @Override
    public MeFragmentVm initViewModel() {
        return new MeFragmentVm(getActivity().getApplication());
    }

    @Override
    protected void initView(View view) {
    }
}
