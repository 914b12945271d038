/*
 * Hosts one fragment whose class name comes from the "fragmentClass" extra and is created by
 * reflection into act_frag_root. preInit reads the extras. "isShowTitle" decides whether the
 * toolbar shows, "title" becomes the toolbar title, and "isBack" is passed on in the fragment's
 * arguments.
 */
package com.zenraria.store.ui.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ReflectUtils;
import com.zenraria.store.R;

/**
 * 承载指定Fragment的页面
 *
 */
public class FragmentActivity extends BaseActivity {

    private String fragmentClassName;
    private boolean showTitle;
    private boolean showBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied again on every resume, including when the toolbar is hidden.
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void preInit() {
        super.preInit();
        showBack = getIntent().getBooleanExtra("isBack", false);
        showTitle = getIntent().getBooleanExtra("isShowTitle", false);
        fragmentClassName = getIntent().getStringExtra("fragmentClass");
    }

    @Override
    protected void initView() {
        if (!showTitle) {
            toolbar.setVisibility(View.GONE);
            // With the toolbar gone, the content margin is cleared so the fragment fills the space
            // the toolbar used.
            clearContentMargin();
        } else {
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }

        // 显示内容
        showContent();

        // 加载Fragment
        Fragment fragment = (Fragment) ReflectUtils.newInstance(fragmentClassName);
        // The fragment gets a new Bundle that holds only "isBack"; any arguments it had before are
        // replaced.
        fragment.setArguments(new Bundle());
        fragment.getArguments().putBoolean("isBack", showBack);
        getSupportFragmentManager().beginTransaction().replace(R.id.act_frag_root, fragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
