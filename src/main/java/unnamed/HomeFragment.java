/*
 * Shows the loan home screen by binding loan_fragment_home to a LoanHomeFragmentViewModel that the
 * fragment builds itself. initViewModel stores that view model in a field which initView and
 * onViewCreated then dereference, so the base class must call initViewModel before either of them.
 * Data is loaded when the view is created and again on each pull-to-refresh. The view model's
 * refreshFinished signal stops the spinner. A static binding adapter gives RecyclerViews a grid
 * whose first cell is wider than the others.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.bridenia.lib.base.BaseFragment;
import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.model.LoanHomeFragmentViewModel;

public class HomeFragment extends BaseFragment
        <LoanHomeFragmentViewModel, HomeFragmentBinding> {
    private LoanHomeFragmentViewModel viewModel;
    @Override
    protected int getLayoutId() {
        return R.layout.loan_fragment_home;
    }

    @Override
    protected int getVariableId() {
        return com.bridenia.loanmoduleone.BR.loanHomeFragmentViewModel;
    }

    @Override
    protected void initView(View view) {
        getBinding().refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
        // Every value posted to refreshFinished ends the refresh animation; the value itself is
        // ignored. Because the fragment is passed as the lifecycle owner, updates arrive only
        // while it is active.
        viewModel.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                getBinding().refreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the first load; later loads come only from pull-to-refresh.
        viewModel.getData();
    }

    @Override
    public LoanHomeFragmentViewModel initViewModel() {
        viewModel = new LoanHomeFragmentViewModel(getActivity().getApplication());
        return viewModel;
    }
    @BindingAdapter("recycle_grid_manager")
    public static void setRecycleGriad(RecyclerView rv,int column){
        GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(), column);
        rv.setLayoutManager(layoutManager);
        // Position 0 spans two columns and every other item spans one. With column 3, item 0 takes
        // two cells of the first row and item 1 fills the third.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position==0){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
    }
}
