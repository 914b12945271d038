/*
 * Shows one product's detail screen: an image banner, prices, shop, reward coins, a description
 * WebView and a horizontal row of similar goods. Loading is chained through the presenter:
 * initData asks for the detail, showDetail then asks for similar goods, and showGoods then asks
 * for the user's status, which showStatus applies. Collect taps and each detail view are recorded
 * through updateStatus. Scrolling fades the toolbar in, and after a random delay one deep scroll
 * triggers a coins request. The coupon button, or a confirmed help screen, opens the item through
 * AlibcHelper.
 */
package com.zenraria.store.ui.store.good_detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.VideoActivity;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.EventReporter;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.DrawableSpan;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.CouponHelpActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.UrlParser;
import com.zenraria.store.utils.alibc.AlibcHelper;
import com.zenraria.store.utils.api.CoinsApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BannerItem;
import unnamed.BannerView;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class GoodDetailActivity extends BaseActivity implements View.OnClickListener,
        GradationNestedScrollView.ScrollViewListener, GoodDetailContract.View {
    private ImageView videoCover;
    private FrameLayout webContainer;
    private TextView discountPriceText, originalPriceText, coinsText, titleText;
    private GradationNestedScrollView scrollView;
    private ImageView collectionIcon;
    private TextView collectionText;
    private TextView saleText, goldText;
    private TextView businessNameText;
    private CircleImageView businessIcon;
    private RecyclerView likeRecycler;
    private BannerView detailImageAdapter;
    private GoodsLikeAdapter likeAdapter;
    private List<BannerItem> detailImages;
    private WebView detailWebView;
    /**
     * Read from the "itemid" extra, with 0 when that extra is absent. Every presenter call and the
     * external item opening use it.
     */
    private long itemId;
    private LinearLayout collectionLayout;
    /**
     * This is the scroll distance over which the toolbar fades from transparent to opaque. Eight
     * times this distance is the depth that triggers the scroll reward request.
     */
    private int scrollThreshold = DensityUtils.dp2px(100);
    private TextView couponText;
    private GoodDetailContract.Presenter presenter;
    /**
     * Set from showStatus: the coupon was already claimed.
     */
    private boolean couponClaimed = false;
    private CoinsApi couponApi;
    /**
     * Stays -1 until the delayed handler message sets it to 0. onScrollChanged then moves it to 1
     * on the first deep scroll, so that coins request fires at most once per activity.
     */
    private int scrollStage = -1;
    private LinearLayout nextLayout;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private GoodsBean goodsBean;
    /**
     * Either bean may be absent from the intent; links from the description WebView open this
     * screen with neither. showDetail replaces detailBean with the loaded detail.
     */
    private GoodDetailBean detailBean;
    /**
     * Carries the single delayed message that starts the scroll reward stage; onDestroy removes
     * it.
     */
    private Handler delayHandler;

    // 设置内容布局
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_good_detail;
    }

    // 创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Both items go to the overflow menu: menu1 for the home event and menu2 for refresh, in
        // order 0 and 1.
        menu.add(0, R.id.menu1, 0, ResourceUtils.getStr(R.string.shouye))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.menu2, 1, ResourceUtils.getStr(R.string.shuaxin))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    // 菜单点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            EventMessage message = new EventMessage();
            message.type = "HOME";
            // The home item does not start an activity here; it only posts type HOME with data -1
            // on the event bus.
            message.data = -1;
            EventBusHelper.post(message);
            return true;
        } else if (item.getItemId() == R.id.menu2) {
            // Refresh clears any error view and reruns the whole load chain, starting from the
            // detail request.
            hideError();
            initData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 预初始化
    @Override
    protected void preInit() {
        super.preInit();
        // 上传事件
        EventReporter.sendEvent("商品详情");
        // 新建presenter
        presenter = new GoodDetailPresenter(this);
        detailImageAdapter = BannerView.create(this).scaleXy(1);
        couponApi = CoinsApi.newInstance();
        detailImages = new ArrayList<>();
        // 获取item的id
        Intent intent = getIntent();
        goodsBean = (GoodsBean) intent.getSerializableExtra("goodsBean");
        detailBean = (GoodDetailBean) intent.getSerializableExtra("detailBean");
        itemId = intent.getLongExtra("itemid", 0);
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Description links that carry go_item_id open another detail screen in the app,
                // by id only with no beans; one whose id is not a number does nothing. All other
                // links load in this WebView.
                UrlParser.ParsedUrl parsedUrl = UrlParser.parseUrl(url);
                String go_item_id = parsedUrl.params.get("go_item_id");
                if (parsedUrl.params.get("go_item_id") != null) {
                    long id;
                    try {
                        id = Long.parseLong(go_item_id);
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    StoreHelper.openGoodDetail(GoodDetailActivity.this, null, null, id);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };

        webChromeClient = new WebChromeClient();

        // Math.random() lies in [0,1), so random lies in [3,5) and time runs from 3000 to 4999 ms.
        // For example, 0.4 gives 3.8 and then 3800 ms.
        double random = Math.random() * 2;
        random += 3;
        long time = (long) (random * 1000);
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only after this delay can a deep scroll trigger the coins request in
                // onScrollChanged.
                scrollStage = 0;
            }
        };
        delayHandler.sendEmptyMessageDelayed(0, time);
    }

    /**
     * Left empty so the base class's status bar setup does not run; initView makes the bar
     * transparent instead.
     */
    @Override
    protected void initStatusBar() {

    }

    // 注册控件
    @Override
    protected void initView() {
        clearContentMargin();
        // 设置状态栏透明
        StatusBarUtils.setTransparencyBar(this, toolbar, true);

        videoCover = findViewById(R.id.act_good_detail_iv_video);
        scrollView = findViewById(R.id.act_good_detail_rv);
        discountPriceText = findViewById(R.id.act_good_detail_discount_price_tv);
        originalPriceText = findViewById(R.id.act_good_detail_tv_original_price);
        coinsText = findViewById(R.id.act_good_detail_tv_coins);
        titleText = findViewById(R.id.act_good_detail_tv_title);
        collectionIcon = findViewById(R.id.act_good_detail_iv_collection);
        collectionText = findViewById(R.id.act_good_detail_tv_collection);
        collectionLayout = findViewById(R.id.act_good_detail_ll_collection);
        saleText = findViewById(R.id.act_good_detail_tv_sale);
        goldText = findViewById(R.id.act_good_detail_tv_gold);
        businessIcon = findViewById(R.id.act_good_detail_iv_business);
        businessNameText = findViewById(R.id.act_good_detail_tv_business);
        likeRecycler = findViewById(R.id.act_good_detail_rv_like);
        webContainer = findViewById(R.id.act_good_detail_fl);
        nextLayout = findViewById(R.id.act_good_detail_ll_next);
        couponText = findViewById(R.id.act_good_detail_tv_coupon);

        // The WebView is created in code and added to the container, which lets onDestroy detach
        // and destroy it explicitly.
        detailWebView = new WebView(this);
        webContainer.addView(detailWebView);

        scrollView.setFocusable(false);

        likeAdapter = new GoodsLikeAdapter(R.layout.item_goods_like, null);
        likeRecycler.setAdapter(likeAdapter);

        toolbar.setNavigationIcon(R.drawable.icon_back_solid);
        toolbar.setOverflowIcon(ResourceUtils.getDrawable(R.drawable.icon_more_solid));
        // 背景设为透明
        toolbar.getBackground().mutate().setAlpha(0);
        setTitle("");

        detailWebView.setWebViewClient(webViewClient);
        detailWebView.setWebChromeClient(webChromeClient);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        // 将图片调整到适合WebView的大小
        detailWebView.getSettings().setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        detailWebView.getSettings().setUseWideViewPort(true);
    }

    // 设置监听器
    @Override
    protected void initListener() {
        collectionLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = likeAdapter.getItem(position);
                // A similar item opens a new detail screen with its GoodsBean and id but no detail
                // bean.
                StoreHelper.openGoodDetail(GoodDetailActivity.this, item, null, item.getItemid());
            }
        });
        toolbar.setOnClickListener(this);
        setClickListener(this, R.id.act_good_detail_tv_help);
        setClickListener(this, R.id.act_good_detail_iv_video);
    }

    // 获取数据
    @Override
    protected void initData() {
        // The loading overlay stays until showGoods, showError or showDetailError dismisses it.
        layoutManager.showLoading();
        // The id is sent as a string, and both intent beans, possibly null, are passed along to
        // the presenter.
        presenter.loadDetail(String.valueOf(itemId), goodsBean, detailBean);
    }

    // 实现onClick接口方法
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.toolbar) {
            // A toolbar tap jumps to the top and restores the solid icons, which match the
            // transparent toolbar that a y of 0 gives in onScrollChanged.
            scrollView.scrollTo(0, 0);
            toolbar.setNavigationIcon(R.drawable.icon_back_solid);
            toolbar.setOverflowIcon(ResourceUtils.getDrawable(R.drawable.icon_more_solid));
        } else if (vId == R.id.act_good_detail_ll_collection) {
            // A user who is not logged in is sent to login, and the collect state is left
            // unchanged.
            if (!LoginUtils.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }

            // The icon's selected state, set by showStatus and onStatusUpdated, decides the
            // direction. It sends 1 to collect or -1 to uncollect, both as type 1 with the detail
            // bean as JSON.
            if (!collectionIcon.isSelected()) {
                presenter.updateStatus(1, 1, JsonUtils.obj2Str(detailBean));
            } else {
                presenter.updateStatus(1, -1, JsonUtils.obj2Str(detailBean));
            }
        } else if (vId == R.id.act_good_detail_ll_next) {
            claimCoupon();
        } else if (vId == R.id.act_good_detail_tv_help) {
            Intent intent = new Intent(this, CouponHelpActivity.class);
            intent.putExtra("couponmoney", detailBean.getCouponmoney());
            // Request code 200 ties the help screen to onActivityResult. That method restores the
            // window alpha lowered here to 0.8, and on RESULT_OK it claims the coupon.
            startActivityForResult(intent, 200);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
            DensityUtils.setAlpha(this, 0.8f);
        } else if (vId == R.id.act_good_detail_iv_video) {
            Intent intent = new Intent(this, VideoActivity.class);
            // The video address is built from the detail's video id; the cover that leads here is
            // only made visible when that id is above 0.
            intent.putExtra("url", "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + detailBean.getVideoid() + ".mp4");
            startActivity(intent);
        }

    }

    /**
     * Sends the type 3 coins request only while couponClaimed is false. It always logs the
     * get_coupon event with the item title and id, reports the event, and opens the item through
     * AlibcHelper, so a repeat tap still reaches the item.
     */
    private void claimCoupon() {
        if (!LoginUtils.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (!couponClaimed) {
            couponApi.requestCoins(3, itemId + "");
        }
        Map<String, String> param = new HashMap<>();
        param.put("itemtitle", detailBean.getItemtitle());
        param.put("itemid", detailBean.getItemid() + "");
        MobclickAgent.onEvent(this, "get_coupon", param);
        EventReporter.sendEvent("领券");
        AlibcHelper helper = new AlibcHelper(GoodDetailActivity.this);
        helper.openDetail(null, new WebViewClient(), new WebChromeClient(),
                detailBean.getItemid() + "");
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Both error paths show the same network error view. Its retry opens the item through
        // AlibcHelper instead of reloading.
        layoutManager.dismiss();
        showErrorForNetwork();
    }

    @Override
    public void showGoods(List<GoodsBean> goods) {
        // Status is requested only after similar goods arrive, which keeps the three loads in
        // sequence.
        presenter.loadStatus(itemId);
        layoutManager.dismiss();
        showContent();
        likeAdapter.setNewData(goods);
    }

    @Override
    public void showDetail(GoodDetailBean detail) {
        // Similar goods are requested first. detailBean is then replaced, and later collect taps,
        // coupon claims, the help screen and the video link all read it.
        presenter.loadGoods(String.valueOf(itemId));
        detailBean = detail;
        List<String> images = detail.getImages();
        // The list is cleared so a refresh replaces the banner instead of appending to it.
        detailImages.clear();
        for (int i = 0; i < images.size(); i++) {
            BannerItem item = new BannerItem();
            // alicdn images get a "_600x600.jpg" suffix; haodanku and other URLs are used
            // unchanged.
            if (images.get(i).contains("img.alicdn.com")) {
                item.imageUrl = images.get(i) + "_600x600.jpg";
            } else {
                item.imageUrl = images.get(i);
            }
            detailImages.add(item);
        }

        detailImageAdapter.setNewData(detailImages);

        // 已售
        saleText.setText(String.format("已售%s件", detail.getItemsale()));
        // 优惠价
        discountPriceText.setText(StoreHelper.buildSizedText("￥" + DecimalUtils
                .cutDecimalOrInt(detail.getItemendprice()), 12, 18));
        // 商家名称
        businessNameText.setText(detail.getShopname());
        // 商家图标
        ImageLoader.getInstance().loadImage(businessIcon, detail.getShopicon());
        // 领券
        couponText.setText("领劵￥" + detail.getCouponmoney());
        // 商品名称，title前加空格，空出图标空间
        SpannableStringBuilder spannable = new SpannableStringBuilder("  " + detail.getItemtitle());
        Drawable drawable;
        // 如果是天猫
        if ("B".equals(detail.getShoptype())) {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_tmall);
            originalPriceText.setText(String.format("天猫价￥%s", DecimalUtils.cutDecimalOrInt(detail.getItemprice())));
        } else {
            drawable = ResourceUtils.getDrawable(R.drawable.icon_taobao);
            originalPriceText.setText(String.format("淘宝价￥%s", DecimalUtils.cutDecimalOrInt(detail.getItemprice())));
        }

        // A drawable's bounds start empty, so they are set to its intrinsic size. The span covers
        // index 0 to 1, replacing only the first of the two spaces, and the second stays between
        // the icon and the title.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableSpan span = new DrawableSpan(drawable);
        spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannable);

        // 计算奖励井币
        double tkRate = detail.getTkrates();
        double price = detail.getItemendprice();
        // The reward is tkRate times the end price times 20. For example, 0.1 and 30.0 give 60.0,
        // which is formatted into zhuanjingbi.
        double commission = tkRate * price * 20;
        coinsText.setText(ResourceUtils.getStr(R.string.zhuanjingbi, commission));

        detailWebView.loadUrl(detail.getTaobaoDescUrl());
        // Type 2 with status 1 records this detail view. onStatusUpdated reacts to type 1 only, so
        // this changes no UI.
        presenter.updateStatus(2, 1, JsonUtils.obj2Str(detail));

        // The cover is only ever made visible here, never hidden.
        if (detailBean.getVideoid() > 0) {
            videoCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetailError(String msg) {
        layoutManager.dismiss();
        showErrorForNetwork();
    }

    @Override
    public void onStatusUpdated(int type, int status) {
        // Type 1 is collection. A negative status means uncollected, and zero or above means
        // collected.
        if (type == 1) {
            if (status < 0) {
                collectionIcon.setSelected(false);
                collectionText.setSelected(false);
                collectionText.setText("收藏");
            } else {
                collectionIcon.setSelected(true);
                collectionText.setSelected(true);
                collectionText.setText("已收藏");
            }
        }
    }

    @Override
    public void showStatus(boolean isCollected, boolean hasCouponClaimed) {
        // Stored for claimCoupon, which skips the coins request once this is true.
        couponClaimed = hasCouponClaimed;
        if (!isCollected) {
            collectionIcon.setSelected(false);
            collectionText.setSelected(false);
            collectionText.setText("收藏");
        } else {
            collectionIcon.setSelected(true);
            collectionText.setSelected(true);
            collectionText.setText("已收藏");
        }
    }

    @Override
    public void onScrollChanged(GradationNestedScrollView scrollView, int x,
                                int y, int oldX, int oldY) {
        // 根据滚动距离调整标题栏的透明度和图标
        if (y <= 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else if (y > 0 && y <= scrollThreshold) {
            // Alpha grows linearly over (0, scrollThreshold]. With a threshold of 300, a y of 150
            // gives a scale of 0.5 and an alpha of 127.
            float scale = (float) y / scrollThreshold;
            int alpha = (int) (255 * scale);
            toolbar.getBackground().mutate().setAlpha(alpha);
            if (oldY < y) {
                toolbar.setNavigationIcon(R.drawable.icon_back_solid);
                toolbar.setOverflowIcon(ResourceUtils.
                        getDrawable(R.drawable.icon_more_solid));
            } else if (oldY > y) {
                toolbar.setNavigationIcon(R.drawable.icon_back_solid);
                toolbar.setOverflowIcon(ResourceUtils.
                        getDrawable(R.drawable.icon_more_solid));
            }
        } else {
            // Past the threshold the toolbar is fully opaque and switches to the plain icons.
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setOverflowIcon(ResourceUtils.getDrawable(R.drawable.icon_more));
            toolbar.getBackground().mutate().setAlpha(255);
        }

        // The depth is eight thresholds, and scrollStage must be 0, meaning the delay has passed
        // and the request has not fired yet. Setting it to 1 first keeps later scroll events from
        // repeating the request.
        if (y > scrollThreshold * 8 && scrollStage == 0) {
            scrollStage = 1;
            couponApi.requestCoins(8, itemId + "");
        }
    }

    @Override
    protected void showErrorForNetwork() {
        super.showErrorForNetwork();
        showErrorView(R.drawable.logo, ResourceUtils.getStr(R.string.huoqubaobeishibai),
                ResourceUtils.getStr(R.string.yongtaobaodakai));
    }

    @Override
    protected void onRetry() {
        // Retry opens the item id through AlibcHelper rather than reloading the detail; the
        // refresh menu item is the path that reloads.
        AlibcHelper helper = new AlibcHelper(this);
        helper.openDetail(null, new WebViewClient(), new WebChromeClient(), itemId + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the help screen uses code 200, so the other results pass through untouched.
        if (requestCode == 200) {
            DensityUtils.setAlpha(this, 1f);
            if (resultCode == RESULT_OK) {
                claimCoupon();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is detached and dropped before the views it reports to are torn down.
            presenter.detach();
            presenter = null;
        }
        // The WebView is taken out of its container and its children are removed before it is
        // destroyed, and the reference is dropped.
        if (detailWebView != null) {
            if (webContainer != null) {
                webContainer.removeView(detailWebView);
            }
            detailWebView.removeAllViews();
            detailWebView.destroy();
            detailWebView = null;
        }
        if (webContainer != null) {
            webContainer.removeAllViews();
            webContainer = null;
        }
        if (delayHandler != null) {
            // Removing message 0 stops the delayed stage change from running after destruction.
            delayHandler.removeMessages(0);
            delayHandler = null;
        }
        super.onDestroy();
    }
}
