/*
 * Search screen. Tapping a suggested keyword copies it into the text field, a dropdown switches
 * between goods and stores, and the search button sends the field's text under the key keyWord to
 * SearchGoodActivity or StoreListActivity. isGood holds the chosen target and starts as goods. The
 * dropdown is a PopupWindow created on demand and kept in popupWindow. It is set back to null when
 * a touch on its content or the back key closes it, so the next tap on the selector builds a fresh
 * one.
 */
package com.garsano.xitianxia.section.index;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.FlowLayout;
import com.garsano.xitianxia.section.classify.SearchGoodActivity;
import com.garsano.xitianxia.section.store.StoreListActivity;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivityNoSwipe implements View.OnClickListener {
    private ImageButton back;
    private ImageButton ibSearch;
    private EditText etSearch;
    private TextView tvSelect;
    private PopupWindow popupWindow;
    private FlowLayout fl;
    /**
     * true sends searches to the goods results screen and false to the store list; only the two
     * dropdown items change it.
     */
    private boolean isGood = true;

    private void bindViews() {
        back = (ImageButton) findViewById(R.id.back);
        tvSelect = (TextView) findViewById(R.id.tvSelect);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ibSearch = (ImageButton) findViewById(R.id.ibSearch);
        fl = (FlowLayout) findViewById(R.id.fl);
        back.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        tvSelect.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        bindViews();

        initData();
    }

    private void initData() {
        // Clears the flow layout first so the keyword chips are not added twice if this runs
        // again.
        fl.removeAllViews();
        String keywords[] = new String[]{"大打比较高吧", "那可就都好接口", "但看到哪", "别打击恐怖", "的哈哈大肯德基还加"};
        for (int i = 0; i < keywords.length; i++) {
            // Inflated with fl as parent for its layout params but not attached, then added
            // explicitly. Each chip copies its own text into the search field when tapped.
            final TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.view_keyword, fl, false);
            tv.setText(keywords[i]);
            fl.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(tv.getText().toString());
                }
            });
        }
        getNetData();
    }

    private void getNetData() {

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvSelect:
                getPopupWindow();
                getWindowManager();
                // Shows the popup 10 pixels right of and 5 pixels below the selector. When a popup
                // already existed, getPopupWindow has dismissed it and that same popup is shown
                // again here.
                popupWindow.showAsDropDown(tvSelect, 10, 5);
                break;
            case R.id.ibSearch:
                Bundle bundle = new Bundle();
                // The field's text is put in the bundle as is, including when it is empty.
                bundle.putString("keyWord", etSearch.getText().toString());
                if (isGood) {
                    CommonUtils.toIntent(this, SearchGoodActivity.class, bundle, -1);
                } else {

                    CommonUtils.toIntent(this, StoreListActivity.class, bundle, -1);
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 初始化弹出框
     */
    protected void initPopuptWindow() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.pop_select, null, false);
        // Focusable popup sized to its content, so it takes key events while shown.
        popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        initPopView(popupWindow_view);
        // A touch on the popup content dismisses it and clears the field, so the selector builds a
        // new popup on its next tap.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // Making the content focusable in touch mode lets it receive the back key through the
        // listener below.
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);
        //键盘监听
        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * 初始化弹出列表内部的监听,可以判断点击了那一项
     */
    private void initPopView(View view) {
        // Each item sets isGood, copies its label to the selector and dismisses the popup without
        // clearing the field. The same popup object is then reused on the next tap.
        final TextView tvGood = (TextView) view.findViewById(R.id.tvGood);
        final TextView tvStore = (TextView) view.findViewById(R.id.tvStore);
        tvGood.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isGood = true;
                tvSelect.setText(tvGood.getText().toString());
                popupWindow.dismiss();
            }
        });
        tvStore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isGood = false;
                tvSelect.setText(tvStore.getText().toString());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * With no popup it builds one; with an existing popup it only dismisses it.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }
}
