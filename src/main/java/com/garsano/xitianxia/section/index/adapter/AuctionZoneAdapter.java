/*
 * Fills a fixed grid of six auction-zone tiles. Each position gets a hard-coded title and
 * drawable, and tapping a tile opens SectionActivity. The click handler reads the title back from
 * the tile's own TextView rather than from the model, so the name it passes on is whatever convert
 * wrote for that position.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.index.auction.SectionActivity;
import com.garsano.xitianxia.section.index.model.AuctionZoneModel;

import java.util.List;

/**
 * 首页 拍卖专场 的 adapter
 */
public class AuctionZoneAdapter extends CommonAdapter<AuctionZoneModel> {

	public AuctionZoneAdapter(Context mContext, List<AuctionZoneModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Six rows regardless of how many models mDatas holds; positions 0 to 5 each have a case
		// in convert.
		return 6;
	}

	@Override
	public void convert(ViewHolder helper, AuctionZoneModel item, final int position) {
		// Final copy so the anonymous listener can reach this row's views when it is clicked.
		final ViewHolder holder = helper;
		helper.setOnClickListener(R.id.linAuction, new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				// Read at click time, after the switch below has set the text. For example,
				// tapping position 2 sends position 2 with the third tile's label.
				bundle.putString("name", ((TextView)holder.getView(R.id.tvAuctionTxt)).getText().toString());
				CommonUtils.toIntent(mContext, SectionActivity.class, bundle, -1);
			}
		});
		
		switch (position) {
		case 0:
			helper.setText(R.id.tvAuctionTxt, "珠艺专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_zhuyizhuanchang);
			break;
		case 1:
			helper.setText(R.id.tvAuctionTxt, "玉石专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_yushiyishu);
			break;
		case 2:
			helper.setText(R.id.tvAuctionTxt, "木艺专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_muyizhuanchang);
			break;
		case 3:
			helper.setText(R.id.tvAuctionTxt, "书画专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_shuhuazhuanchang);
			break;
		case 4:
			helper.setText(R.id.tvAuctionTxt, "古玩专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_guwanzhuanchang);
			break;
		case 5:
			helper.setText(R.id.tvAuctionTxt, "瓷器专场" );
			helper.setImageResource(R.id.ivAuctionImg, R.drawable.ic_ciqizhuanchang);
			break;
		// Unreachable while getCount returns 6; positions past 5 would get no title or image from
		// this method.
		default:
			break;
		}
	}
}
