/*
 * Shows a two-column pull-to-refresh grid of brand cells, backed by BrandListAdapter over a list
 * that starts empty. onCreateView builds the view once, then binds the widgets, creates the
 * adapter and calls getNetData, which only ends the refresh indicator. Pulling down or up adjusts
 * page and calls getNetData again.
 */
package com.garsano.xitianxia.section.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.CommonHeadView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.section.brand.adapter.BrandListAdapter;
import com.garsano.xitianxia.section.brand.model.BrandListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 *
 */
public class BrandFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    /**
     * Page counter: a pull-down sets it to 1 and each pull-up adds one, so two pull-ups after a
     * reset give 3.
     */
    private int page = 1;
    private int pageSize = 10;
    CycleViewPager cycleViewPager;
    private BrandListAdapter adapter;
    private List<BrandListModel> mList;
    private View view;

    private TextView tvTitle;
    private PullToRefreshGridView ptrlv;

    private CommonHeadView mHeadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is kept in view, so a later onCreateView returns it unchanged, and
        // binding, adapter setup and the first load run only once per fragment instance.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_brand,
                    container, false);
            // Order matters: initData sets the adapter on ptrlv, which bindView must have looked
            // up first.
            bindView();
            initData();
            getNetData();
        }
        return view;
    }

    private void bindView() {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ptrlv = (PullToRefreshGridView) view.findViewById(R.id.ptrlv);
        // Grid cells are laid out two per row, with 5-pixel gaps in both directions.
        ptrlv.getRefreshableView().setNumColumns(2);

        ptrlv.getRefreshableView().setVerticalSpacing(5);
        ptrlv.getRefreshableView().setHorizontalSpacing(5);
        ptrlv.setOnRefreshListener(this);

        ptrlv.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, so both refresh callbacks below can fire.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initData() {
        mList = new ArrayList<BrandListModel>();
        adapter = new BrandListAdapter(getActivity(), mList, R.layout.view_brand_item);
        mHeadView=new CommonHeadView(getActivity());
        mHeadView.initData();
        ptrlv.setAdapter(adapter);
    }

    private void getNetData() {
        // Ends the refreshing state at once; it runs on first creation and after each pull.
        ptrlv.onRefreshComplete();

    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        page = 1;
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        page++;
        getNetData();
    }

    @Override
    public void initView() {
        AppLog.redLog("brand", "--------brand--------");
    }
}
