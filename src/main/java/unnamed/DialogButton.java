package unnamed;

/**
 * Description:<alertDailog布局相应的字符 说明、监听>
 *
 *
 */
public class DialogButton
{
    /** 按钮文本 **/
    public String text;

    /** 单机监听器 **/
    public DialogBuilder.OnButtonClickListener listener;

    /**
     * 构造函数
     *
     * @param text 按钮文本
     * @param listener    单击监听器
     */
    public DialogButton(String text, DialogBuilder.OnButtonClickListener listener)
    {
        // text is the button label. A null listener leaves the click with no effect and the dialog
        // open.
        this.text = text;
        this.listener = listener;
    }
}
