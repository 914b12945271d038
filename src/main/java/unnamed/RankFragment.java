/*
 * Shows a ranking screen as a tabbed pager, with an "all" tab followed by one tab for each cached
 * category, each backed by a single-column goods list. The arguments' back flag chooses the layout
 * in getLayoutId and, in the same call, sets the field that setupRankToolbar later reads to decide
 * whether to add a search field, search icon and back button. From preInit until onDestroy it
 * listens for RANK_TOP events and returns to the first tab's top.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.utils.StoreHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class RankFragment extends TabFragment {
    private boolean showBackButton; //是否显示返回键

    @Override
    protected int getLayoutId() {
        // Besides choosing the layout, this is the only place showBackButton is set.
        // setupRankToolbar in initView depends on this having run first.
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("isBack");

            if (showBackButton) {//显示搜索栏
                return R.layout.frag_main;
            }
        }

        return R.layout.frag_tab_large;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRankStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateRankStatusBar();
    }

    private void updateRankStatusBar() {
        if (!isHidden()) {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), ResourceUtils.getColor(R.color.statusBarColor));
        }
    }

    private void setupRankToolbar() {
        // Without the back flag the large tab layout is used, and the toolbar setup is skipped.
        if (!showBackButton) {
            return;
        }

        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setElevation(0);
        toolbar.inflateMenu(R.menu.menu_toobar);

        MenuItem item = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.icon_search);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 点击搜索框
                if (item.getItemId() == R.id.menu1) {
                    startActivity(new Intent(getActivity(), SearchInputActivity.class));
                    return true;
                }

                return false;
            }
        });

        // The search field is made unfocusable so a tap reaches onClick, which opens
        // SearchInputActivity. This matches what the search menu icon does.
        View search = LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
        ClearEditText etSearch = (ClearEditText) search.findViewById(R.id.view_search_et);
		etSearch.setCursorVisible(false);
		etSearch.setFocusable(false);
		etSearch.setFocusableInTouchMode(false);
		etSearch.setOnClickListener(this);

        toolbar.addView(search, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void preInit() {
        super.preInit();
        EventBusHelper.register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setupRankToolbar();
        showContent();
    }

    @Override
    protected void initFragments() {
        // Creates one goods list for each tab, including the "all" tab at index 0, all with sort
        // "11" and a single column. Because of this, fragments.get(0) is always a
        // GoodsListFragment.
        for (int i = 0; i < tabItems.size(); ++i) {
            GoodsListFragment listFragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", tabItems.get(i).getType().toString());
            bundle.putString("sort", "11");
            bundle.putInt("span", 1);
            listFragment.setArguments(bundle);
            fragments.add(listFragment);

        }
    }

    @Override
    protected void initTabItems() {
        // 添加分类标签
        List<ClassifyBean> classifyList = StoreHelper.getCachedClassify();
        // The "all" tab with type 0 goes first, and the cached categories follow in order.
        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.quanbu), 0));

        for (int i = 0; i < classifyList.size(); ++i) {
            tabItems.add(new TabItem(classifyList.get(i).getName(), classifyList.get(i).getCid()));
        }
    }

    @Subscribe
    public void onTabReselected(EventMessage event) {
        // This subscriber receives every EventMessage and acts only on RANK_TOP.
        if (!"RANK_TOP".equals(event.type)) {
            return;
        }

        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }

        // Scrolls the first tab, which the view pager has just switched to if needed.
        GoodsListFragment fragment = (GoodsListFragment) fragments.get(0);
        fragment.scrollToTop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (id == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
