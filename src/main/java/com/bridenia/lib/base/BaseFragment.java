package com.bridenia.lib.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page bound to its view model: inflates getLayoutId through data binding, creates the view model with
 * initViewModel, sets it as the layout variable getVariableId and then calls initView.
 */
public abstract class BaseFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment {
    private B binding;

    protected abstract int getLayoutId();

    protected abstract int getVariableId();

    public abstract VM initViewModel();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setVariable(getVariableId(), initViewModel());
        initView(binding.getRoot());
        return binding.getRoot();
    }

    protected B getBinding() {
        return binding;
    }
}
