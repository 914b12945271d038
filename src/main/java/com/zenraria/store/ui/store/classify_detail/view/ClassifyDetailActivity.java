/*
 * Opens a goods listing described by query parameters on the intent's data URI: title, keyword and
 * cid. With no keyword it shows an OrderedGoodsFragment with isSpan set. With a keyword it shows a
 * GoodsGridFragment that is given that keyword. In both cases cid is passed on as a string when
 * present. All of this happens in preInit, and the other hooks only reveal the content.
 */
package com.zenraria.store.ui.store.classify_detail.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;

import unnamed.OrderedGoodsFragment;

public class ClassifyDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_detail;
    }

    @Override
    protected void preInit() {
        Uri uri = getIntent().getData();
        // With no URI there is no title and no fragment, so the screen shows only the empty
        // container.
        if (uri == null) return;

        String title = uri.getQueryParameter("title");
        String keyword = uri.getQueryParameter("keyword");
        String cid = uri.getQueryParameter("cid");

        // Title is null when the parameter is absent.
        setTitle(title);

        Bundle bundle = new Bundle();
        Fragment fragment;

        if (TextUtils.isEmpty(keyword)) {
            fragment = new OrderedGoodsFragment();
            bundle.putBoolean("isSpan", true);
        } else {
            bundle.putString("keyword", keyword);
            fragment = new GoodsGridFragment();
        }

        if (!TextUtils.isEmpty(cid)) {
            // Stays a string here. GoodsGridFragment parses it with Integer.parseInt, so a
            // non-numeric cid fails there.
            bundle.putString("cid", cid);
        }

        fragment.setArguments(bundle);

        // replace puts this fragment in place of any fragment already in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.act_classify_detail_fl, fragment)
                .commit();
    }

    @Override
    protected void initView() {
        // The content shows at once. Loading and error states are left to the fragment.
        showContent();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
