/*
 * Backs a six-row list of store sections, each row holding a NoScrollGridView. Row 0 is a category
 * grid with a heading, rows 1 and 2 are three-column image grids with a heading, and rows 3 to 5
 * are three-column goods grids. getView inflates a layout and tags it with a ViewHolder only when
 * no recycled view is given. It then binds a fresh nested adapter by type.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollGridView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.ArrayList;

public class StoreDetailStyle3Adapter extends BaseAdapter{

	/**
	 * Returned by getViewTypeCount, it must cover every value getItemViewType returns, which here
	 * are 0 to 2.
	 */
	private static final int TYPE_MAX_COUNT = 3;
	private static final int TYPE_ITEM1 = 0;
	private static final int TYPE_ITEM2 = 1;
	private static final int TYPE_ITEM3 = 2;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public StoreDetailStyle3Adapter(Context context) {	
		mContext = context;
		// Gives the same inflater as LayoutInflater.from, which the TYPE_ITEM1 branch uses
		// instead.
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Maps the six rows as follows: 0 to TYPE_ITEM1, 1 and 2 to TYPE_ITEM2, 3 to 5 to
		// TYPE_ITEM3; for example, position 4 returns 2.
		if (position == 0) {
			return TYPE_ITEM1;
		}else if (position == 1||position == 2) {
			return TYPE_ITEM2;
		}else {
			return TYPE_ITEM3;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final int type = getItemViewType(position);
		ViewHolder  hodler;
		// The list only recycles a view into a row of the same type, so a non-null convertView
		// already holds a holder filled for this type.
		if(convertView == null) {
			
			hodler = new ViewHolder();
			
			switch(type) {
				
				case TYPE_ITEM1:					
					convertView = LayoutInflater.from(mContext).inflate(R.layout.view_store_style3_item1, null);
					hodler.nsgv = (NoScrollGridView) convertView.findViewById(R.id.nsgv);
					hodler.view_store_style3_item_name = (TextView) convertView.findViewById(R.id.view_store_style3_item_name);
					break;
				case TYPE_ITEM2:
					convertView = mInflater.inflate(R.layout.view_store_style3_item1, null);
					hodler.nsgv = (NoScrollGridView) convertView.findViewById(R.id.nsgv);
					hodler.view_store_style3_item_name = (TextView) convertView.findViewById(R.id.view_store_style3_item_name);
					break;
				case TYPE_ITEM3:
					// This layout has no name view, so the holder's name field stays null for this
					// type and the bind step must not touch it.
					convertView = mInflater.inflate(R.layout.view_store_style3_item3, null);
					hodler.nsgv = (NoScrollGridView) convertView.findViewById(R.id.nsgv);
					break;
				}
			
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHolder) convertView.getTag();
		}
		
		// Runs on every call, new or recycled, creating a new nested adapter each time and storing
		// it in the matching field.
		switch(type) {
			
			case TYPE_ITEM1:					
				item1Adapter = new StoreStyle3Item1GridAdapter(mContext, new ArrayList<String>(), R.layout.view_store_style3_child_item1);
				hodler.nsgv.setAdapter(item1Adapter);
				
				hodler.view_store_style3_item_name.setText("-产品分类-");
				break;
			case TYPE_ITEM2:
				item2Adapter = new SquareViewAdapter(mContext, new ArrayList<String>(), R.layout.view_square_imageview);
				hodler.nsgv.setNumColumns(3);
				// GridView spacing values are in pixels.
				hodler.nsgv.setHorizontalSpacing(5);
				hodler.nsgv.setVerticalSpacing(5);
				hodler.nsgv.setAdapter(item2Adapter);
				
				hodler.view_store_style3_item_name.setText("-新品专区-");
				break;
			case TYPE_ITEM3:
				item3Adapter = new StoreStyle3Item3GridAdapter(mContext, new ArrayList<GoodModel>(), R.layout.view_store_style2_child_item);
				hodler.nsgv.setNumColumns(3);
				hodler.nsgv.setHorizontalSpacing(5);
				hodler.nsgv.setVerticalSpacing(5);
				hodler.nsgv.setAdapter(item3Adapter);
				break;
			}
		
		hodler.nsgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Each holds only the adapter from the most recent getView of its type.
	 */
	private StoreStyle3Item1GridAdapter item1Adapter;
	private SquareViewAdapter item2Adapter;
	private StoreStyle3Item3GridAdapter item3Adapter;
	
	private class ViewHolder {
		NoScrollGridView nsgv;
		TextView view_store_style3_item_name;
	}

}
