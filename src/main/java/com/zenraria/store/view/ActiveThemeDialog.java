/*
 * Modal dialog that shows one theme, picked at random from a list, with its image and name. The
 * view references are built once in the constructor and reused on each showTheme call. The picked
 * theme is kept in a field so the next button can open it through StoreHelper.
 */
package com.zenraria.store.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import unnamed.ResourceUtils;

public class ActiveThemeDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private ImageView imageView;
    private TextView titleView;
    private ThemeBean theme;

    public ActiveThemeDialog(Activity activity) {
        this.activity = activity;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_active, null);
        imageView = (ImageView) view.findViewById(R.id.dialog_active_iv);
        titleView = (TextView) view.findViewById(R.id.dialog_active_title);

        view.findViewById(R.id.dialog_active_next).setOnClickListener(this);
        view.findViewById(R.id.dialog_active_close).setOnClickListener(this);
        dialog.setContentView(view);
        // Clears the window's decor background so only the inflated layout is visible.
        dialog.getWindow().getDecorView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    public void showTheme(List<ThemeBean> temeList) {
        // Null or empty lists return early, leaving the dialog hidden and the previous theme
        // untouched.
        if (temeList == null || temeList.size() == 0) return;
        // Math.random() is in [0, 1), so the index stays below size; with 3 themes, 0.7 gives 2.1,
        // which truncates to 2.
        int index = (int) (Math.random() * temeList.size());
        theme = temeList.get(index);
        ImageLoader.getInstance().loadImage(imageView, theme.image);
        titleView.setText(theme.name);
        showDialog();
    }


    private void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_active_next) {
            StoreHelper.openTheme(activity, theme);
            dialog.dismiss();
        }
        if (v.getId() == R.id.dialog_active_close) {
            dialog.dismiss();
        }
    }
}
