/*
 * Lists coin records page by page in a RecyclerView with load-more. The first page is loaded in
 * initData. The adapter's load-more listener requests the page number held in page. showRecords
 * moves page forward only after a full page. Errors show a full-screen page when nothing is listed
 * yet, or a load-more failure otherwise.
 */
package com.zenraria.user.glod_detail.view;

import android.support.v7.widget.RecyclerView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.glod_detail.presenter.GoldDetailPresenter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CoinRecord;
import unnamed.CoinRecordContract;
import unnamed.ResourceUtils;

public class GoldDetailActivity extends BaseActivity implements CoinRecordContract.CoinRecordView {

    private RecyclerView recyclerView;
    private CoinRecordContract.CoinRecordPresenter presenter;
    private GoldDetailAdapter adapter;
    /**
     * Next page to request; it is 1-based and advances only in showRecords.
     */
    private int page = 1;
    private int pageSize = 10;
    private int filter = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = new GoldDetailPresenter(this);
        // Starts with no data; records arrive through setNewData or addData.
        adapter = new GoldDetailAdapter(null);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.jinbijilu));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same page field as the first load, so the next page follows the last
                // full one.
                presenter.loadRecords(page,pageSize,filter);
            }
        },recyclerView);
    }

    @Override
    protected void initData() {
        layoutManager.showLoading();
        presenter.loadRecords(page,pageSize,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // With no rows yet, the network error page replaces the list; otherwise only the load-more
        // footer fails and page stays the same for a retry.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showRecords(List<CoinRecord> list) {
        layoutManager.dismiss();
        if(page == 1){
            // Page 1 replaces the data; later pages append.
            adapter.setNewData(list);
        }else{
            adapter.addData(list);
        }
        if(adapter.getData().isEmpty()){
            showErrorForNetwork();
        }else{
            showContent();
        }
        // A full page means more records may follow
        if(list.size() == pageSize){
            // With pageSize 10, a response of 10 records moves page from 1 to 2; a response of 7
            // ends load-more.
            adapter.loadMoreComplete();
            page++;
        }else{
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        // Retries the current page, which is still the one that failed.
        presenter.loadRecords(page,pageSize,filter);
    }
}
