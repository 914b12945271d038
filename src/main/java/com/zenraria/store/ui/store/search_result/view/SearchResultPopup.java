/*
 * Shows a popup with search results for the text on the clipboard. Nothing is searched until
 * onResume is called. It reads the first clipboard item and, unless the text is empty or equal to
 * the last keyword saved under "store_sp_a", clears the list and asks the presenter for results.
 * searchSuccess saves the keyword and fills the single-column list, and only when the first
 * result's title equals the clipboard text does it dim the activity and show the popup at the
 * bottom of the anchor view; dismissing it restores full opacity.
 */
package com.zenraria.store.ui.store.search_result.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.search_result.presenter.SearchResultPresenter;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.GoodsAdapter;
import unnamed.ResourceUtils;
import unnamed.SearchGoodsContract;
import unnamed.SpUtils;

public class SearchResultPopup extends PopupWindow implements View.OnClickListener, SearchGoodsContract.SearchGoodsView {

    private RecyclerView recyclerView;
    private View topView;
    private View popupView;
    private Activity activity;
    private View anchorView;
    private SearchGoodsContract.SearchGoodsPresenter presenter;
    private GoodsAdapter adapter;
    private int scrollDistance = 0;
    /**
     * These cursors and the order never change here, so every search asks for the first page with
     * order 0, and searchSuccess ignores the cursors it is given.
     */
    private long minId = 1;
    private long tbPage = 1;
    private int orderType = 0;
    /**
     * When the clipboard is empty or holds no text, the previous keyword stays and is checked
     * against the saved one as usual.
     */
    private String keyword;

    public SearchResultPopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        // The order of these calls matters: initConfig creates the adapter that initView attaches,
        // and initListeners uses the views that initView finds.
        initConfig();
        initView();
        initListeners();
    }

    public void onResume() {
        searchFromClipboard();
    }

    protected void initConfig() {
        // Example: on a screen 1920 px tall the popup is (int) 1186.56 = 1186 px high.
        setHeight((int) (DensityUtils.screenHeight * 0.618));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shap_rect_top_10dp_white));
        presenter = new SearchResultPresenter(this);
        adapter = new GoodsAdapter(null);
        adapter.setSpanMode(1);
        adapter.setShowShop(true);
    }


    protected void initView() {
        popupView = LayoutInflater.from(activity).inflate(R.layout.popup_search, null);
        topView = popupView.findViewById(R.id.tvTop);
        recyclerView = popupView.findViewById(R.id.recyclerView);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setAnimationStyle(R.style.pop_animation);
        // Being focusable and outside-touchable lets a touch outside close the popup, which then
        // runs the dismiss listener.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(popupView);

        // The content's root view is made transparent so the rounded background drawable set in
        // initConfig is what shows.
        getContentView().getRootView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    protected void initListeners() {
        popupView.findViewById(R.id.tvTop).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                if (scrollDistance > DensityUtils.screenWidth * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) SearchResultPopup.this.adapter.getItem(position);
                StoreHelper.openGoodDetail(activity, item, null, item.getItemid());

            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that searchSuccess applies before showing the popup.
                DensityUtils.setAlpha(activity, 1f);
            }
        });
    }

    protected void searchFromClipboard() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        if (data != null) {
            // Only the first clip item is read; other items are ignored.
            ClipData.Item item = data.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {
                keyword = text.toString();
            }
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Skip text that has already been searched
        String tKeyword = SpUtils.getString("store_sp_a", "");
        // The match must be exact, so text that differs only in case or whitespace is searched
        // again.
        if (keyword.equals(tKeyword)) {
            return;
        }
        // The backing list is cleared directly, so the adapter must be notified explicitly;
        // scrollDistance is reset along with it.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        scrollDistance = 0;
        presenter.search(keyword, minId, tbPage, orderType);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvTop) {
            scrollDistance = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void searchSuccess(List<GoodsBean> recommendGoodsEntities, long minId, long tbPage) {
        // The keyword is saved before the title check, so text that fails the check is still
        // skipped on later onResume calls.
        SpUtils.setString("store_sp_a", keyword);
        // The list is always replaced, never appended, because this popup has no load-more.
        adapter.setNewData(recommendGoodsEntities);
        // Show only when the first result's title matches the clipboard text
        if (!adapter.getData().isEmpty() && recommendGoodsEntities.get(0).getItemtitle().equals(keyword)) {
            // Example: clipboard text that equals the first result's item title opens the popup;
            // any other text stores the keyword and shows nothing.
            DensityUtils.setAlpha(activity, 0.5f);
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void searchError(int code) {

    }
}
