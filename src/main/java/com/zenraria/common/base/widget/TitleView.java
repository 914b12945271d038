/*
 * Builds a title bar with a left icon, a title, a custom-view slot, two right icons with badges
 * and a right text, all inflated from view_title. Each setter fills one element and, except when a
 * badge is given null, makes it visible. Click listeners are attached to the individual views, not
 * to the bar. The fields are filled once in initView, and every setter writes through them.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;

import unnamed.ResourceUtils;

public class TitleView extends FrameLayout {

    private ImageButton leftButton;
    private TextView titleText;
    private RelativeLayout customLayout;
    private ImageButton right1Button;
    private TextView point1Text;
    private RelativeLayout right1Layout;
    private ImageButton right2Button;
    private TextView point2Text;
    private RelativeLayout right2Layout;
    private TextView rightText;
    private LinearLayout titleLayout;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Using this as root makes the layout's views children of this FrameLayout, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);
        leftButton = findViewById(R.id.title_view_ib_left);
        titleText = findViewById(R.id.title_view_tv_title);
        customLayout = findViewById(R.id.title_view_rl_custom);
        right1Button = findViewById(R.id.title_view_ib_right1);
        point1Text = findViewById(R.id.title_view_tv_point1);
        right1Layout = findViewById(R.id.title_view_rl_right1);
        right2Button = findViewById(R.id.title_view_ib_right2);
        point2Text = findViewById(R.id.title_view_tv_point2);
        right2Layout = findViewById(R.id.title_view_rl_right2);
        rightText = findViewById(R.id.title_view_tv_right);
        titleLayout = findViewById(R.id.title_view_ll);
    }

    /**
     * 设置小红点
     *
     * @param point 为 null 隐藏，为空显示小圆点，否则显示文字
     */
    public void setTvPoint1(CharSequence point) {
        setTvPoint(point1Text, point);
    }

    public void setTvPoint2(CharSequence point) {
        setTvPoint(point2Text, point);
    }

    /**
     * A null point hides the badge. An empty one shows it and sets its RelativeLayout params to 7
     * × 7 dp so it reads as a dot. Any other text shows it with that text. The cast requires the
     * badge's parent to be a RelativeLayout.
     */
    private void setTvPoint(TextView tv, CharSequence point) {
        if (point == null) {
            tv.setVisibility(GONE);
        } else {
            tv.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(point)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                lp.width = DensityUtils.dp2px(7);
                lp.height = DensityUtils.dp2px(7);
            } else {
                tv.setVisibility(VISIBLE);
                tv.setText(point);
            }
        }

    }


    /**
     * 设置标题文本
     *
     * @param title         标题文本内容
     */
    public void setTitle(CharSequence title) {
        // Setting VISIBLE here means one call is enough to reveal the title, whatever its
        // visibility in the inflated layout.
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);
    }

    /**
     * 设置右边控件文本
     *
     * @param title         右边文本内容
     */
    public void setTvRight(CharSequence title, OnClickListener listener) {
        // The listener sits on the text view itself, so the text's own bounds are the click
        // target.
        rightText.setVisibility(VISIBLE);
        rightText.setText(title);
        rightText.setOnClickListener(listener);
    }

    /**
     * 设置左图标
     *
     * @param drawable 图标资源
     */
    public void setIbLeft(int drawable, OnClickListener onClickListener) {
        leftButton.setVisibility(VISIBLE);
        leftButton.setImageDrawable(ResourceUtils.getDrawable(drawable));
        leftButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置右图标1
     *
     * @param drawable 图标资源
     */
    public void setIbRight1(int drawable, OnClickListener onClickListener) {
        setIbRight(right1Layout, right1Button, drawable, onClickListener);
    }

    /**
     * 设置右图标2
     *
     * @param drawable 图标资源
     */
    public void setIbRight2(int drawable, OnClickListener onClickListener) {
        setIbRight(right2Layout, right2Button, drawable, onClickListener);
    }

    /**
     * Visibility is set on the container, not the button. A child only shows when both it and its
     * parent are visible, so the button must already be visible in the layout.
     */
    private void setIbRight(RelativeLayout layout, ImageButton imageButton, int drawable, OnClickListener onClickListener) {
        layout.setVisibility(VISIBLE);
        imageButton.setImageDrawable(ResourceUtils.getDrawable(drawable));
        imageButton.setOnClickListener(onClickListener);
    }



    /**
     * 添加自定义view
     */
    public void setCustomView(View view) {
        // The view is added only while customLayout is empty, so the first view given stays and
        // later calls do nothing. It fills the slot at MATCH_PARENT both ways.
        if (customLayout.getChildCount() == 0) {
            customLayout.addView(view, new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置标题背景
     */
    public void setTitleBackground(Drawable drawable) {
        // The background goes on the inner title_view_ll layout, not on this FrameLayout, so it
        // covers only that layout's bounds.
        titleLayout.setBackground(drawable);
    }

    /**
     * 设置标题、右侧文字颜色
     */
    public void setTextColor(int textColor) {
        // The argument goes through ResourceUtils.getColor before use, the same lookup
        // setIconColor uses. The title and the right text share the resulting color.
        titleText.setTextColor(ResourceUtils.getColor(textColor));
        rightText.setTextColor(ResourceUtils.getColor(textColor));
    }

    /**
     * 设置图标着色
     */
    public void setIconColor(int iconColor) {
        // The only state set is the empty array, which matches every view state, so the one color
        // tints the icons alike when pressed, disabled or normal.
        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{ResourceUtils.getColor(iconColor)};
        ColorStateList myList = new ColorStateList(states, colors);

        // All three icon buttons get the tint, including ones not yet made visible by their
        // setters.
        leftButton.setImageTintList(myList);
        right1Button.setImageTintList(myList);
        right2Button.setImageTintList(myList);
    }


}
