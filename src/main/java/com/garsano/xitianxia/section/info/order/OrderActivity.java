/*
 * Shows a paged, pull-to-refresh list of orders filtered by a type code read from the launching
 * intent. The code picks the title and is passed to OrderAdapter, which renders rows from mList.
 * Pulling down resets page to 1 and pulling up advances it. Both paths end in getNetData, which
 * calls onRefreshComplete on the list.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.OrderAdapter;
import com.garsano.xitianxia.section.info.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class OrderActivity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView ptrlv;
    private List<OrderModel> mList;
    private ImageButton back;
    private TextView tvTitle;

    //适配器
    private OrderAdapter adapter;

    //分页
    private int page = 1, pageSize = 10;

    //类型
    private int type = 0;
    /**
     * Extra key that callers use to pass the type code when starting this activity.
     */
    public static final String TYPE="type";

    /**
     * 绑定控件
     */
    private void bindViews() {
          tvTitle = (TextView) findViewById(R.id.tvTitle);
          ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
          back = (ImageButton) findViewById(R.id.back);
          back.setOnClickListener(this);
        ptrlv.setOnRefreshListener(this);
        // BOTH enables pulling from the top and from the bottom, which call onPullDownToRefresh
        // and onPullUpToRefresh respectively.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allorder_layout);
        bindViews();
        initData();
    }

    private void initData() {
        // A missing extra yields 0, the all-orders title; a value outside 0 to 5 matches no case
        // and leaves the title as the layout set it.
        type = getIntent().getIntExtra(TYPE,0);
        switch (type){
            case 0:
                tvTitle.setText(R.string.all_order);
                break;
            case 1:
                tvTitle.setText(R.string.wait_pay);
                break;
            case 2:
                tvTitle.setText(R.string.wait_delivery);
                break;
            case 3:
                tvTitle.setText(R.string.wait_receive);
                break;
            case 4:
                tvTitle.setText(R.string.wait_comment);
                break;
            case 5:
                tvTitle.setText(R.string.return_money_or_after);
                break;
        }

        mList = new ArrayList<OrderModel>();
        // The type code is also handed to the adapter, along with the row layout.
        adapter = new OrderAdapter(this, mList, R.layout.view_order_item,type);
        ptrlv.setAdapter(adapter);
        getNetData();
    }

    /**
     * 结束刷新
     */
    private void getNetData() {
        // Hides the refresh indicator after each pull; without this call the list would stay in
        // its refreshing state.
        ptrlv.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page numbering starts at 1 with 10 items per page; for example, two pull-ups from the
        // start give page 3, and a pull-down returns it to 1.
        page = 1;
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getNetData();
    }
}
