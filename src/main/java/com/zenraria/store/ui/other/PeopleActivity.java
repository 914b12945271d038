package com.zenraria.store.ui.other;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;

import com.zenraria.store.R;

import unnamed.ResourceUtils;

public class PeopleActivity extends FragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate so the toolbar already exists. It uses the same #8FAAFF
        // blue that FindFragment gives the status bar.
        toolbar.setTitleTextColor(ResourceUtils.getColor(R.color.font_white));
        toolbar.setNavigationIcon(R.drawable.icon_back_white);
        toolbar.setBackgroundColor(Color.parseColor("#8FAAFF"));

        // Zero elevation removes the shadow between the toolbar and the blue content. ViewCompat
        // skips it below API 21, where View has no elevation.
        ViewCompat.setElevation(toolbar, 0);
    }
}
