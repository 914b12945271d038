/*
 * Binds fragment_user_center to a LoanUsercenterFragmentViewModel created in initViewModel.
 * initView sets up nothing, so no listeners or loads start from this fragment.
 */
package unnamed;

import android.view.View;

import com.bridenia.lib.base.BaseFragment;
import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.model.LoanUsercenterFragmentViewModel;

public class UserCenterFragment extends BaseFragment
        <LoanUsercenterFragmentViewModel, UserCenterFragmentBinding> {
    private LoanUsercenterFragmentViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected int getVariableId() {
        return com.bridenia.loanmoduleone.BR.loanUsercenterFragmentViewModel;
    }

    @Override
    public LoanUsercenterFragmentViewModel initViewModel() {
        viewModel = new LoanUsercenterFragmentViewModel(getActivity().getApplication());
        return viewModel;
    }

    @Override
    protected void initView(View view) {
    }
}
