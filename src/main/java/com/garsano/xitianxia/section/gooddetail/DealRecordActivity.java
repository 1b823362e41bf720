/*
 * Lists deal records in a pull-to-refresh list view. onCreate inflates the layout, bindViews
 * connects the back button and the refresh listener, and initData sets an adapter on an empty list
 * before calling getNetData. A pull-down resets the page to 1 and a pull-up advances it, and both
 * then call getNetData, which ends the refresh animation.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.gooddetail.adapter.DealRecordAdapter;
import com.garsano.xitianxia.section.gooddetail.model.DealRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交记录
 */
public class DealRecordActivity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private ImageButton back;//返回
    private TextView tvTitle;//标题
    private PullToRefreshListView ptrlv;//刷新
    private DealRecordAdapter adapter;
    private List<DealRecordModel> mList;

    /**
     * The page is 1-based: the first pull-up moves it to 2, and any pull-down returns it to 1.
     */
    private int page = 1;//页码
    private int pageSize = 10;//单页长度

    private void bindViews() {
        ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        ptrlv.setOnRefreshListener(this);
        // BOTH enables refreshing from the top and loading from the bottom, matching the two
        // OnRefreshListener2 callbacks.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        tvTitle.setText(R.string.deal_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_record_layout);
        bindViews();
        initData();
    }

    private void initData() {
        mList = new ArrayList<DealRecordModel>();
        adapter = new DealRecordAdapter(this, mList, R.layout.view_deal_record_item);
        ptrlv.setAdapter(adapter);
        getNetData();
    }

    private void getNetData() {
        // onRefreshComplete is what stops the pull indicator; initData also reaches it before any
        // pull starts.
        ptrlv.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // back is the only view given this listener, so every click ends the activity.
        finish();//默认为返回
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getNetData();
    }
}
