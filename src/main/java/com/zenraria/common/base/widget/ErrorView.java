/*
 * Shows an error or empty state as an image, a description and an action label, all inflated from
 * view_error into this FrameLayout. Callers fill it with show(int) for the preset cases or with
 * show(drawable, text, text) for their own content. They hook the action label with
 * setOnActionClickListener.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.R;

import unnamed.ResourceUtils;

public class ErrorView extends FrameLayout {

    private ImageView img;

    private TextView desc;

    private TextView action;

    public ErrorView(Context context) {
        this(context, null);
    }
    /**
     * Android uses this two-argument form when the view is inflated from XML. The one-argument
     * form forwards here with null attrs, so both paths run init().
     */
    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's views as children, so the lookups below
        // resolve; every show call writes into these three fields.
        LayoutInflater.from(getContext()).inflate(R.layout.view_error,this);

        img = findViewById(R.id.error_view_img);
        desc = findViewById(R.id.error_view_tv_desc);
        action = findViewById(R.id.error_view_tv_action);
    }

    /**
     * 1 网络错误，2 数据为空，其他值作为错误码显示
     */
    public void show(int errorType) {
        // Every case uses R.drawable.logo. For example, show(404) falls to default: the
        // description is the request_error text followed by "，code：404", with the chongshi action
        // label.
        switch (errorType) {
            case 1:
                show(R.drawable.logo, ResourceUtils.getStr(R.string.request_bad_net), ResourceUtils.getStr(R.string.chongshi));
                break;
            case 2:
                show(R.drawable.logo, ResourceUtils.getStr(R.string.request_empty_data), ResourceUtils.getStr(R.string.shuaxin));
                break;
                default:
                    show(R.drawable.logo, ResourceUtils.getStr(R.string.request_error)+"，code："+errorType, ResourceUtils.getStr(R.string.chongshi));
                    break;
        }
    }

    public void show(int drawable, String descStr, String actionStr) {
        img.setImageDrawable(ResourceUtils.getDrawable(drawable));
        desc.setText(descStr);
        action.setText(actionStr);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }


}
