/*
 * Builds and shows a dialog from a fixed layout that has a title, a content area and up to three
 * text buttons. The setters only store values; build makes a new AlertDialog, picks the content
 * view, connects the buttons that were set, shows the dialog and puts the layout into its window.
 * The content comes from the caller's view if one was given, otherwise from the items as a list,
 * otherwise from the message as text. The chosen view stays in a field, so later builds reuse it
 * instead of building again from the message or items. A posted task limits the content height to
 * 300 dp once it has been laid out.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;

/**
 * 自定义布局的提示窗体构建器
 */
public class DialogBuilder
{
    /** 窗体实例 **/
    private AlertDialog dialog;

    /** 上下文 **/
    private Context context;

    /** 根视图 **/
    private View rootView;

    /** 标题 **/
    private String title;

    /** 消息 **/
    private String message;

    /** 左侧按钮 **/
    private DialogButton leftButton;

    /** 中间按钮 **/
    private DialogButton middleButton;

    /** 右侧按钮 **/
    private DialogButton rightButton;

    /** 内容项目 **/
    private Object[] items;

    /** 内容子项单击监听器 **/
    private OnItemClickListener itemClickListener;

    /** 是否按钮可取消 **/
    private boolean cancelable;

    /** 可设置背景，颜色等 **/
    private Drawable background;

    /** 布局视图 **/
    private View contentView;
    
    /** 构造函数
     * @param context 上下文
     */
    public DialogBuilder(Context context)
    {
        // Used for the dialog and for every view this builder creates.
        this.context = context;
    }

    /**
     * 设置标题
     * 
     * @param title
     * @return DialogBuilder
     */
    public DialogBuilder setTitle(String title)
    {
        // A null or empty title hides the title view.
        this.title = title;
        return this;
    }

    /**
     * 设置消息
     * 
     * @param message
     * @return DialogBuilder
     */
    public DialogBuilder setMessage(String message)
    {
        // The message is used only when there is no content view and no items at build time.
        this.message = message;
        return this;
    }
    
    /**
     * 设置内容视图
     * 
     * @param contentView 内容视图控件
     * @return DialogBuilder
     */
    public DialogBuilder setContentView(View contentView)
    {
        // A view given here takes priority over the items and the message, and is used without
        // added padding.
        this.contentView = contentView;
        return this;
    }

    /**
     * 设置内容项目
     * 
     * @param objects 内容项目
     * @param listener 子项单击监听器
     * @return DialogBuilder
     */
    public DialogBuilder setItems(Object[] objects, OnItemClickListener listener)
    {
        // Each item is shown as its toString text; the items are ignored when a content view
        // exists.
        items = objects;
        itemClickListener = listener;
        return this;
    }

