/*
 * Shows a paged list of friend records for one type. page starts at 1 and advances only after a
 * full page arrives. initData, load-more and retry all request the current page, so a failed
 * request is simply repeated. Results and errors come back from FriendsDetailPresenter through
 * showRecords and showError. The first page's header totals are passed on to the hosting activity
 * as an event.
 */
package com.zenraria.user.friends_detail.view;

import android.support.v7.widget.RecyclerView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.user.R;
import com.zenraria.user.friends_detail.presenter.FriendsDetailPresenter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FriendRecordBean;
import unnamed.FriendsRecordContract;

public class FriendsDetailFragment extends BaseFragment implements FriendsRecordContract.FriendsRecordView {
    private int page = 1;
    private int type = 1;
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private FriendsRecordContract.FriendsRecordPresenter presenter;
    private FriendsDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void preInit() {
        super.preInit();
        type = getArguments().getInt("type");
        presenter = new FriendsDetailPresenter(this);
        adapter = new FriendsDetailAdapter(null);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.load(type, page, pageSize);
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.load(type, page, pageSize);
            }
        }, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    @Override
    public void showError(String msg) {
        // With nothing loaded, the whole page shows the network error. Otherwise the list keeps
        // its rows and only the load-more footer shows the failure.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showRecords(List<FriendRecordBean> records) {
        // Page 1 replaces the list, and later pages are appended.
        if (page == 1) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }

        // A full page means more records may follow
        if (records.size() == pageSize) {
            adapter.loadMoreComplete();
            page++;
        } else {
            adapter.loadMoreEnd();
        }

        // An empty first page also shows the error view, because there is nothing to list.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            showContent();
        }
    }

    @Override
    public void showHeader(int count, int coins) {
        EventMessage message = new EventMessage();
        message.type = "FRIENDS_HEADER";
        // Header data leaves the fragment only through the event bus, as a two-int array built
        // from the presenter's page 1 totals.
        message.data = new int[]{count, coins};
        EventBusHelper.post(message);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        presenter.load(type, page, pageSize);
    }
}
