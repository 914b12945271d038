/*
 * Maps the radio buttons of the inflated layout to list positions through OPTION_IDS. The
 * constructor wires the group to this window, and onCheckedChanged turns the checked ID into a
 * position and closes the window. clearChecked unhooks the window while clearing, so neither the
 * callback nor the close runs.
 */
package com.zenraria.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.zenraria.store.R;

/**
 * Drop-down of the three sort options behind FliterView's first option. A pick reports its
 * position (0 to 2) to the listener and closes the window.
 */
public class SortPopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    /**
     * The array index is the reported position, e.g. popup_sort_rb_2 reports 1; reordering the
     * array changes what each button sends.
     */
    private static final int[] OPTION_IDS = {R.id.popup_sort_rb_1, R.id.popup_sort_rb_2, R.id.popup_sort_rb_3};
    private RadioGroup radioGroup;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SortPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        setFocusable(true);
        // Inflated with a null parent, so the layout root's own size params are ignored and the
        // width and height set above apply.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        radioGroup = contentView.findViewById(R.id.popup_sort_rg);
        radioGroup.setOnCheckedChangeListener(this);
        setContentView(contentView);
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    /**
     * Clears the pick without telling the listener, for when another FliterView option is chosen.
     */
    public void clearChecked() {
        // Without this, clearCheck would reach onCheckedChanged, report nothing and still dismiss
        // the window.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An ID not in the array, such as -1 after a clear, reports nothing but still reaches
        // dismiss.
        for (int i = 0; i < OPTION_IDS.length; i++) {
            // With no listener set, the pick is dropped but the window still closes.
            if (OPTION_IDS[i] == checkedId && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(i);
            }
        }
        dismiss();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position);
    }
}