    /**
     * 设置窗体是否可取消
     * 
     * @param cancelable 是否可按钮取消
     * @return DialogBuilder
     */
    public DialogBuilder setCancleable(boolean cancelable)
    {
        // The default is false, so the dialog cannot be cancelled unless this is called with true.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置左侧按钮
     * 
     * @param button 按钮实例
     * @return DialogBuilder
     */
    public DialogBuilder setLeftButton(DialogButton button)
    {
        // The button's text is shown; its listener may be null.
        leftButton = button;
        return this;
    }

    /**
     * 设置中间按钮
     * 
     * @param button 按钮实例
     * @return DialogBuilder
     */
    public DialogBuilder setMiddleButton(DialogButton button)
    {
        middleButton = button;
        return this;
    }

    /**
     * 设置右侧按钮
     * 
     * @param button 按钮实例
     * @return DialogBuilder
     */
    public DialogBuilder setRightButton(DialogButton button)
    {
        rightButton = button;
        return this;
    }

    /**
     * 设置背景
     * @param drawable 背景
     * @return DialogBuilder
     */
    public DialogBuilder setBackgroundDrawable(Drawable drawable){
        // Applied to the layout's dialog_ll container, not to the window.
        this.background = drawable;
        return this;
    }
    
    /**
     * 实现窗体布局
     * 
     * @return AlertDialog  窗体，其布局根据条件均有不同
     */
    public AlertDialog build()
    {
        // 创建窗体实例
        dialog = new AlertDialog.Builder(context,R.style.dialogTran).create();

        // 创建根视图
        rootView = LinearLayout.inflate(context, R.layout.dialog_alert, null);

        // 创建或设置布局视图
        createContentView();

        // 获取内容布局
        RelativeLayout contentLayout = rootView.findViewById(R.id.dialog_rl_content);

        // 获取标题视图
        TextView titleView = rootView.findViewById(R.id.dialog_tv_title);

        // 获取左侧按钮
        TextView leftButtonView = rootView.findViewById(R.id.dialog_tv_left);

        // 获取中间按钮
        TextView middleButtonView = rootView.findViewById(R.id.dialog_tv_middle);

        // 获取右侧按钮
        TextView rightButtonView = rootView.findViewById(R.id.dialog_tv_right);

        // 将内容视图添加到内容布局视图中
        contentLayout.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        // 标题
        if (TextUtils.isEmpty(title))
        {
            // TextUtils.isEmpty treats null as empty, so a missing title is hidden as well.
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setText(title);
        }

        // 左侧按钮
        if (leftButton != null)
        {
            // Only buttons that were set are made visible; the others keep whatever visibility the
            // layout gives them.
            leftButtonView.setVisibility(View.VISIBLE);
            leftButtonView.setText(leftButton.text);
            leftButtonView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // With no listener the tap does nothing, and the dialog stays open.
                    if(leftButton.listener == null){
                        return;
                    }

                    // Every button passes 0 as which, so a listener tells the buttons apart by the
                    // DialogButton it belongs to. Closing the dialog is left to the listener.
                    leftButton.listener.onClick(dialog, 0);
                }
            });
        }

        // 中间按钮
        if (middleButton != null)
        {
            middleButtonView.setVisibility(View.VISIBLE);
            middleButtonView.setText(middleButton.text);
            middleButtonView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(middleButton.listener == null){
                        return;
                    }

                    // Same handling as the left button, with 0 as which.
                    middleButton.listener.onClick(dialog, 0);
                }
            });
        }

        // 右侧按钮
        if (rightButton != null)
        {
            rightButtonView.setVisibility(View.VISIBLE);
            rightButtonView.setText(rightButton.text);
            rightButtonView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(rightButton.listener == null){
                        return;
                    }

                    // Same handling as the left button, with 0 as which.
                    rightButton.listener.onClick(dialog, 0);
                }
            });
        }

        if(background != null){
            LinearLayout ll = rootView.findViewById(R.id.dialog_ll);
            // Applied only when a background was set; otherwise the layout's own background stays.
            ll.setBackground(background);
        }

        // Uses the stored flag, which is false unless setCancleable(true) was called.
        dialog.setCancelable(cancelable);
        // show runs first because the dialog installs its own content when it is first shown;
        // setting rootView after that replaces that content instead of being overwritten by it.
        dialog.show();
        
        /**
         * 设置布局实例
         * 
         * 这个函数得到的布局将直接为窗体布局而不是内容布局
         */
        dialog.getWindow().setContentView(rootView);

        /*
         * 延时读取内容视图测量后的高度，限制内容高度最大为300dp
         */
        contentView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // 获取内容视图的布局参数
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                
                // 如果内容视图高度大于300dp，则设置内容视图高度为300dp
                if (contentView.getHeight() > DensityUtils.dp2px(300))
                {
                    // Example: if dp2px(300) is 900, a list measured at 1200 px is limited to 900
                    // px, while a shorter view keeps its params unchanged.
                    params.height = DensityUtils.dp2px(300);
                }
                // 重新设置内容布局的布局参数
                contentView.setLayoutParams(params);
            }
        }, 1);
        

        // The dialog has already been shown, so the caller does not need to call show.
        return dialog;
    }

    /**
     * 创建内容视图实例
     */
    private void createContentView()
    {
        // 如果自定义实例则不进行实例的创建，不添加页边距等各种额外数据
        if(contentView != null){
            // A view kept from an earlier build leaves that build's layout first.
            if(contentView.getParent() != null){
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // A view supplied by the caller, or one kept from an earlier build, is reused as it
            // is.
            return;
        }

        // Any non-null array, even an empty one, produces a list rather than the message text.
        if (items != null)
        {// ListView
            createItemView();
        }
        else
        {// TextView
            createDefaultView();
        }

    }

    /**
     * 创建ListView实例，用于显示子项
     */
    private void createItemView()
    {
        ListView lv = new ListView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lv.setLayoutParams(lp);
        // The ArrayAdapter puts each item's toString text into the platform's single-line list
        // row.
        lv.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, android.R.id.text1,
                items));
        // A null listener leaves the rows without click handling; a row click does not close the
        // dialog.
        lv.setOnItemClickListener(itemClickListener);
        // ResourceUtils reads the color through the application context.
        lv.setDivider(new ColorDrawable(ResourceUtils.getColor(R.color.line_gray)));
        // Integer half of one dp in pixels: 3 px per dp gives 1, and 1 px per dp gives 0.
        lv.setDividerHeight(DensityUtils.dp2px(1) / 2);

        // Stored in the field, so later builds reuse this list.
        contentView = lv;
    }

    /**
     * 创建默认的文本显示视图
     */
    private void createDefaultView()
    {
        TextView tv = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // Adds 20 dp of padding on the left and right and 15 dp on the top and bottom.
        tv.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(15), DensityUtils.dp2px(20), DensityUtils.dp2px(15));
        tv.setText(message);
        // Each line is 1.2 times the normal line height.
        tv.setLineSpacing(0, 1.2f);
        contentView = tv;
    }

    /**
     * 窗体按钮单击监听器
     */
    public interface OnButtonClickListener
    {
        /**
         * 按钮被单击
         * 
         * @param dialog 所属窗体
         * @param which
         */
        public void onClick(AlertDialog dialog, int which);
    }
    
}
