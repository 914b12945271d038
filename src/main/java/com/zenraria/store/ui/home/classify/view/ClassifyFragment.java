/*
 * Two-pane category browser. The left RecyclerView lists top-level categories taken from the
 * StoreHelper cache, and the right ViewPager holds one ClassifyPageFragment per category in the
 * same order, so list index equals page index. Selection is kept in sync both ways: tapping a row
 * moves the pager, and swiping the pager moves the highlight kept in ClassifyLargeAdapter. The
 * toolbar carries a search icon and a non-editable search field, and both open
 * SearchInputActivity. preInit creates the list and adapter, initView fills them and builds the
 * pages, and initListener uses the views that initView found.
 */
package com.zenraria.store.ui.home.classify.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.base.base.BaseFragmentPagerAdapter;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.utils.StoreHelper;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ResourceUtils;

/**
 * Describe:分类
 */
public class ClassifyFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Toolbar toolbar;
    private RecyclerView leftList;
    private ViewPager rightPager;

    private List<ClassifyBean> classifies;
    private List<Fragment> fragments;

    private ClassifyLargeAdapter largeAdapter;

    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * Read from the "isBack" argument, which StoreMainActivity sets to true. It stays false when
     * no arguments are given.
     */
    private boolean isBack;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_classify;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments switched by hide/show do not get onResume, so onHiddenChanged below also
        // restyles the status bar.
        updateStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBar();
    }

    private void updateStatusBar() {
        // The check keeps a hidden tab from restyling the status bar while another tab is visible.
        if (!isHidden()) {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), ResourceUtils.getColor(R.color.statusBarColor));
        }
    }

    @Override
    protected void preInit() {
        super.preInit();
        classifies = new ArrayList<>();
        // The adapter wraps this same list instance, so the addAll in initView shows up in the
        // adapter without a separate setter.
        largeAdapter = new ClassifyLargeAdapter(classifies);
        if (getArguments() != null) {
            isBack = getArguments().getBoolean("isBack", false);
        }
    }

    @Override
    protected void initView() {
        initToolbar();
        leftList = (RecyclerView) findView(R.id.frag_classify_lv_left);
        rightPager = (ViewPager) findView(R.id.frag_classify_vp_right);
        // The cache is read once. If it is empty, there are no rows and no pages, and later
        // changes to the cache are not picked up.
        classifies.addAll(StoreHelper.getCachedClassify());
        leftList.setAdapter(largeAdapter);
        // Must run after classifies is filled, because one page is built per cached category.
        buildFragments();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        rightPager.setAdapter(pagerAdapter);
        showContent();
    }

    @Override
    protected void initListener() {
        largeAdapter.setOnItemClickListener(this);
        rightPager.addOnPageChangeListener(this);
        // The back arrow finishes the whole host activity, not just this fragment.
        if (isBack) {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Each page gets its ClassifyBean under the "classify" key, which ClassifyPageFragment.preInit
     * requires. With 5 categories, this builds 5 pages at indexes 0 to 4.
     */
    private void buildFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < classifies.size(); i++) {
            ClassifyBean item = classifies.get(i);
            ClassifyPageFragment fragment = new ClassifyPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("classify", item);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findView(R.id.toolbar);

        toolbar.setElevation(0);

        toolbar.inflateMenu(R.menu.menu_toobar);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchItem.setIcon(R.drawable.icon_search);

        toolbar.setOnMenuItemClickListener(this);
        // The view is inflated without a parent, so addView below supplies explicit layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
        ClearEditText searchEt = (ClearEditText) view.findViewById(R.id.view_search_et);
        // With focus and cursor disabled, a tap fires onClick and opens the search screen instead
        // of the keyboard, so the field acts as a button.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        searchEt.setFocusableInTouchMode(false);
        searchEt.setOnClickListener(this);
        toolbar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This also ends the loop started by onItemClick. For example, tapping row 3 sets
        // selection 3 and then setCurrentItem(3), which calls this method with 3, and it returns
        // here.
        if (position == largeAdapter.getSelectedPosition()) {
            return;
        }
        largeAdapter.setSelectedPosition(position);
        leftList.scrollToPosition(position);
        // A full refresh rebinds every row, so the previously highlighted row loses its colours.
        largeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == largeAdapter.getSelectedPosition()) {
            return;
        }
        largeAdapter.setSelectedPosition(position);
        leftList.scrollToPosition(position);
        largeAdapter.notifyDataSetChanged();
        // Moves the pager last, after the highlight is set, so onPageSelected finds the selection
        // already matching.
        rightPager.setCurrentItem(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }
}
