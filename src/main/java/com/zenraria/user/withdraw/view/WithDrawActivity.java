/*
 * Withdraw screen. It reads the available amount, rate and account from the launching intent and
 * shows them. On the next tap it checks that an amount was typed, then opens a confirm dialog that
 * prices the request in coins. Confirming shows a loader and sends the input text with the rate
 * through the presenter. Success shows the message, returns RESULT_OK and closes the screen, while
 * an error shows the message and hides the loader.
 */
package com.zenraria.user.withdraw.view;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.withdraw.presenter.WithDrawPresenter;

import unnamed.DialogBuilder;
import unnamed.DialogButton;
import unnamed.ResourceUtils;
import unnamed.WithdrawContract;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener, WithdrawContract.WithdrawView {

    private TextView amountView;
    private TextView alipayView;
    private EditText amountInput;
    private TextView nextView;

    private WithdrawContract.WithdrawPresenter presenter;
    /**
     * amount and rate default to 0 when the intent lacks the "amount" or "k" extras.
     */
    private double amount;
    private double rate;
    private String alipayAccount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_withdraw;
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = new WithDrawPresenter(this);

        alipayAccount = getIntent().getStringExtra("alipay");
        amount = getIntent().getDoubleExtra("amount", 0);
        rate = getIntent().getDoubleExtra("k", 0);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.tixian));

        showContent();

        amountView = (TextView) findViewById(R.id.act_withdraw_tv_amount);
        alipayView = (TextView) findViewById(R.id.act_withdraw_tv_alipay);
        amountInput = (EditText) findViewById(R.id.act_withdraw_et_amount);
        nextView = (TextView) findViewById(R.id.act_withdraw_tv_next);

        alipayView.setText(alipayAccount);
        // The balance is cut to two decimals and followed by the yuan string.
        amountView.setText(DecimalUtils.cutDecimal(amount, "0.00") + ResourceUtils.getStr(R.string.yuan));
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_withdraw_tv_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_withdraw_tv_next) {
            // Only emptiness is checked here; the text is parsed as an integer in
            // showConfirmDialog.
            if (TextUtils.isEmpty(amountInput.getText().toString())) {
                ToastUtils.show(ResourceUtils.getStr(R.string.qingshurutixianjine));
                return;
            }
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw, null);
        TextView amountView = (TextView) view.findViewById(R.id.dialog_withdraw_tv_amount);
        TextView kView = (TextView) view.findViewById(R.id.dialog_withdraw_tv_k);
        TextView feeView = (TextView) view.findViewById(R.id.dialog_withdraw_tv_fee);
        TextView coinsView = (TextView) view.findViewById(R.id.dialog_withdraw_tv_coins);

        String jinbi = ResourceUtils.getStr(R.string.jinbi);
        String yuan = ResourceUtils.getStr(R.string.yuan);

        int input = Integer.parseInt(amountInput.getText().toString());
        // Coins are the input times 10000 divided by the rate, truncated to int: an input of 5
        // with rate 0.5 gives 100000.
        int coins = (int) ((input * 10000.0) / rate);

        amountView.setText(input + yuan);
        // The rate is shown cut to five decimals.
        kView.setText(DecimalUtils.cutDecimal(rate, "0.00000"));

        // Only an input of exactly 1 adds a 100-coin fee: with rate 0.5, 20000 becomes 20100. Any
        // other amount shows a fee of 0.
        if (input == 1) {
            feeView.setText("100" + jinbi);
            coins += 100;
        } else {
            feeView.setText("0" + jinbi);
        }

        coinsView.setText(coins + jinbi);

        DialogButton leftButton = new DialogButton(ResourceUtils.getStr(R.string.quxiao), new DialogBuilder.OnButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                dialog.dismiss();
            }
        });

        DialogButton rightButton = new DialogButton(ResourceUtils.getStr(R.string.lijitixian), new DialogBuilder.OnButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                dialog.dismiss();
                layoutManager.showLoading();
                // The amount is read again from the input at confirm time and sent as text, not as
                // the parsed integer used for the dialog.
                presenter.withdraw(rate, amountInput.getText().toString());
            }
        });

        new DialogBuilder(this)
                .setLeftButton(leftButton)
                .setRightButton(rightButton)
                .setContentView(view)
                .build();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        layoutManager.dismiss();
    }

    @Override
    public void showSuccess(String msg) {
        // RESULT_OK tells the launching screen the withdraw succeeded before this one closes.
        layoutManager.dismiss();
        ToastUtils.show(msg);
        this.setResult(RESULT_OK);
        finish();
    }
}
