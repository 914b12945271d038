/*
 * Builds the store home screen as a tabbed pager. The first tab is a featured tab, followed by one
 * goods tab for each cached category, under a toolbar that holds a scan menu item and a search
 * field that acts only as a button. Whenever the fragment is visible, the lifecycle hooks restyle
 * the status bar. On each resume it requests a floating theme image until a success returns a
 * non-null list, and initData loads a theme dialog. From preInit until onDestroy it subscribes to
 * event messages, which it uses to resume the search popup and to jump back to the top of the
 * featured tab. The arguments bundle controls the back button and the featured tab's name, sort
 * values and column span.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.featured_good.FeaturedGoodFragment;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.ui.store.search_result.view.SearchResultPopup;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.StoreNavigator;
import com.zenraria.store.utils.api.ThemeBannerApi;
import com.zenraria.store.view.ActiveThemeDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainFragment extends TabFragment implements Toolbar.OnMenuItemClickListener, SimpleContract.SimpleView {

    private Toolbar toolbar;
    private SimpleContract.SimplePresenter presenter;

    private ImageView floatImage;

    private SearchResultPopup searchResultView;
    /**
     * Read from "isBack" in preInit and false when that key or the whole bundle is absent. When
     * true, initListener adds back navigation and showPopupWindow defers to the base popup. The
     * value is also forwarded to the featured tab.
     */
    private boolean showBackButton; //是否显示返回键
    private ActiveThemeDialog themeDialog;
    /**
     * Null means no usable result yet, so loadFloatingThemes sends another request on the next
     * resume. Any non-null list, even an empty one, stops further requests.
     */
    private List<ThemeBean> floatThemes;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHomeStatusBar();
        loadFloatingThemes();
        // This fragment registered itself in preInit, so its own onTabReselected receives this
        // event and resumes the search popup.
        EventMessage resumed = new EventMessage();
        resumed.type = "MAIN_RESUME";
        EventBusHelper.post(resumed);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateHomeStatusBar();
    }

    /**
     * Called from both onResume and onHiddenChanged. The isHidden check means a hidden instance
     * leaves the light mode and status bar color alone.
     */
    private void updateHomeStatusBar() {
        if (!isHidden()) {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), ResourceUtils.getColor(R.color.statusBarColor));
        }
    }

    @Override
    protected void showPopupWindow() {

        // When the app's package name equals this literal, the base popup always shows. Otherwise
        // the back-button flag decides between the base popup and opening the classify screen.
        if ("com.zenraria.red".equals(getActivity().getPackageName())) {
            super.showPopupWindow();
            return;
        }

        if (showBackButton) {
            super.showPopupWindow();
        } else {
            StoreNavigator.startClassifygAct(getActivity());
        }
    }

    @Override
    protected void preInit() {
        super.preInit();
        EventBusHelper.register(this);
        searchResultView = new SearchResultPopup(getActivity(), rootView);
        presenter = new SimplePresenterImpl(this);
        themeDialog = new ActiveThemeDialog(getActivity());

        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("isBack", false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        floatImage = (ImageView) findView(R.id.frag_main_iv_activity);
        showContent();
        // setupHomeToolbar assigns the toolbar field, which initListener dereferences when
        // showBackButton is true, so initView has to run before initListener.
        setupHomeToolbar();
    }

    @Override
    protected void initListener() {
        super.initListener();

        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // Taps on the floating image reach onClick, which opens the first floating theme.
        setClickListener(this, R.id.frag_main_iv_activity);
    }

    @Override
    protected void initFragments() {
        // 如果经过了填充，get的就是填充好的传参
        String hot_name = ResourceUtils.getStr(R.string.jinrirexiao);
        // These defaults apply to every value the arguments do not carry.
        String hot_sort = "9";
        String recommend_sort = "0";
        int span = 2;

        // Each key falls back to its default on its own. For example, a bundle holding only
        // hot_sort "3" yields the default name, sort "3", recommend_sort "0" and span 2.
        if (getArguments() != null) {
            hot_name = getArguments().getString("hot_name", hot_name);
            hot_sort = getArguments().getString("hot_sort", hot_sort);
            recommend_sort = getArguments().getString("recommend_sort", recommend_sort);
            span = getArguments().getInt("span", 2);
        }

        // 添加首页内容
        FeatureFragment hotnewFragmetn = new FeatureFragment();
        // The featured tab gets a fresh bundle holding the resolved values plus the back-button
        // flag.
        hotnewFragmetn.setArguments(new Bundle());
        hotnewFragmetn.getArguments().putBoolean("isBack", showBackButton);
        hotnewFragmetn.getArguments().putString("hot_name", hot_name);
        hotnewFragmetn.getArguments().putString("hot_sort", hot_sort);
        hotnewFragmetn.getArguments().putString("recommend_sort", recommend_sort);
        hotnewFragmetn.getArguments().putInt("span", span);
        fragments.add(hotnewFragmetn);

        // 添加分类内容
        for (int i = 1; i < tabItems.size(); i++) {
            FeaturedGoodFragment featuredGoodFragment = new FeaturedGoodFragment();
            Bundle bundle = new Bundle();
            // The category id comes from the tab's type, and every category tab reuses
            // recommend_sort as its sort, so they all share one ordering.
            bundle.putString("cid", tabItems.get(i).getType().toString());
            bundle.putString("sort", recommend_sort);
            bundle.putInt("span", span);
            bundle.putBoolean("isSpan", true);
            featuredGoodFragment.setArguments(bundle);
            fragments.add(featuredGoodFragment);
        }
    }

    @Override
    protected void initTabItems() {
        // Tab 0 is the featured tab with type 0. It must stay first because initFragments and
        // onTabReselected both treat index 0 as the FeatureFragment.
        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.jingxuan), 0));

        // 添加分类标签
        List<ClassifyBean> datas = StoreHelper.getCachedClassify();

        for (int i = 0; i < datas.size(); i++) {
            tabItems.add(new TabItem(datas.get(i).getName(), datas.get(i).getCid()));
        }
    }

    private void setupHomeToolbar() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setElevation(0);

        //初始化Menu
        toolbar.inflateMenu(R.menu.menu_toobar);

        // The first menu item becomes the scan icon, and onMenuItemClick handles its tap.
        MenuItem item = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.icon_qr);
        toolbar.setOnMenuItemClickListener(this);

        View search = LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
        ClearEditText etSearch = (ClearEditText) search.findViewById(R.id.view_search_et);
        // Making the field unfocusable stops taps from opening the keyboard. Instead the tap
        // reaches onClick, which starts SearchInputActivity.
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.setOnClickListener(this);

        toolbar.addView(search, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 扫码
		if (item.getItemId() == R.id.menu1) {
			// Request code 100 identifies the scan, and its result comes back through
			// onActivityResult.
			IntentLauncher.start(this, "red://zxing/capture", null, 100);
			return true;
		}

        // Returning false leaves any other item unhandled here.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        // Any themes found under this key are shown in the theme dialog. A failure is ignored, so
        // no dialog appears.
        ThemeBannerApi.newInstance().loadBanners("商城弹窗", new ThemeBannerApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> list) {
                themeDialog.showTheme(list);
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    protected void loadFloatingThemes() {
        // Once a non-null list is stored, later resumes skip the request.
        if (floatThemes != null) {
            return;
        }

        ThemeBannerApi.newInstance().loadBanners("商城悬浮", new ThemeBannerApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> list) {
                // An empty list is stored too, which hides the image and stops later retries. A
                // null list leaves the field null, so the next resume tries again.
                floatThemes = list;

                if (list != null && list.size() > 0) {
                    floatImage.setVisibility(View.VISIBLE);
                    // Only the first theme is displayed, and it is the same one onClick opens.
                    ImageLoader.getInstance().loadImage(floatImage, list.get(0).image);
                } else {
                    floatImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s) {
                // A failure leaves floatThemes null, so the request is retried on the next resume.
                floatImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (id == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }

        if (id == R.id.frag_main_iv_activity) {
            // Guards against a tap before any themes have loaded, or after an empty result.
            if (floatThemes == null || floatThemes.size() == 0) {
                return;
            }
            StoreHelper.openTheme(getActivity(), floatThemes.get(0));
        }
    }

    @Subscribe
    public void onTabReselected(EventMessage event) {
        if ("MAIN_RESUME".equals(event.type)) {
            searchResultView.onResume();
        }

        // Switches to the featured tab if needed, then scrolls it to the top. The cast depends on
        // initFragments having put the FeatureFragment at index 0.
        if ("HOME_TOP".equals(event.type)) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            }

            FeatureFragment fragment = (FeatureFragment) fragments.get(0);
            fragment.scrollToTop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes request code, result code and data to StoreHelper, which handles the scan started
        // with code 100. The superclass is not called here.
        StoreHelper.handleScanResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no bus event reaches the fragment while it is being
        // destroyed.
        EventBusHelper.unregister(this);

        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        super.onDestroy();
    }
}
