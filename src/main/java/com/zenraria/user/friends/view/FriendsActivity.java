/*
 * Shows an invite screen. It resolves a product id, asks FriendsPresenter for share data, and
 * shows each share image as a poster page in a looping ViewPager. Each poster gets the invite code
 * and share URL as fragment arguments. The share button snapshots the visible pager to a PNG and
 * opens a share popup with it, and the detail button opens FriendsDetailActivity. Loading and
 * error states go through layoutManager and the retry hook.
 */
package com.zenraria.user.friends.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.BaseFragmentPagerAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.view.SharePopupWindow;
import com.zenraria.common.view.ViewPagerTransformer;
import com.zenraria.user.R;
import com.zenraria.user.friends.presenter.FriendsPresenter;
import com.zenraria.user.friends_detail.view.FriendsDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InviteContract;
import unnamed.ResourceUtils;
import unnamed.ShareInfo;

public class FriendsActivity extends BaseActivity implements InviteContract.InviteView, ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private View downloadView;
    private List<String> shareImages;
    private InviteContract.InvitePresenter presenter;
    private SharePopupWindow shareDialog;
    /**
     * This is a fixed path, so each share overwrites the same file, which shareImage then hands to
     * the popup.
     */
    private String sharePicPath = StorageDirs.picture() + File.separator + "share_image.png";
    private String shareDesc;
    private String shareUrl;
    private String productId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_friends;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, R.id.menu1, 0, "").setIcon(ResourceUtils.getDrawable("icon_help_dark")).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "3");
            // Opens the help page through a route string with a fixed id parameter. Any other item
            // falls through to the base class.
            IntentLauncher.start(this, "red://user/helpDetail", map);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void preInit() {
        super.preInit();
        // A deep link may carry product_id in its query. When it is absent or empty, the product
        // meta value is used instead, so load always gets a non-empty productId.
        Uri uri = getIntent().getData();
        if (uri != null) {
            productId = uri.getQueryParameter("product_id");
        }
        if (TextUtils.isEmpty(productId)) {
            productId = "" + ResourceUtils.getMetaInt("product");
        }

        presenter = new FriendsPresenter(this);
        shareImages = new ArrayList<>();
    }

    @Override
    protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.yaoqinghaoyou));
        toolbar.setElevation(0f);
        viewPager = (ViewPager) findViewById(R.id.act_friends_vp);
        downloadView = findViewById(R.id.act_friends_tv_download);
        // Keeps three pages on each side of the current one attached, so neighbouring posters are
        // already built when they are swiped to or jumped to.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ViewPagerTransformer());
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.act_friends_tv_share);
        setClickListener(this, R.id.act_friends_tv_detail);
        setClickListener(this, R.id.act_friends_tv_download);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        layoutManager.showLoading();
        presenter.load(productId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friends_tv_share) {
            // The share image is a snapshot of the pager as drawn now, so it shows the current
            // poster. It must be saved before shareImage, which only passes the file path along.
            Bitmap bitmap = DensityUtils.getViewBitmap(viewPager);
            FileUtils.save(sharePicPath, bitmap);
            shareImage();

        } else if (v.getId() == R.id.act_friends_tv_detail) {
            startActivity(new Intent(this, FriendsDetailActivity.class));

        } else if (v.getId() == R.id.act_friends_tv_download) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenraria.red"));
            startActivity(intent);
        }
    }

    @Override
    public void showShareInfo(ShareInfo shareInfo) {
        layoutManager.dismiss();
        showContent();
        // share_images is a comma-separated list. The code and share URL are the same for every
        // poster.
        showShareImages(Arrays.asList(shareInfo.getShare_images().split(",")), shareInfo.getCode(), shareInfo.getShare_url());
    }

    /**
     * Replaces the image list, keeps the code and URL for sharing, then rebuilds the pager with
     * one FriendsPosterFragment per entry and a new adapter, so a reload replaces all pages.
     */
    private void showShareImages(List<String> shareImages, String shareDesc, String shareUrl) {
        this.shareImages.clear();
        this.shareImages.addAll(shareImages);
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;

        // Pad both ends with the opposite image so the pager can loop
        if (this.shareImages.size() > 1) {
            // With images A, B, C, the first add gives A, B, C, A. The insert at index 0 then
            // takes index size-2, the real C, giving C, A, B, C, A.
            this.shareImages.add(this.shareImages.get(0));
            this.shareImages.add(0, this.shareImages.get(this.shareImages.size() - 2));
        }

        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < this.shareImages.size(); i++) {
            FriendsPosterFragment friendFrg = new FriendsPosterFragment();
            friendFrg.setArguments(new Bundle());
            friendFrg.getArguments().putString("image", this.shareImages.get(i));
            friendFrg.getArguments().putString("code", shareDesc);
            friendFrg.getArguments().putString("share_url", shareUrl);
            list.add(friendFrg);
        }
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), list));

        // This uses the unpadded argument list. With padding, index 1 is the first real image,
        // while a single image stays at index 0.
        if (shareImages.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void showError(String msg) {
        layoutManager.dismiss();
        showErrorPage(0);
    }

    private void shareImage() {
        List<File> list = new ArrayList<File>();
        list.add(new File(sharePicPath));
        // The popup is built once and reused. Its dismiss listener restores the window alpha that
        // shareImage lowers to 0.8 while it is shown.
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(this);
            shareDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtils.setAlpha(FriendsActivity.this,1f);
                }
            });
        }
        shareDialog.setFiles(list);
        shareDialog.setDesc(shareDesc);
        shareDialog.show(rootView);
        DensityUtils.setAlpha(this,0.8f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the last selected index, which is read when the delayed jump in onPageSelected runs,
     * not when it was posted.
     */
    private int currentPage = 0;

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Jump from the padding pages to their real counterparts
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 0) {
                    viewPager.setCurrentItem(shareImages.size() - 2, false);
                }
                if (currentPage == shareImages.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }, 200);
    }

    /**
     * Retry repeats the first load with the same productId, showing the loading state first.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        presenter.load(productId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach cancels the request made through the presenter's model before the reference is
        // dropped.
        presenter.detach();
        presenter = null;
    }
}
