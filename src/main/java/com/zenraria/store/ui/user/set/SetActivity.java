/*
 * Settings screen that shows the size of the cache directory on a clear button, deletes that
 * directory when the button is tapped, and opens two web pages in StoreWebActivity. initView finds
 * the clear button and fills its label through updateCacheSize, initListener wires all three
 * buttons to onClick, and onClick dispatches by view id.
 */
package com.zenraria.store.ui.user.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.store.R;
import com.zenraria.store.ui.other.webview.StoreWebActivity;

import java.io.File;

import unnamed.AppUrls;
import unnamed.ResourceUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    private TextView clearText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.shezhi));
        showContent();
        // clearText is only assigned here, and both updateCacheSize and initListener dereference
        // it.
        clearText = (TextView) findViewById(R.id.act_set_tv_clear);
        updateCacheSize();
    }

    @Override
    protected void initListener() {
        clearText.setOnClickListener(this);
        setClickListener(this, R.id.act_set_tv_agreement);
        setClickListener(this, R.id.act_set_tv_pact);
    }

    // Shows the current cache size in MB on the clear button
    private void updateCacheSize() {
        String file = StorageDirs.cache();
        long size = FileUtils.getSize(file);
        // Bytes are divided by 1024 twice to get megabytes, so 5,242,880 bytes becomes 5.0 before
        // it is formatted with the pattern "0.00".
        String s = DecimalUtils.cutDecimal(size * 1.0 / 1024.0 / 1024.0, "0.00");
        clearText.setText(ResourceUtils.getStr(R.string.qingchuhuancun) + "(" + s + "M)");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.act_set_tv_clear) {
            // The label is recomputed right after deletion so it shows whatever size remains in
            // the cache directory.
            FileUtils.delete(StorageDirs.cache());
            updateCacheSize();
        }
        // The three checks are independent ifs, but the ids differ, so one click runs at most one
        // branch.
        if (id == R.id.act_set_tv_agreement) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.AGREEMENT_URL);
            startActivity(intent);
        }
        if (id == R.id.act_set_tv_pact) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.PACT_URL);
            startActivity(intent);
        }
    }
}
