/*
 * Lists five rows of an artist's goods, each with a left and a right half. Tapping either half or
 * its image opens GoodDetailActivity with type 3. Row 4 hides siMinkaveDetailRight and
 * rlMinkaveLeft while the rest of the row stays shown.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.model.MinkaveDetailModel;

import java.util.List;

/**
 * 首页 名家 详情的adapter
 */
public class MinkaveDetailAdapter extends CommonAdapter<MinkaveDetailModel> {

	public MinkaveDetailAdapter(Context mContext, List<MinkaveDetailModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public void convert(ViewHolder helper, MinkaveDetailModel item, int position) {
		// Both branches set visibility explicitly, so a row's state follows its position alone.
		if (position == 4) {
			helper.getView(R.id.siMinkaveDetailRight).setVisibility(View.GONE);
			helper.getView(R.id.rlMinkaveLeft).setVisibility(View.GONE);
		} else {
			helper.getView(R.id.siMinkaveDetailRight).setVisibility(View.VISIBLE);
			helper.getView(R.id.rlMinkaveLeft).setVisibility(View.VISIBLE);
		}
		
		// Going by the code, siMinkaveDetailRight is paired with rlMinkaveLeft, and both lead to
		// toLeft.
		helper.setOnClickListener(R.id.siMinkaveDetailRight, new View.OnClickListener() {	// 左图片
			@Override
			public void onClick(View v) {
				toLeft();
			}
		});
		
		helper.setOnClickListener(R.id.rlMinkaveLeft, new View.OnClickListener() {	// 左半边
			@Override
			public void onClick(View v) {
				toLeft();
			}
		});
		
		helper.setOnClickListener(R.id.rlMinkaveRight, new View.OnClickListener() {	// 右半边
			@Override
			public void onClick(View v) {
				toRight();
			}
		});
		
		// siMinkaveDetailLeft is paired with rlMinkaveRight, and both lead to toRight.
		helper.setOnClickListener(R.id.siMinkaveDetailLeft, new View.OnClickListener() {	// 右图片
			@Override
			public void onClick(View v) {
				toRight();
			}
		});
	}
	
	/**
	 * toLeft and toRight both send type 3, the same code IndexRecommendAdapter sends for its row
	 * 1, so either half sets up the detail screen identically.
	 */
	private void toLeft() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 3);
		CommonUtils.toIntent(mContext, GoodDetailActivity.class, bundle, -1);
	}
	
	private void toRight() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 3);
		CommonUtils.toIntent(mContext, GoodDetailActivity.class, bundle, -1);
	}
}
