/*
 * Fragment that shows best sellers through a BestSellerFragmentVm bound to fragment_best_seller.
 * Data is requested when the view is created and again on each pull-to-refresh. The spinner stops
 * only when the view model's loadFinished emits, so a load that never emits leaves it spinning.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridenia.lib.base.BaseFragment;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.BestSellerFragmentVm;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

/**
 * The "首页" tab of template DC_TK02: the store module's best sellers, loaded when the view is created and again on
 * pull-to-refresh.
 */
public class ShHomeFragment extends BaseFragment<BestSellerFragmentVm, FragmentBestSellerBinding> {
    private BestSellerFragmentVm viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_best_seller;
    }

    @Override
    protected int getVariableId() {
        return BindingVariables.bsfragmentVm;
    }

    @Override
    public BestSellerFragmentVm initViewModel() {
        viewModel = new BestSellerFragmentVm(getActivity().getApplication());
        return viewModel;
    }

    @Override
    protected void initView(View view) {
        // Only onRefresh acts. The distance and enable callbacks are required by the listener
        // interface and are left empty.
        getBinding().swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        // Observed with this fragment as lifecycle owner, so values arrive only while it is
        // started and stop when it is destroyed. Any value, even null, stops the spinner.
        viewModel.loadFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                getBinding().swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getData();
    }
}
