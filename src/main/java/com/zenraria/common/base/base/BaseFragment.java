/*
 * Fragment counterpart of BaseActivity. onCreateView inflates a root layout once, places the
 * subclass layout in its content container and runs the same hook chain, then reuses that root
 * view whenever the fragment's view is created again. Content and the error view are switched the
 * same way as in the activity. The status layout manager is borrowed from the host when the host
 * is a BaseActivity.
 */
package com.zenraria.common.base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.StatusLayoutManager;
import com.zenraria.common.utils.NetworkUtils;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    //当前 Fragment 是否处在 onResume
    protected boolean resumed = false;
    protected boolean destroyed = false;
    //加载数量
    protected int loadingCount = 0;
    protected StatusLayoutManager layoutManager;
    private FrameLayout contentView;
    private ErrorView errorView;
    private View customView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onCreateView();
        return rootView;
    }


    private void onCreateView() {
        // On a repeat call the cached rootView is detached from its old parent so it can be
        // returned and attached again; if it has no parent it is returned as is. The init hooks
        // run only on the first call, so view setup and initData happen once per fragment
        // instance, not once per view creation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent == null) {
                return;
            }
            parent.removeView(rootView);
        } else {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_root, null);
            initRoot();
            preInit();
            initView();
            initListener();
            postInit();
            initData();
        }
    }

    /**
     * Searches only inside rootView, so it works only after onCreateView has inflated it.
     */
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    abstract protected int getLayoutId();

    private void initRoot() {
        contentView = findView(R.id.contentView);
        int id = getLayoutId();
        if (getLayoutId() > 0) {
            // Unlike BaseActivity, this does not set the inflated layout to GONE; the hideError
            // call at the end of initRoot hides it instead.
            customView = LayoutInflater.from(getActivity()).inflate(id, null);
            contentView.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With a BaseActivity host the fragment uses that activity's manager instead of making one
        // over its own container.
        if (getActivity() instanceof BaseActivity) {
            layoutManager = ((BaseActivity) getActivity()).layoutManager;
        } else {
            layoutManager = new StatusLayoutManager(contentView);
        }
        hideError();
    }

    protected void preInit() {

    }

    //加载顺序 initView()>initListener()>initData()
    abstract protected void initView();

    abstract protected void initListener();

    protected void postInit() {

    }

    abstract protected void initData();

    protected void hideError() {
        if (customView != null && customView.getVisibility() == View.VISIBLE) {
            customView.setVisibility(View.GONE);
        }
        if (errorView != null && errorView.getParent() != null) {
            contentView.removeView(errorView);
        }
    }

    protected void showContent() {
        if (customView.getVisibility() == View.GONE) {
            customView.setVisibility(View.VISIBLE);
        }
        if (errorView != null && errorView.getParent() != null) {
            contentView.removeView(errorView);
        }
    }

    protected void showErrorForNetwork() {
        if (NetworkUtils.isConnected()) {
            showError(2);
        } else {
            showError(1);
        }
    }

    protected void showError(int type) {
        // Created once and reused, with its action button calling onRetry. Each call also hides
        // the subclass layout, so showContent is needed to bring it back.
        if (errorView == null) {
            errorView = new ErrorView(getActivity());
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            errorView.setOnActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }
        errorView.show(type);
        if (errorView.getParent() == null) {
            contentView.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (customView.getVisibility() == View.VISIBLE) {
            customView.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts one from loadingCount with no lower bound.
     */
    protected void decrementLoading() {
        loadingCount--;
    }

    protected void onRetry() {
        hideError();
    }

    protected void setClickListener(View.OnClickListener listener, int id) {
        View view = findView(id);
        if (null != view) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Null when the fragment is destroyed before its view was ever created.
        if (layoutManager != null) {
            // When the manager was taken from a BaseActivity host, this call reaches that shared
            // instance as well.
            layoutManager.onDestory();
        }
        super.onDestroy();
    }
}
