/*
 * Shows the user page: profile, coin totals, sign-in, message badge and a grid of shortcuts
 * beneath a toolbar that fades in while scrolling. Each time the fragment becomes visible,
 * updateLoginState either resets the page to its logged-out defaults or asks the presenter to load
 * user info. The presenter answers through showUserInfo, which fills the views and caches the info
 * used by the sign-in click. Bus events for login, logout and earned coins trigger the same
 * reload, from preInit until onDestroy. onClick lets the about and help entries through without
 * login and sends every other tap to the login screen until the user is logged in.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;
import com.zenraria.store.bean.UserInfoBean;
import com.zenraria.store.ui.home.mine.presenter.MinePresenter;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.ui.user.set.SetActivity;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.alibc.AlibcHelper;
import com.zenraria.store.utils.api.CoinsApi;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener,
        GradationNestedScrollView.ScrollViewListener, MineContract.View {
    private Toolbar toolbar;
    private CircleImageView avatarView;
    private TextView nameText;
    private TextView coinsTodayText, coinsMonthText, coinsBalanceText;
    private TextView signText;
    private ImageView friendsImage;
    private SwipeRefreshLayout refreshLayout;
    private GradationNestedScrollView scrollView;
    private LinearLayout coinsLayout;
    private LinearLayout loginLayout;
    private FrameLayout inviteCodeLayout;//本列仅在没有邀请码时有,有了数就不显示
    private FrameLayout aboutUsLayout;
    private TextView messageBadgeText;
    private MineContract.Presenter presenter;
    private CoinsApi signApi;
    /**
     * Null until the first showUserInfo call. While null, the sign-in tap does nothing.
     */
    private UserInfoBean userInfo;
    private boolean showBackButton; //是否显示返回键

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    /**
     * Left empty because the data loads from updateMineStatusBar on resume and on unhide instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        updateMineStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateMineStatusBar();
    }

    /**
     * Besides styling the status bar, this refreshes the login state every time the page becomes
     * visible. A login or logout made on another screen therefore shows up on return.
     */
    private void updateMineStatusBar() {
        if (!isHidden()) {
            StatusBarUtils.setDarkMode(getActivity());
            StatusBarUtils.setColor(getActivity(), ResourceUtils.getColor(R.color.main_red));
            updateLoginState();
        }
    }

    @Override
    protected void preInit() {
        EventBusHelper.register(this);
        presenter = new MinePresenter(this);
        if (getArguments()!=null){
            // Defaults to false when the key is absent. When true, initListener adds back
            // navigation that finishes the activity.
            showBackButton = getArguments().getBoolean("isBack");
        }
    }

    @Override
    protected void initView() {
        setupMineToolbar();
        avatarView = (CircleImageView) findView(R.id.frag_user_iv_head);
        nameText = (TextView) findView(R.id.frag_user_tv_name);
        signText = (TextView) findView(R.id.frag_user_tv_sign);
        coinsTodayText = (TextView) findView(R.id.frag_user_tv_coins_today);
        coinsMonthText = (TextView) findView(R.id.frag_user_tv_coins_month);
        coinsBalanceText = (TextView) findView(R.id.frag_user_tv_coins_balance);
        coinsLayout = (LinearLayout) findView(R.id.frag_user_ll_coins);
        loginLayout = (LinearLayout) findView(R.id.frag_mine_ll_login);
        inviteCodeLayout = (FrameLayout) findView(R.id.frag_user_fl_code);
        aboutUsLayout = (FrameLayout) findView(R.id.frag_user_fl_us);

        friendsImage = (ImageView) findView(R.id.frag_user_iv_friends);
        ImageLoader.getInstance().loadImage(friendsImage, "https://shop.example/banner/banner_friends.png");
        scrollView = (GradationNestedScrollView) findView(R.id.frag_user_sv);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.frag_user_srl);
        // Disabling the refresh layout stops a swipe from triggering a refresh.
        refreshLayout.setEnabled(false);

        // The coin row is hidden when StoreHelper reports it unavailable, and the about-us entry
        // when CommonApp.isSdk() is true.
        if (!StoreHelper.isAvailable()) {
            coinsLayout.setVisibility(View.GONE);
        }

        if (CommonApp.isSdk()) {
            aboutUsLayout.setVisibility(View.GONE);
        }

        showContent();
    }

    private void setupMineToolbar() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setElevation(0);

        //初始化Menu
        toolbar.inflateMenu(R.menu.menu_toobar);

        Menu menu = toolbar.getMenu();
        MenuItem menuItem1 = menu.findItem(R.id.menu1).setVisible(true);
        menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // The action view replaces the plain icon. Taps on it go to the image's click listener and
        // reach onClick as menu_badge_iv, not onMenuItemClick, which is why onMenuItemClick
        // handles only the second item.
        menuItem1.setActionView(R.layout.menu_badge);

        View actionView = menuItem1.getActionView();
        messageBadgeText = (TextView) actionView.findViewById(R.id.menu_badge_tv);
        ImageView menuIcon = (ImageView) actionView.findViewById(R.id.menu_badge_iv);
        menuIcon.setOnClickListener(this);
        menuIcon.setImageResource(R.drawable.icon_msg);

        MenuItem menuItem2 = menu.findItem(R.id.menu2).setVisible(true);
        menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem2.setIcon(R.drawable.icon_set);

        toolbar.setOnMenuItemClickListener(this);
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.main_red));
        // The toolbar starts fully transparent. mutate gives the drawable its own state so the
        // alpha change stays local, and onScrollChanged raises the alpha later.
        toolbar.getBackground().mutate().setAlpha(0);
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.frag_user_iv_head);
        setClickListener(this, R.id.frag_user_tv_name);
        setClickListener(this, R.id.frag_user_tv_order);
        setClickListener(this, R.id.frag_user_tv_shopcar);
        setClickListener(this, R.id.frag_user_tv_like);
        setClickListener(this, R.id.frag_user_tv_history);
        setClickListener(this, R.id.frag_user_tv_us);
        setClickListener(this, R.id.frag_user_tv_help);
        setClickListener(this, R.id.frag_user_tv_share);
        setClickListener(this, R.id.frag_user_ll_coins1);
        setClickListener(this, R.id.frag_user_ll_coins2);
        setClickListener(this, R.id.frag_user_ll_coins3);
        setClickListener(this, R.id.frag_user_tv_sign);
        setClickListener(this, R.id.frag_user_iv_friends);
        setClickListener(this, R.id.frag_user_tv_code);
        setClickListener(this, R.id.frag_user_tv_login);
        setClickListener(this, R.id.frag_user_tv_help2);
        // The scroll listener drives the toolbar fade in onScrollChanged.
        scrollView.setScrollViewListener(this);

        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.icon_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    // 登陆状态更改以后是要再展示最新的个人信息的
    private void updateLoginState() {
        // When logged in, this hides the login prompt and asks the presenter for fresh info, which
        // arrives in showUserInfo. Otherwise it restores the placeholder name, the default avatar
        // and zero coin counts, and hides the badge.
        if (LoginUtils.isLogin()) {
            signText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            presenter.loadUserInfo();
        } else {// 未登陆三行的文字也得重置
            signText.setVisibility(View.GONE);
            messageBadgeText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            nameText.setText(ResourceUtils.getStr(R.string.dianjidenglu));
            avatarView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_default));
            coinsTodayText.setText("0");
            coinsMonthText.setText("0");
            coinsBalanceText.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        // These three entries are handled before the login check, so they open even when logged
        // out.
        if (v.getId() == R.id.frag_user_tv_us) {// 关于我们
            IntentLauncher.start(getActivity(), "red://mine/about");
            return;
        }

        if (v.getId() == R.id.frag_user_tv_help2) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "2");
            IntentLauncher.start(getActivity(), "red://user/helpDetail", params);
            return;
        }

        if (v.getId() == R.id.frag_user_tv_help) {// 帮助
            IntentLauncher.start(getActivity(), "red://user/help");
            return;
        }

        // Every id checked after this point needs a logged-in user, so a logged-out tap opens the
        // login screen instead.
        if (!LoginUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        if (v.getId() == R.id.menu_badge_iv) {// 消息
            IntentLauncher.start(getActivity(), "red://user/msg");
        }

        if (v.getId() == R.id.frag_user_iv_head || v.getId() == R.id.frag_user_tv_name) {// 头像 名字
            IntentLauncher.start(getActivity(), "red://user/info");
            return;
        }

        if (v.getId() == R.id.frag_user_tv_shopcar) {//购物车
            new AlibcHelper(getActivity()).openCart(null, new WebViewClient(), new WebChromeClient());
            return;
        }

        if (v.getId() == R.id.frag_user_tv_order) {//订单
            new AlibcHelper(getActivity(), false).openOrder(0, null, null, null);
            return;
        }

        if (v.getId() == R.id.frag_user_tv_like) {//喜欢
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }

        if (v.getId() == R.id.frag_user_tv_history) {//历史记录
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }

        if (v.getId() == R.id.frag_user_tv_share || v.getId() == R.id.frag_user_iv_friends) {//分享
            IntentLauncher.start(getActivity(), "red://user/friends");
            return;
        }

        if (v.getId() == R.id.frag_user_ll_coins1 || v.getId() == R.id.frag_user_ll_coins2 || v.getId() == R.id.frag_user_ll_coins3) {
            IntentLauncher.start(getActivity(), "red://user/glod");
            return;
        }

        if (v.getId() == R.id.frag_user_tv_sign) {//签到
            // Sign-in needs loaded info. The coins API is created on first use and reused, and a
            // request is sent only while the cached info says not signed. Success arrives as
            // GET_COINS_SUCCESS, which reloads the info and disables the button.
            if (userInfo == null) {
                return;
            }

            if (signApi == null) {
                signApi = CoinsApi.newInstance();
            }

            if (!userInfo.isSign()) {
                signApi.requestCoins(2, DateUtils.yyMMdd(System.currentTimeMillis()));
            }
        }

        if (v.getId() == R.id.frag_user_tv_code) {//邀请码
            IntentLauncher.start(getActivity(), "red://user/code");
            return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the settings item is handled here, because the message item's taps go through its
        // action view.
        if (item.getItemId() == R.id.menu2) {//设置按钮
            startActivity(new Intent(getActivity(), SetActivity.class));
            return true;
        }

        return false;
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        // The info is cached so the sign-in click can check whether the user has already signed
        // in.
        userInfo = info;
        nameText.setText(userInfo.getName());
        ImageLoader.getInstance().loadImage(avatarView, userInfo.getPhoto(), R.drawable.icon_user_default);
        coinsTodayText.setText("" + userInfo.getCoinsDay());
        coinsMonthText.setText("" + userInfo.getCoinsMonth());
        coinsBalanceText.setText("" + userInfo.getCoinsBalance());

        // A count below 1 hides the badge. A count of 3 shows the text "3".
        if (userInfo.getMessageCount() < 1) {
            messageBadgeText.setVisibility(View.GONE);
        } else {
            messageBadgeText.setVisibility(View.VISIBLE);
            messageBadgeText.setText("" + userInfo.getMessageCount());
        }

        // Once signed, the button shows its signed text and is disabled, so it cannot send a
        // second request.
        if (!userInfo.isSign()) {
            signText.setText(ResourceUtils.getStr(R.string.qiandao));
            signText.setEnabled(true);
        } else {
            signText.setText(ResourceUtils.getStr(R.string.yiqiandao));
            signText.setEnabled(false);
        }

        if (0 == userInfo.getRecommend_id1()) {// 没有邀请人，也就是没有填写邀请码，才显示邀请码
            inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade runs over the first 120dp of scroll. If dp2px yields 360, then y = 90 gives a
        // scale of 0.25 and an alpha of 63.75, which truncates to 63.
        int h = DensityUtils.dp2px(120);

        // At or above the top the toolbar is transparent, and beyond h it is fully opaque at 255.
        if (y <= 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else if (y <= h) {
            float scale = (float) y / h;
            float alpha = (255 * scale);
            toolbar.getBackground().mutate().setAlpha((int) alpha);
        } else {
            toolbar.getBackground().mutate().setAlpha(255);
        }
    }

    @Subscribe
    public void onLoginChange(EventMessage event) {
        // Both subscribers here take every EventMessage and filter by type. After a login the info
        // is reloaded directly. After a logout, updateLoginState picks its branch from
        // LoginUtils.isLogin().
        if ("LOGIN_SUCCESS".equals(event.type)) {
            presenter.loadUserInfo();
        } else if ("EXIT_LOGIN".equals(event.type)) {
            updateLoginState();
        }
    }

    @Subscribe
    public void onGetCoinsSuccess(EventMessage event) {
        // Ignores every other event type, so only earned coins trigger the reload.
        if (!"GET_COINS_SUCCESS".equals(event.type)) {
            return;
        }

        presenter.loadUserInfo();
    }

    @Override
    public void onDestroy() {
        // Detaching and clearing the presenter here releases it as the fragment is destroyed.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        EventBusHelper.unregister(this);
        super.onDestroy();
    }

}
