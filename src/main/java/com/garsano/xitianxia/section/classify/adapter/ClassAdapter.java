/*
 * Binds eight fixed category rows, each with a banner image picked by position and an inner grid
 * of subcategory names backed by ClassNameAdapter. Tapping any subcategory opens
 * SecondClassifyActiviy with a "name" extra, which that screen shows as its title. Tapping the
 * repeat-name view slides the row's rl section upward and hides it. convert records each row's
 * view on the first bind of its position, so getViewByPosition can return it later.
 */
package com.garsano.xitianxia.section.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.classify.SecondClassifyActiviy;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面的适配器
 */
public class ClassAdapter extends CommonAdapter<String> {
	/**
	 * Reassigned on every convert call, so it holds the inner adapter of the row bound last.
	 */
	ClassNameAdapter classNameAdapter;
	/**
	 * Row views indexed by position, filled only by convert.
	 */
	List<View> views = new ArrayList<View>();
	public ClassAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Eight rows whatever the size of the data list, one for each banner case in convert.
		return 8;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
		// Stores a view only when the position is past the end of the list; later binds of the
		// same position keep the view stored first.
		if (views.size() <= position) {
			views.add(position,helper.getConvertView());
		}
		// A fresh inner adapter with an empty list is set on every bind; its row count comes from
		// its own getCount, not from this list.
		classNameAdapter = new ClassNameAdapter(mContext, new ArrayList<String>(), R.layout.view_textview_item);
		((GridView) helper.getView(R.id.gv)).setAdapter(classNameAdapter);
		switch (position) {
		case 0:
			helper.setImageResource(R.id.iv, R.drawable.bg_yizhuyiyi);
			break;
		case 1:
			helper.setImageResource(R.id.iv, R.drawable.bg_yushiyishu);
			break;
		case 2:
			helper.setImageResource(R.id.iv, R.drawable.bg_qiaomulianggong);
			break;
		case 3:
			helper.setImageResource(R.id.iv, R.drawable.bg_shufayishu);
			break;
		case 4:
			helper.setImageResource(R.id.iv, R.drawable.bg_guwanzaxiang);
			break;
		case 5:
			helper.setImageResource(R.id.iv, R.drawable.bg_chaxiangciqi);
			break;
		case 6:
			helper.setImageResource(R.id.iv, R.drawable.bg_xiyangyishu);
			break;
		case 7:
			helper.setImageResource(R.id.iv, R.drawable.bg_huangjinzhubao);
			break;
		default:
			break;
		}
		((GridView) helper.getView(R.id.gv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, SecondClassifyActiviy.class);
				intent.putExtra("name","二级类目");
				mContext.startActivity(intent);
			}
		});
		helper.setOnClickListener(R.id.tv_repeat_name, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves the view from its place up by its own full height (y delta of -1.0
				// relative to itself), with no x movement.
				TranslateAnimation mHiddenAction = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
				mHiddenAction.setDuration(500);
				helper.getView(R.id.rl).startAnimation(mHiddenAction);
				helper.getView(R.id.rl).setVisibility(View.GONE);
			}
		});

	}
	public View getViewByPosition(int position){
		// List.get throws IndexOutOfBoundsException for a position that convert has not yet
		// stored.
		return views.get(position);
	}

}
