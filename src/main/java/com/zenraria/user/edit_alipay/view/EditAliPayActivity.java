/*
 * Form for entering an Alipay account and name. A tap on next disables the button, shows loading
 * and passes both fields to EditAliPayPresenter. That presenter calls showError, which restores
 * the form, or showSuccess, which shows a toast and closes the screen.
 */
package com.zenraria.user.edit_alipay.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.edit_alipay.presenter.EditAliPayPresenter;

import unnamed.AlipayBindContract;
import unnamed.ResourceUtils;

/**
 * Alipay binding screen. showError keeps the screen open and re-enables the button, while
 * showSuccess closes it.
 */
public class EditAliPayActivity extends BaseActivity implements View.OnClickListener, AlipayBindContract.AlipayBindView {
    private AlipayBindContract.AlipayBindPresenter presenter;
    private EditText nameInput;
    private EditText nickInput;
    private TextView nextButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_edit_alipay;
    }

    @Override
    protected void preInit() {
        super.preInit();
        // Created before the views are set up, so onClick always has a presenter.
        presenter = new EditAliPayPresenter(this);
    }

    @Override
    protected void initView() {
        // The content state is shown first; the field lookups after it do not depend on this
        // order.
        showContent();
        setTitle(ResourceUtils.getStr(R.string.wanshanzhifubao));
        nameInput = (EditText) findViewById(R.id.act_edit_alipay_et_name);
        nickInput = (EditText) findViewById(R.id.act_edit_alipay_et_nick);
        nextButton = (TextView) findViewById(R.id.act_edit_alipay_tv_next);
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_edit_alipay_tv_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_edit_alipay_tv_next) {
            // Blocks repeat taps while a bind is in progress; showError undoes this.
            nextButton.setEnabled(false);
            layoutManager.showLoading();
            // The name field is passed as the account and the nick field as the username, in that
            // order.
            presenter.bind(nameInput.getText().toString(), nickInput.getText().toString());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // Dismisses the loading state that onClick shows; the entered text stays for correction.
        layoutManager.dismiss();
        nextButton.setEnabled(true);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(msg);
        finish();
    }
}
