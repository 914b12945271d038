/*
 * Shows a loan list screen bound to fragment_loan_list, backed by a LoanListFragmentViewModel that
 * initViewModel creates and keeps in a field. initView loads the list at once with getDownList,
 * calls it again on each pull-to-refresh, and hides the refresh spinner whenever the view model
 * signals refreshFinished.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.bridenia.lib.base.BaseFragment;
import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.model.LoanListFragmentViewModel;

public class LoanListFragment extends BaseFragment
        <LoanListFragmentViewModel, LoanListFragmentBinding> {
    private LoanListFragmentViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_list;
    }

    @Override
    protected int getVariableId() {
        return com.bridenia.loanmoduleone.BR.loanListFragmentViewModel;
    }

    @Override
    protected void initView(View view) {
        // viewModel is set only in initViewModel, so that must have run first or this call throws.
        viewModel.getDownList();
        getBinding().refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getDownList();
            }
            @Override
            public void onPullDistance(int distance) {
            }
            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        // The posted value is ignored; any update stops the spinner, and the fragment as lifecycle
        // owner limits delivery to when it is active.
        viewModel.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                getBinding().refreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public LoanListFragmentViewModel initViewModel() {
        viewModel = new LoanListFragmentViewModel(getActivity().getApplication());
        return viewModel;
    }



}
