/*
 * show builds the message from a fixed intro, a tappable privacy-policy link and a contact line,
 * using the three '|'-separated parts of PRIVACY_KEY, and opens a dialog that cannot be cancelled.
 * The link starts GenWebActivity on the bundled privacy page, passing the same three parts as
 * query parameters. The movement method is set on the message view only after show(), because that
 * view exists only once the dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.GenWebActivity;

/**
 * The consent asked on first start: names the privacy contact of the meta-data PRIVACY_KEY ("name|mail|phone") and
 * links the privacy page. Agreeing stores "dc_xyflag_key", so it is not asked again; declining closes the screen.
 */
public class PrivacyDialog {
    private final Activity activity;

    public PrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final String[] infos = AppMetaUtils.getMetaDataFromApp(activity, "PRIVACY_KEY").split("\\|");
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用。使用前请阅读并同意");
        // start marks where the link text begins, so the span covers exactly the appended 《隐私政策》.
        int start = text.length();
        text.append("《隐私政策》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, GenWebActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html?cname=" + infos[0] + "&cmail=" + infos[1]
                        + "&cphone=" + infos[2]);
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("。个人信息保护联系人：" + infos[0] + "，邮箱：" + infos[1] + "，电话：" + infos[2] + "。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPrefs.getInstance(activity).setCommonString("dc_xyflag_key", "1");
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
