/*
 * Collects a return request: a carrier chosen from a fixed spinner list, a waybill number, an
 * explanation and up to nine photos. The photo grid is backed by mSelectPath. Tapping the cell at
 * index mSelectPath.size(), or any cell when the list is empty, opens the multi-image selector,
 * and tapping any other cell opens the image pager. A long press on a photo deletes it after
 * confirmation. Results from both picker screens replace mSelectPath and rebuild the GridAdapter.
 * commit checks the two text fields in order and closes the screen when both are filled.
 */
package com.garsano.xitianxia.section.info.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.imagelook.ui.ImagePagerActivity;
import com.garsano.xitianxia.general.widget.imageselect.MultiImageSelectorActivity;
import com.garsano.xitianxia.section.info.adapter.GridAdapter;

import java.util.ArrayList;

/**
 * 退货
 *
 */
public class ReturnActivity extends BaseActivityNoSwipe implements OnClickListener, OnItemClickListener,OnItemLongClickListener {
	private ImageButton back; // 返回键
	private TextView tvTitle; // 标题
	private LinearLayout linCompany; // 运输公司
	private Spinner spinnerbumen; // 物流公司菜单
	private EditText etReturnLogisticNum; // 运单号
	private EditText etReturnExplain; // 退货说明
	private GridView picGridview;// 图片选择的九宫格
	/**
	 * Shared with GridAdapter; it is swapped for a new list in onActivityResult, which is why the
	 * adapter is rebuilt there.
	 */
	public ArrayList<String> mSelectPath = new ArrayList<String>();
	private GridAdapter adapter;
	private Button btnCommit;
	private ArrayAdapter<String> stringAdapter = null;

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		linCompany = (LinearLayout) findViewById(R.id.linCompany);
		spinnerbumen = (Spinner) findViewById(R.id.spinnerbumen);
		etReturnLogisticNum = (EditText) findViewById(R.id.etReturnLogisticNum);
		etReturnExplain = (EditText) findViewById(R.id.etReturnExplain);
		picGridview = (GridView) findViewById(R.id.picGridview);
		btnCommit = (Button) findViewById(R.id.btnCommit);
		back.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
		picGridview.setOnItemClickListener(this);
		picGridview.setOnItemLongClickListener(this);
		tvTitle.setText("退货");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_layout);
		bindViews();
		initData();
	}
	
	/**
	 * The spinner shows these names in array order, so a position maps to an index here.
	 */
	private static final String[] LOGISTIC_COMPANIES = {"圆通快递", "申通快递", "顺丰", "德邦物流"};
	
	private void initData() {
		adapter = new GridAdapter(this, mSelectPath);
		picGridview.setAdapter(adapter);
		// The same item layout serves both the closed spinner and its drop-down rows.
		stringAdapter = new ArrayAdapter<String>(this, R.layout.view_return_logistic_company_item,
				LOGISTIC_COMPANIES);
		// 设置下拉菜单的风格
		stringAdapter
				.setDropDownViewResource(R.layout.view_return_logistic_company_item);
		spinnerbumen.setAdapter(stringAdapter);
		// Both callbacks are empty, so the chosen carrier is not stored in any field.
		spinnerbumen
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btnCommit: // 提交审核
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 *  提交审核
	 */
	private void commit() {
		// The waybill number is checked first, so when both fields are empty only its message is
		// shown; commit returns at the first failure.
		if(StringUtils.isEmpty(etReturnLogisticNum.getText().toString())){
			ToastUtil.toastShow(this, getResources().getString(R.string.input_logistic_num));
			return;
		}if(StringUtils.isEmpty(etReturnExplain.getText().toString())){
			ToastUtil.toastShow(this, getResources().getString(R.string.input_return_expain));
			return;
		}
		// Finishing is the only step taken after both checks pass.
		ReturnActivity.this.finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// With 3 paths, positions 0 to 2 are photos and position 3 is the add cell, which has
		// nothing to delete; returning true consumes the long press so no item click follows.
		if (mSelectPath.size() == 0 || (mSelectPath.size() > 0 && position == mSelectPath.size())) {
			return true;
		}
		final GeneralDialog dialog = new GeneralDialog();
		dialog.showDialog(this, "确定要删除该图片吗？");
		dialog.sure(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Removes by index using the captured position, then hands the same list back to
				// the adapter.
				mSelectPath.remove(position);
				adapter.setData(mSelectPath);
			}
		});
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Same test as the long-click guard: an empty list or a tap on the trailing add cell opens
		// the selector.
		if (mSelectPath.size() == 0 || (mSelectPath.size() > 0 && position == mSelectPath.size())) {
			Intent intent = new Intent(this,
					MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", true);
			intent.putExtra("max_select_count", 9);
			// 多选模式
			intent.putExtra("select_count_mode", 1);
			// The current paths are passed only when there are some.
			if (mSelectPath != null && mSelectPath.size() > 0) {
				intent.putExtra("default_list", mSelectPath);
			}
			// Request code 1 is matched in onActivityResult to read "select_result".
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(this, ImagePagerActivity.class);
			intent.putExtra("image_urls", mSelectPath);
			intent.putExtra("image_index", position);
			intent.putExtra("isCheck", true);
			// Request code 2 is matched in onActivityResult to read "listurl".
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancel, leaves mSelectPath and the grid
		// unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 1:
				// The field now points to the returned list, so a new adapter is built; the old
				// one still holds the previous list.
				mSelectPath = data.getStringArrayListExtra("select_result");
				System.out.println("mSelectPath------------" + mSelectPath.toString() + "----" + mSelectPath.size());
				adapter = new GridAdapter(this, mSelectPath);
				picGridview.setAdapter(adapter);
				break;
			case 2:
				// Empties the current list before the field is switched to the list returned by
				// the pager.
				mSelectPath.clear();
				mSelectPath = data.getStringArrayListExtra("listurl");
				adapter = new GridAdapter(this, mSelectPath);
				picGridview.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
	}
}
