/*
 * A full-width bottom popup with two text buttons: the first shares and dismisses, the second only
 * dismisses. Sharing turns each file from setFiles into a content URI from the app's FileProvider
 * and sends them, with the text from setDesc, in one multiple-send intent through the system
 * chooser. Files and text are read only on the tap, so they can be set after the popup is built.
 */
package com.zenraria.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenraria.common.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet that shares the given image files and text through the system's share chooser.
 */
public class SharePopupWindow extends PopupWindow {
    private final Activity activity;
    /**
     * Starts empty, so sharing without setFiles sends an intent with no images.
     */
    private List<File> files = new ArrayList<>();
    private String desc;

    public SharePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(button("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                dismiss();
            }
        }));
        layout.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the popup, which on older Android versions needs a background
        // drawable; focusable lets the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        // 14 dp above and below gives each button a tap height well beyond its text.
        view.setPadding(0, DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14));
        view.setOnClickListener(listener);
        return view;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void share() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority is the package name plus ".fileprovider", so a provider with that
            // authority must be declared and must cover each file's directory, or getUriForFile
            // throws.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, desc);
        // Gives the receiving app read access to the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
