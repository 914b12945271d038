/*
 * Shows the user's coin wallet and routes to coin records, income details and withdrawal. Screen
 * setup runs preInit, then initView, initListener and initData. The presenter created first loads
 * the wallet into showWallet or showError. Tapping withdraw fetches Alipay info, and showAlipay
 * picks between the withdraw screen and the Alipay editor. A successful withdrawal result (request
 * code 101) reloads the wallet so the balance refreshes.
 */
package com.zenraria.user.glod.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.edit_alipay.view.EditAliPayActivity;
import com.zenraria.user.glod.presenter.GlodPresenter;
import com.zenraria.user.glod_detail.view.GoldDetailActivity;
import com.zenraria.user.income_detail.view.InComeDetailActivity;
import com.zenraria.user.withdraw.view.WithDrawActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.WalletBean;
import unnamed.WalletContract;

public class GlodActivity extends BaseActivity implements View.OnClickListener,WalletContract.WalletView {

    private TextView amountText;
    private TextView glodText;
    private TextView totalAmountText;
    private TextView totalGlodText;
    private TextView kText;
    private WalletContract.WalletPresenter presenter;
    /**
     * Converted money value of the current balance, cached by showWallet so it can be passed to
     * the withdraw screen.
     */
    private double coinsAmount;
    /**
     * Last K rate received, kept for the withdraw screen alongside coinsAmount.
     */
    private double kRate;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_glod;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a help icon shown in the action bar when there is room; its id is handled in
        // onOptionsItemSelected.
        MenuItem menuHelp = menu.add(0, R.id.menu1, 0, "");
        menuHelp.setIcon(ResourceUtils.getDrawable("icon_help_dark")).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu1){
            Map<String,String> param = new HashMap<>();
            param.put("id", "2");
            // Opens the help detail route with a fixed id parameter instead of starting an
            // activity class.
            IntentLauncher.start(this,"red://user/helpDetail",param);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void preInit() {
        super.preInit();
        // Created in preInit so it exists before initData calls load.
        presenter = new GlodPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.wodejinbi));
        amountText = (TextView) findViewById(R.id.act_glod_tv_amount);
        glodText = (TextView) findViewById(R.id.act_glod_tv_glod);
        totalAmountText = (TextView) findViewById(R.id.act_glod_tv_total_amount);
        totalGlodText = (TextView) findViewById(R.id.act_glod_tv_total_glod);
        kText = (TextView) findViewById(R.id.act_glod_tv_k);
    }

    @Override
    protected void initListener() {
        setClickListener(this,R.id.act_glod_tv_glod_record);
        setClickListener(this,R.id.act_glod_tv_income_detail);
        setClickListener(this, R.id.act_glod_tv_withdraw);
    }

    @Override
    protected void initData() {
        layoutManager.showLoading();
        presenter.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending model requests so callbacks do not touch a destroyed screen, then drops
        // the presenter.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.act_glod_tv_glod_record){
            startActivity(new Intent(this,GoldDetailActivity.class));
            return;
        }
        if(v.getId() == R.id.act_glod_tv_income_detail){
            startActivity(new Intent(this, InComeDetailActivity.class));
            return;
        }
        if(v.getId() == R.id.act_glod_tv_withdraw){
            // Withdrawal needs the Alipay account first; the loading state is cleared in
            // showAlipay or showAlipayError.
            layoutManager.showLoading();
            presenter.loadAlipay();
            return;
        }
    }

    @Override
    public void showError(String msg) {
        layoutManager.dismiss();
        // The message is not shown; the full error page offers retry, which reaches onRetry and
        // reloads.
        showErrorPage(0);
    }

    @Override
    public void showWallet(WalletBean wallet) {
        layoutManager.dismiss();
        showContent();

        glodText.setText("" + wallet.getCoinsBalance());
        totalGlodText.setText("" + wallet.getCoinsTotal());
        totalAmountText.setText("" + wallet.getWithdrawTotal());

        // Coin balance converted to money with the rate K per 10000 coins
        coinsAmount = wallet.getCoinsBalance()*wallet.getK()/10000.0;
        // For example, a balance of 25000 coins with K 0.8 gives 25000*0.8/10000 = 2.0, displayed
        // with the pattern "0.00".
        amountText.setText(DecimalUtils.cutDecimal(coinsAmount,"0.00"));

        kRate = wallet.getK();
        kText.setText("K="+ DecimalUtils.cutDecimal(kRate,"0.00000"));
    }

    @Override
    public void showAlipay(String name, String nick) {
        layoutManager.dismiss();
        // Both name and nick must be non-empty to withdraw; otherwise the user is sent to bind an
        // Alipay account.
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(nick)){
            Intent intent = new Intent(this,WithDrawActivity.class);
            intent.putExtra("alipay",name+"("+nick+")");
            intent.putExtra("k",kRate);
            intent.putExtra("amount",coinsAmount);
            // Request code 101 is the one onActivityResult checks before reloading.
            startActivityForResult(intent,101);
        }else{
            startActivity(new Intent(this, EditAliPayActivity.class));
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        presenter.load();
    }

    @Override
    public void showAlipayError(String msg) {
        layoutManager.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the withdraw screen reloads; cancelling leaves the displayed
        // wallet unchanged.
        if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            layoutManager.showLoading();
            presenter.load();
        }
    }
}
