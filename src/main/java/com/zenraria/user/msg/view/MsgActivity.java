/*
 * Message list screen with paging. initData shows a loader and requests the first page, and the
 * adapter's load-more hook requests the next one. showMessages replaces or appends rows depending
 * on the page counter. page advances only after a full page, so a short page ends paging. A failed
 * load leaves page unchanged, so onRetry asks for the same page again.
 */
package com.zenraria.user.msg.view;

import android.support.v7.widget.RecyclerView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.user.R;
import com.zenraria.user.msg.presenter.MsgItem;
import com.zenraria.user.msg.presenter.MsgPresenter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.MessageContract;
import unnamed.ResourceUtils;

public class MsgActivity extends BaseActivity implements MessageContract.MessageView {

    private RecyclerView recyclerView;

    private MessageContract.MessagePresenter presenter;
    private MsgAdapter adapter;

    /**
     * page is the next page to request, starting at 1; type and pageSize are passed to the server
     * unchanged on every request.
     */
    private int page = 1;
    private int pageSize = 10;
    private int type = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = new MsgPresenter(this);
        adapter = new MsgAdapter(null);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.xintongxiaoxi));
        recyclerView = (RecyclerView) findViewById(R.id.act_msg_rv);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMessages(type, page, pageSize);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        layoutManager.showLoading();
        presenter.loadMessages(type, page, pageSize);
        // 设置状态
        presenter.updateStatus(0, 2);
    }

    @Override
    public void showMessages(List<MsgItem> list) {
        layoutManager.dismiss();
        // Page 1 replaces the adapter's data, and any later page appends to it.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // With pageSize 10, a result of 10 items completes this load-more and moves page from 1 to
        // 2. A result of 7 items marks the end, and page stays where it is.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
        // An empty list after loading is shown with the network error view.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            showContent();
        }
    }

    @Override
    public void showError() {
        layoutManager.dismiss();
        // loadMoreFail lets the user retry load-more from the list footer; the full-screen error
        // appears only when nothing has been loaded yet.
        adapter.loadMoreFail();
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        presenter.loadMessages(type, page, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

}
