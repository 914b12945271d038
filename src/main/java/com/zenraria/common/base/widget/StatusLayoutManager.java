package com.zenraria.common.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.utils.LogUtils;

/**
 * 状态控制器，显示加载中
 */
public class StatusLayoutManager extends PopupWindow {
	private Context context;
	private View loadingView;
	private ViewGroup parent;
	// Counted so that a delayed dismiss skips a show asked for after it, and a delayed show skips
	// an onDestory that came after it.
	private int shows;
	private int destroys;

	/**
	 * container is both the popup's anchor and the queue for the delayed show and dismiss. Its
	 * context is read at once, so it must be non-null.
	 */
	public StatusLayoutManager(ViewGroup container) {
		context = container.getContext();
		parent = container;
		initView();
	}

	private void initView() {
		loadingView = LinearLayout.inflate(context, R.layout.view_loading, null);
		setContentView(loadingView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showLoading() {
		showLoading("");
	}

	public void showLoading(String info) {
		TextView progressInfo = loadingView.findViewById(R.id.progress_info);
		if (TextUtils.isEmpty(info)) {
			progressInfo.setVisibility(View.GONE);
		} else {
			progressInfo.setVisibility(View.VISIBLE);
			progressInfo.setText(info);
		}

		// Show waits 100 ms and dismiss waits 200 ms on the same queue, so a dismiss called right
		// after this still runs after the show.
		shows++;
		final int destroysBefore = destroys;
		parent.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (parent == null || destroys != destroysBefore) return;

				try {
					showAtLocation(parent, Gravity.CENTER, 0, 0);
				} catch (Exception e) {
					LogUtils.e(e);
				}
			}
		},100);
	}

	@Override public void dismiss() {
		final int showsBefore = shows;
		parent.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (parent == null || shows != showsBefore) {
					return;
				}

				if (isShowing()) {
					// If an exception occurs, the popup simply stays up.
					try {
						StatusLayoutManager.super.dismiss();
					} catch (Exception e) {
						LogUtils.e(e);
					}
				}
			}
		},200);
	}

	/**
	 * Dismisses at once, without the 200 ms delay used by dismiss(), and drops the shows still
	 * waiting.
	 */
	public void onDestory(){
		destroys++;
		super.dismiss();
	}
}
