/*
 * Builds the home-page recommendation sections as five rows. Rows 0 to 3 show a titled banner
 * image above a three-column goods grid, and row 4 shows a plain title above a two-column grid.
 * Each row gets its own IndexRecommendGridAdapter. Both the banner click and the grid-item click
 * route by the row position: the banner opens a section-specific activity, and a grid cell opens
 * GoodDetailActivity with a type code derived from that position.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollGridView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.auction.AuctionZoneActivity;
import com.garsano.xitianxia.section.index.minkave.MinkaveActivity;
import com.garsano.xitianxia.section.index.model.IndexModel;
import com.garsano.xitianxia.section.index.pickstreet.PickStreetActivity;
import com.garsano.xitianxia.section.index.special.SpecialSellActivity;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 推荐商品 的 adapter
 */
public class IndexRecommendAdapter extends CommonAdapter<IndexModel> {

	public IndexRecommendAdapter(Context mContext, List<IndexModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}
	
	/**
	 * Reassigned on every convert call, so it refers only to the grid adapter of the row bound
	 * most recently; each row's grid keeps the instance passed to its own setAdapter.
	 */
	IndexRecommendGridAdapter adapter;
	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public void convert(ViewHolder helper, IndexModel item, final int position) {
		// A new adapter with an empty list; IndexRecommendGridAdapter reports three cells through
		// its own getCount.
		adapter = new IndexRecommendGridAdapter(mContext, new ArrayList<GoodModel>(), R.layout.view_store_good_item);
		
		// Rows 0 to 3 are the four themed sections with a banner; any other position takes the
		// generic branch.
		if(position <= 3){
			// Visibility is set explicitly in both branches, so the banner's state depends only on
			// position.
			helper.setVisible(R.id.ivRecommend, View.VISIBLE);
			
			if(position == 0){
				helper.setText(R.id.tvRecommendName, "-特卖推荐-");
				helper.setImageResource(R.id.ivRecommend, R.drawable.ic_temai);
			}else if(position == 1){
				helper.setText(R.id.tvRecommendName, "-名家推荐-");
				helper.setImageResource(R.id.ivRecommend, R.drawable.ic_mingjia);
			}else if(position == 2){
				helper.setText(R.id.tvRecommendName, "-捡漏推荐-");
				helper.setImageResource(R.id.ivRecommend, R.drawable.ic_jianlou);
			}else if(position == 3){
				helper.setText(R.id.tvRecommendName, "-拍卖推荐-");
				helper.setImageResource(R.id.ivRecommend, R.drawable.ic_paimai);
			}
			
			((NoScrollGridView)helper.getView(R.id.nsgv)).setNumColumns(3);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setVerticalSpacing(5);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setHorizontalSpacing(5);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setAdapter(adapter);
			
		}else{
			// With the banner GONE, the click listener set below has nothing visible to tap on
			// this row, and its body has no case for position 4 anyway.
			helper.setVisible(R.id.ivRecommend, View.GONE);
			helper.setText(R.id.tvRecommendName, "-商品推荐-");
			((NoScrollGridView)helper.getView(R.id.nsgv)).setNumColumns(2);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setVerticalSpacing(10);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setHorizontalSpacing(10);
			((NoScrollGridView)helper.getView(R.id.nsgv)).setAdapter(adapter);
		}
		
		// Position picks the target: 0 opens SpecialSellActivity, 1 MinkaveActivity, 2
		// PickStreetActivity and 3 AuctionZoneActivity.
		helper.setOnClickListener(R.id.ivRecommend, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(position == 0){
					CommonUtils.toIntent(mContext, SpecialSellActivity.class, -1);
				}else if(position == 1){
					CommonUtils.toIntent(mContext, MinkaveActivity.class, -1);
				}else if(position == 2){
					CommonUtils.toIntent(mContext, PickStreetActivity.class, -1);
				}else if(position == 3){
					CommonUtils.toIntent(mContext, AuctionZoneActivity.class, -1);
				}
			}
		});
		((NoScrollGridView)helper.getView(R.id.nsgv)).setOnItemClickListener(new OnItemClickImpl(position));
	}
	
	/**
	 * Turns a section row into the type code passed to GoodDetailActivity.
	 */
	private class OnItemClickImpl implements AdapterView.OnItemClickListener {
		private int po;
		
		public OnItemClickImpl(int po) {
			this.po = po;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			// The mapping is not in row order: row 0 gives 2, row 1 gives 3, row 2 gives 1, row 3
			// gives 4, and row 4 or higher gives 0. For example, any cell in row 2 sends type 1.
			if (po == 0) {
				bundle.putInt("type", 2);
			} else if (po == 1) {
				bundle.putInt("type", 3);
			} else if (po == 2) {
				bundle.putInt("type", 1);
			} else if (po == 3 ) {
				bundle.putInt("type", 4);
			} else if (po >= 4) {
				bundle.putInt("type", 0);
			}
			// The cell index is not put into the bundle, so every cell in a row opens the detail
			// screen with the same extras.
			CommonUtils.toIntent(mContext, GoodDetailActivity.class, bundle, -1);
		}
	}
}
