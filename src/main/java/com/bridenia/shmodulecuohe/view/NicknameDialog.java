/*
 * Shows a centered, full-width modal dialog for editing a nickname. Callers open it through
 * showUserDialog, which stores the type, fills the title and input, and then shows the dialog. The
 * confirm button acts only when the stored type equals TYPE_NICKNAME: it rejects blank input with
 * a toast, and otherwise posts a NicknameEvent with the type and trimmed text on the default
 * EventBus and closes. Cancel only dismisses, and back presses and outside touches are ignored.
 */
package com.bridenia.shmodulecuohe.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bridenia.shmodulecuohe.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.NicknameEvent;

public class NicknameDialog extends Dialog {

    /** Dialog type for editing the user's nickname. */
    private static final int TYPE_NICKNAME = 1;

    /**
     * Set by showUserDialog and read by the confirm handler, so a dialog opened through plain
     * show() keeps it at 0 and confirm does nothing.
     */
    private int type;

    private String nickname;

    private TextView titleText;

    private EditText nicknameInput;

    public NicknameDialog(@NonNull Context context) {
        // Delegates with the R.style.LOAN_trans_dialog theme.
        this(context, R.style.LOAN_trans_dialog);
    }

    public NicknameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context) {
        // The content view must be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.loan_dialog_nickname);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Together with CENTER gravity and MATCH_PARENT width, this places the dialog in the
        // vertical middle across the full window width.
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);
        // With both flags off, only the confirm and cancel buttons close the dialog.
        setCancelable(false);

        nicknameInput = findViewById(R.id.loan_user_nickname);
        titleText = findViewById(R.id.loan_user_title);

        findViewById(R.id.loan_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_NICKNAME) {
                    // The first check catches empty text and the second catches whitespace-only
                    // text; for example "  " trims to "" and is rejected.
                    if (TextUtils.isEmpty(nicknameInput.getText()) || TextUtils.isEmpty(nicknameInput.getText().toString().trim())) {
                        Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    EventBus.getDefault().post(new NicknameEvent(type, nicknameInput.getText().toString().trim()));
                    dismiss();
                }
            }
        });

        findViewById(R.id.loan_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void showUserDialog(int type, String nickname){
        this.type = type;
        this.nickname = nickname;

        // Only TYPE_NICKNAME fills the views; any other type still shows the dialog with the
        // layout's own title and input state.
        if (type == TYPE_NICKNAME) {
            titleText.setText("请输入新昵称");
            nicknameInput.setText(nickname);
            nicknameInput.setVisibility(View.VISIBLE);
        }

        show();
    }
}
