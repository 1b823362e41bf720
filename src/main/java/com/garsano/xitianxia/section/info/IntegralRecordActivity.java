/*
 * Shows the points record screen: a pull-to-refresh list backed by mList through
 * IntegralRecordAdapter, plus a total label. Pulling down resets page to 1 and pulling up advances
 * it, and both paths call getNetData, which initData also calls for the first load. getNetData
 * must end with onRefreshComplete so the list leaves its refreshing state.
 */
package com.garsano.xitianxia.section.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.IntegralRecordAdapter;
import com.garsano.xitianxia.section.info.model.IntegralRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class IntegralRecordActivity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>
{
    private TextView tvNum;
    private PullToRefreshListView ptrlv;
    private ImageButton back;
    private TextView tvTitle;

    private List<IntegralRecordModel> mList;
    private IntegralRecordAdapter adapter;

    /**
     * page is 1-based: pull-down sets it back to 1 and each pull-up adds one, so after two
     * pull-ups it is 3; pageSize stays 10.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_record_layout);
        bindViews();
        initData();
    }

    private void bindViews()
    {
        tvNum = (TextView) findViewById(R.id.tvNum);
        ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        back = (ImageButton) findViewById(R.id.back);

        tvTitle.setText(R.string.integral_record);

        back.setOnClickListener(this);
        ptrlv.setOnRefreshListener(this);
        // BOTH enables pulling from the top and from the bottom, so both OnRefreshListener2
        // callbacks below can fire.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initData()
    {
        mList = new ArrayList<>();
        adapter = new IntegralRecordAdapter(this, mList, R.layout.view_integral_record_item);
        ptrlv.setAdapter(adapter);
        getNetData();
    }

    private void getNetData()
    {
        tvNum.setText("5050");
        // Closes the refresh indicator after every load; without it the list would stay in its
        // refreshing state after a pull.
        ptrlv.onRefreshComplete();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        page = 1;
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        page++;
        getNetData();
    }
}
