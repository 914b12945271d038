/*
 * Follows the same pattern as LoanListFragment, but binds fragment_mxd and loads with getMXDList.
 * The view model is created in initViewModel and kept in a field for initView. initView wires
 * pull-to-refresh to reload and hides the spinner on each refreshFinished update.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.bridenia.lib.base.BaseFragment;
import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.model.LoanListFragmentViewModel;

public class MxdListFragment extends BaseFragment
        <LoanListFragmentViewModel, MxdFragmentBinding> {
    private LoanListFragmentViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mxd;
    }

    @Override
    protected int getVariableId() {
        return com.bridenia.loanmoduleone.BR.loanListFragmentViewModel;
    }

    @Override
    public LoanListFragmentViewModel initViewModel() {
        viewModel = new LoanListFragmentViewModel(getActivity().getApplication());
        return viewModel;
    }

    @Override
    protected void initView(View view) {
        getBinding().refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getMXDList();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        viewModel.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                getBinding().refreshLayout.setRefreshing(false);
            }
        });
        // The first load starts only after the refresh listener and the refreshFinished observer
        // are in place, so its completion can stop the spinner.
        viewModel.getMXDList();
    }
}
