/*
 * Lets the user type a search term or pick a past one, then opens SearchResultActivity with it as
 * "keyword". The search field lives in the toolbar and is built in onCreateOptionsMenu, while the
 * history comes from the presenter and is shown through SearchHistoryAdapter. The enter key and
 * the search menu icon send the typed text to presenter.search, while a history tap goes straight
 * to showKeyword. The radio group switches between showing the history and showing the super
 * search image.
 */
package com.zenraria.store.ui.store.search_input.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.search_result.view.SearchResultActivity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.SearchHistoryContract;
import unnamed.SearchHistoryPresenterImpl;

/**
 * 搜索输入界面
 */

public class SearchInputActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener, SearchHistoryContract.SearchHistoryView {

    /**
     * Created in onCreateOptionsMenu rather than initView, so it stays null until the options menu
     * is built. Both onKey and onOptionsItemSelected read it.
     */
    private ClearEditText searchEdit;
    private ImageButton deleteButton;
    private LinearLayout historyLayout;
    private RecyclerView historyList;
    private ImageView superSearchImage;
    private RadioGroup radioGroup;

    private SearchHistoryContract.SearchHistoryPresenter presenter;
    private SearchHistoryAdapter adapter;
    //区分是哪种搜索模式
    //0->普通搜索 1->全网搜索
    private int searchMode = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_search_input;
    }

    @Override
    protected void preInit() {
        presenter = new SearchHistoryPresenterImpl(this);
        // Starts empty: initView binds it to the list and initData fills it, so it must exist
        // before both run.
        adapter = new SearchHistoryAdapter(null);
    }

    @Override
    protected void initView() {
        // Zero elevation removes the toolbar shadow.
        toolbar.setElevation(0);

        showContent();

        deleteButton = (ImageButton) findViewById(R.id.act_search_input_ib_delete);
        historyLayout = (LinearLayout) findViewById(R.id.act_search_input_ll_history);
        historyList = (RecyclerView) findViewById(R.id.act_search_input_rv_history);
        superSearchImage = (ImageView) findViewById(R.id.act_search_input_iv_super_search);
        radioGroup = (RadioGroup) findViewById(R.id.act_search_input_rg);
        // Attaching the adapter also applies the flow layout manager and the spacing that the
        // adapter installs.
        historyList.setAdapter(adapter);

        ImageLoader.getInstance().loadImage(superSearchImage, "https://cdn.example/5/res/2x/bac_super_search.jpg", 0);
    }

    @Override
    protected void initListener() {
        deleteButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter shadows the adapter field, so the field is named in full. The item
                // is cast to String and passed on without going through presenter.search.
                showKeyword((String) SearchInputActivity.this.adapter.getItem(position));
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mode 0 shows the history and hides the image, and mode 1 does the reverse. An
                // unrecognised id leaves the mode as it was.
                if (checkedId == R.id.act_search_input_rb1) {
                    searchMode = 0;
                    superSearchImage.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.act_search_input_rb2) {
                    searchMode = 1;
                    historyLayout.setVisibility(View.GONE);
                    historyList.setVisibility(View.GONE);
                    superSearchImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadHistory();
    }

    private void loadHistory() {
        List<String> list = presenter.getHistory();
        adapter.setNewData(list);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, R.id.menu1, 0, "").setIcon(R.drawable.icon_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Inflated with no parent, so its size comes from the match-width, wrap-height params
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.view_search, null);
        searchEdit = (ClearEditText) view.findViewById(R.id.view_search_et);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbar.addView(view, layoutParams);

        searchEdit.setOnKeyListener(this);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // Returning true lets the menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // The raw field text is sent, including an empty string.
            presenter.search(searchEdit.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_search_input_ib_delete) {
            presenter.clearAll();
            // The adapter is cleared directly rather than reloaded from the presenter.
            adapter.setNewData(null);
        }
    }

    @Override
    public void showKeyword(String keyword) {
        // Both modes open SearchResultActivity with the same extra. searchMode only decides
        // whether anything opens, and any other value opens nothing.
        if (searchMode == 0) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        if (searchMode == 1) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of an enter press starts a search, so one press gives one search
        // rather than two.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            presenter.search(searchEdit.getText().toString());

            // Returning true consumes the enter press so the field does not also handle it.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy harmless, and detach runs before the base
        // class tears the activity down.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }
}
