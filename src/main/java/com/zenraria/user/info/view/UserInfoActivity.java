/*
 * Profile screen whose one action is logout. Tapping the exit view writes -1 as the login id,
 * posts an EXIT_LOGIN event and closes the screen 500 ms later. The presenter is created in
 * preInit and detached in onDestroy, but nothing in this class calls it in between.
 */
package com.zenraria.user.info.view;

import android.os.Handler;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.user.R;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.RequestCancelContract;
import unnamed.RequestCancelPresenterImpl;
import unnamed.ResourceUtils;

/**
 * 个人信息
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, RequestCancelContract.RequestCancelView {

    private RequestCancelContract.RequestCancelPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = new RequestCancelPresenterImpl(this);
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.gerenxinxi));
        showContent();
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_user_info_tv_exit);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter was created in preInit, so it is non-null here once the screen went
        // through its normal setup.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_user_info_tv_exit) {
            // 退出登录
            LoginUtils.setId(-1L);
            EventMessage message = new EventMessage();
            message.type = "EXIT_LOGIN";
            EventBusHelper.post(message);
            // finish is delayed 500 ms after the event is posted, so the screen stays open for
            // that time while EXIT_LOGIN is handled elsewhere.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }
}
