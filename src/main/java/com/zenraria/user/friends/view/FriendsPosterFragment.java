/*
 * Renders one invite poster from its arguments: a background image loaded from a URL, a QR code
 * built from the share URL, and the invite code text. Tapping the code copies it to the clipboard.
 * All three values come from the Bundle set by FriendsActivity, so the fragment must be created
 * with those arguments.
 */
package com.zenraria.user.friends.view;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;

import java.lang.reflect.Method;

import unnamed.ResourceUtils;

public class FriendsPosterFragment extends BaseFragment implements View.OnClickListener {

    private ImageView backgroundView;
    private ImageView qrCodeView;
    private TextView codeText;
    private String imageUrl;
    private String code;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friends;
    }

    @Override
    protected void preInit() {
        super.preInit();
        imageUrl = getArguments().getString("image");
        code=getArguments().getString("code");
        shareUrl = getArguments().getString("share_url");
    }

    @Override
    protected void initView() {
        backgroundView = (ImageView) findView(R.id.frag_friends_iv_bac);
        qrCodeView = (ImageView) findView(R.id.frag_friends_iv_ercode);
        codeText = (TextView) findView(R.id.frag_friends_tv_code);
        ImageLoader.getInstance().loadImage(backgroundView, imageUrl);
        try {
            // The QR encoder class is looked up by name at runtime, and its static
            // createQRImage(String, int, int) is invoked with a null receiver to get a 90 dp
            // square bitmap. If the class or method is missing or throws, the exception is only
            // logged and the QR view stays blank.
            Class clazz = Class.forName("unnamed.QrCodeEncoder");
            Method method = clazz.getMethod("createQRImage", String.class, int.class, int.class);
            Bitmap bitmap = (Bitmap) method.invoke(null, shareUrl, DensityUtils.dp2px(90), DensityUtils.dp2px(90));
            if (bitmap != null) {
                qrCodeView.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
        codeText.setText(code);
        showContent();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.frag_friends_tv_code);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_friends_tv_code) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            // Copies whatever the code view shows, which is the code argument set in initView,
            // then confirms with a toast.
            clipboardManager.setText(codeText.getText());
            ToastUtils.show(ResourceUtils.getStr(R.string.fuzhichenggong));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
