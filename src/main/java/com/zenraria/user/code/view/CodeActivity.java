/*
 * Screen where the user enters an invite code. A tap on next disables the button, shows loading
 * and hands the text to CodePresenter. The presenter calls back showSuccess, which shows a toast
 * and closes the screen, or showError, which restores the form.
 */
package com.zenraria.user.code.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.code.presenter.CodePresenter;

import unnamed.RecommendContract;
import unnamed.ResourceUtils;

public class CodeActivity extends BaseActivity implements View.OnClickListener, RecommendContract.RecommendView {
    private EditText codeInput;
    private TextView nextButton;
    private RecommendContract.RecommendPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_code;
    }

    @Override
    protected void preInit() {
        super.preInit();
        // Created in preInit, so the presenter exists before any click reaches onClick.
        presenter = new CodePresenter(this);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.yaoqingma));
        codeInput = (EditText) findViewById(R.id.act_code_et_code);
        nextButton = (TextView) findViewById(R.id.act_code_tv_next);

        // Switches the layout manager to its content state so the form is visible.
        showContent();
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_code_tv_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_code_tv_next) {
            // Disabled until the presenter answers. showError re-enables it and showSuccess finishes
            // the screen, so every outcome ends this state.
            nextButton.setEnabled(false);
            layoutManager.showLoading();
            // The raw text is passed on untrimmed; the presenter decides whether it is empty.
            presenter.load(codeInput.getText().toString());
        }
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Removes the loading state that onClick shows, then lets the user retry.
        layoutManager.dismiss();
        nextButton.setEnabled(true);
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching cancels the model's requests before the field is cleared.
        presenter.detach();
        presenter = null;
    }
}
