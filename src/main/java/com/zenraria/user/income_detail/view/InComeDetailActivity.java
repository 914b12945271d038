/*
 * Lists withdraw records page by page. initData and the adapter's load-more callback both ask the
 * presenter for page pageIndex, and showWithdrawRecords replaces or appends rows and decides
 * whether more pages exist. pageIndex is shared state that advances only after a full page, so a
 * retry or a later load-more asks for the same page again. Tapping a record that has an order id
 * opens a dialog that shows the id and can copy it to the clipboard.
 */
package com.zenraria.user.income_detail.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.income_detail.presenter.IncomeDetailPresenter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DialogBuilder;
import unnamed.DialogButton;
import unnamed.ResourceUtils;
import unnamed.WithdrawRecord;
import unnamed.WithdrawRecordContract;

/**
 * 收入明细
 */
public class InComeDetailActivity extends BaseActivity implements WithdrawRecordContract.WithdrawRecordView {

    private RecyclerView recyclerView;
    private WithdrawRecordContract.WithdrawRecordPresenter presenter;
    private IncomeDetailAdapter adapter;

    @Override protected int getContentLayoutId() { return R.layout.recyclerview; }

    @Override protected void preInit(){
        super.preInit();
        presenter = new IncomeDetailPresenter(this);
        adapter = new IncomeDetailAdapter(null);
    }

    @Override protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.tixianjilu));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds the next page to request, starting at 1, and showWithdrawRecords uses the value 1 to
     * decide between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this is read as the last page.
     */
    private int pageSize = 10;

    @Override protected void initListener() {

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                presenter.loadWithdrawRecords(pageIndex,pageSize);
            }
        },recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final String order_Id = InComeDetailActivity.this.adapter.getItem(position).getOrder_id();
                // Records without an order id, which the adapter marks with the shenghezhong text,
                // open no dialog.
                if (TextUtils.isEmpty(order_Id))return;

                DialogBuilder dialogBuilder = new DialogBuilder(InComeDetailActivity.this);
                dialogBuilder.setTitle(ResourceUtils.getStr(R.string.liushuihao))
                        .setMessage(order_Id)
                        .setLeftButton(new DialogButton(ResourceUtils.getStr(R.string.guanbi), new DialogBuilder.OnButtonClickListener() {
                            @Override public void onClick(AlertDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }))
                        .setRightButton(new DialogButton(ResourceUtils.getStr(R.string.fuzhi), new DialogBuilder.OnButtonClickListener() {
                            @Override public void onClick(AlertDialog dialog, int index) {
                                dialog.dismiss();

                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                                // Copies the order id as plain text, then confirms with a toast.
                                cm.setText(order_Id);

                                ToastUtils.show(ResourceUtils.getStr(R.string.fuzhichenggong));
                            }
                        }))
                        .build();
            }
        });

    }

    @Override protected void initData() {
        layoutManager.showLoading();

        presenter.loadWithdrawRecords(pageIndex,pageSize);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // 释放 presenter
        presenter.detach();
        presenter = null;
    }

    @Override public void showError(String errMsg) {
        // With no rows loaded, the full error view replaces the list; otherwise the loaded rows
        // stay and only the load-more footer is marked as failed.
        if (adapter.getData().isEmpty()){
            showErrorForNetwork();
        }else{
            adapter.loadMoreFail();
        }
        layoutManager.dismiss();
    }

    @Override public void showWithdrawRecords(List<WithdrawRecord> withdrawRecords) {
        layoutManager.dismiss();

        // Page 1 replaces the adapter data, so a first load starts from the returned rows, and
        // later pages are appended.
        if (pageIndex == 1){
            adapter.setNewData(withdrawRecords);
        }else{
            adapter.addData(withdrawRecords);
        }

        if (adapter.getData().isEmpty()){
            showErrorForNetwork();
        }else{
            showContent();
        }

        // Worked through with pageSize 10: a first page of 10 rows completes loading and moves
        // pageIndex to 2. If page 2 then returns 4 rows, they are appended, loading ends and
        // pageIndex stays 2.
        if (withdrawRecords.size() == pageSize){
            adapter.loadMoreComplete();
            pageIndex++;
        }else{
            adapter.loadMoreEnd();
        }
    }

    @Override protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        // A failed load never advanced pageIndex, so this asks again for the page that failed.
        presenter.loadWithdrawRecords(pageIndex,pageSize);
    }



}
