/*
 * Builds a user center screen: a fragment that shows the store user's name and avatar and wires a
 * row of clickable views. Most rows open store pages through StoreNavigator, two open bundled HTML
 * pages in GenWebActivity, and one copies a fixed string to the clipboard. initView must run
 * first, because it reads the privacy meta-data and fetches the clipboard service that later click
 * handlers use. initData fetches the user profile and runs again on every onResume, so the header
 * refreshes each time the fragment comes back. Showing the fragment again after hiding it also
 * reapplies the status bar styling.
 */
package com.bridenia.shmoduletaobao.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.base.base.GenWebActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.store.utils.StoreNavigator;
import com.bridenia.shmoduletaobao.R;

import unnamed.AppMetaUtils;
import unnamed.ResourceUtils;

public class UserCenterFragment extends BaseFragment {


    private ImageView avatarImage;
    private TextView nameText;
    private ClipboardManager clipboardManager;
    /**
     * Filled in initView from the app meta-data key PRIVACY_KEY and split on '|' by the privacy
     * click handler, which reads indexes 0 to 2, so the value needs at least three parts.
     */
    public String privacyInfo;

    @Override
    protected void preInit() {
        super.preInit();
    }

    /**
     * Left empty; every click listener is attached in initView instead.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_fragment;
    }

    @Override
    protected void initView() {
        // Read before any listener is installed, so the privacy handler always sees the value
        // loaded here.
        privacyInfo = AppMetaUtils.getMetaDataFromApp(this.getContext(),"PRIVACY_KEY");

        showContent();
        // Taken from the application rather than the activity; only the copy handler further down
        // uses it.
        clipboardManager = (ClipboardManager) getActivity().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        nameText = findView(R.id.loan_name);
        avatarImage = findView(R.id.loan_img);
        View loginView = findView(R.id.loan_login);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreNavigator.startLogin(getActivity());
            }
        });
        View carView = findView(R.id.loan_car);
        carView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreNavigator.startCarts(getActivity());
            }
        });


        View collectionView = findView(R.id.loan_coll);
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreNavigator.startCollection(getActivity());
            }
        });


        View stepView = findView(R.id.loan_step);
        stepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreNavigator.startHistory(getActivity());
            }
        });

        View agreeView = findView(R.id.loan_agree);
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GenWebActivity.class);
                intent.putExtra("url", "file:///android_asset/agree_temp.html");
                startActivity(intent);
            }
        });

        View qqView = findView(R.id.loan_qq);
        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the primary clip with a plain-text clip holding the fixed string, then
                // confirms with a toast.
                ClipData clip = ClipData.newPlainText("", "123456789");
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.show("qq复制成功");
            }
        });

        View pdfView = findView(R.id.loan_xy);
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // meta-data format: name|mail|phone
                String[] infos = privacyInfo.split("\\|");
                String url = "file:///android_asset/privacy.html?cname=" + infos[0] + "&cmail=" + infos[1] + "&cphone=" + infos[2];
                Log.w("aaa", url);
                Intent intent = new Intent(getActivity(), GenWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Asynchronous; only a successful response reaches dealData, so the view updates happen
        // inside the callback and not here.
        StoreNavigator.userInfo(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // Failed or unsuccessful results change nothing, so the last shown name and avatar
                // stay on screen; nor does an answer that comes after the fragment left its activity.
                if (result.isSuccess() && getActivity() != null) {
                    String data = result.getData();
                    dealData(data);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * Expects a JSON string with "name" and "photo" keys; it is only reached after onResponse has
     * confirmed the activity is still attached.
     */
    private void dealData(String data) {
        String name = JsonUtils.getString(data, "name", "");
        String photo = JsonUtils.getString(data, "photo", "");
        nameText.setText(name);

        // Glide is scoped to the activity, and the photo value is loaded as an image source into
        // the avatar view.
        Glide.with(getActivity()).load(photo).into(avatarImage);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for both hide and show, but onShow only acts when the fragment is visible.
        onShow();
    }

    private void onShow() {
        if (!isHidden()) {
            // Light mode is set before the color so both apply together each time the fragment
            // becomes visible.
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(),
                    ResourceUtils.getColor(R.color.statusBarColor));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile on every resume, so a login done in another screen shows up on
        // return.
        initData();
    }
}
