/*
 * Collects a receiver name, phone, zip code, region and detail address for one shipping address.
 * The "type" extra picks the mode. "new" sets the add title, while any other value sets the update
 * title, reads the "model" extra and clears the fields; a missing extra is null and counts as
 * other. Tapping the region text opens DialogAddress, whose callback writes the chosen region back
 * into that same TextView. The right title text runs commit, which checks the fields in a fixed
 * order.
 */
package com.garsano.xitianxia.section.info.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.DialogAddress;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.info.model.AddressModel;

/**
 * 新建收货地址
 */
public class NewAddressActivity extends BaseActivityNoSwipe implements View.OnClickListener{
	/**
	 * Key of the mode extra; MyAddressActivity sends the same literal "type".
	 */
	public static final String TYPE = "type";
	private EditText etReceiver;
	private EditText etTel;
	private EditText etZipCode;
	private EditText etDetailAddr;
	private TextView tvRegion;
	private TextView tvTitle;
	private TextView tvRight;
	private ImageButton back;
	
	private String type;
	private AddressModel model;
	
	private void bindViews(){
		etReceiver = (EditText) findViewById(R.id.etReceiver);
		etTel = (EditText) findViewById(R.id.etTel);
		etZipCode = (EditText) findViewById(R.id.etZipCode);
		tvRegion = (TextView) findViewById(R.id.tvRegion);
		etDetailAddr = (EditText) findViewById(R.id.etDetailAddr);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvRight = (TextView) findViewById(R.id.tvRight);
		back = (ImageButton) findViewById(R.id.back);
		
		back.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tvRegion.setOnClickListener(this);
		
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(R.string.sure_no);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_address_layout);
		bindViews();
		initData();
	}
	private void initData() {
		
		// model starts as a fresh AddressModel, so it is non-null in add mode. The edit branch
		// replaces it with the "model" extra, which is null if the caller put none.
		model = new AddressModel();
		
		type = getIntent().getStringExtra(TYPE);
		
		// The literal comes first, so a null type does not throw and falls to the edit branch.
		if ("new".equals(type)) {
			//新建收货地址
			tvTitle.setText(R.string.add_address);
		}else {
			//编辑收货地址
			tvTitle.setText(R.string.update_address);
			model = (AddressModel) getIntent().getSerializableExtra("model");
			
			etReceiver.setText("");
			etTel.setText("");
			etZipCode.setText("");
			etDetailAddr.setText("");
			tvRegion.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tvRight:
			//提交信息
			commit();
			break;
		case R.id.tvRegion:
			//选择省市
			region();
			break;
		default:
			break;
		}
	}

	private void region() {
		final DialogAddress dialog = new DialogAddress();
		dialog.showDialog(this);
		// handle receives the picked region string and replaces tvRegion's text. commit later
		// reads that text to check that a region was chosen.
		dialog.setCallBack(new DialogAddress.AddressDialogCallBack() {
			@Override
			public void handle(String region) {
				tvRegion.setText(region);
			}
		});
	}

	private void commit() {
		// Checks run in this order: receiver, phone, zip, region, detail. The phone must pass
		// StringUtils.isTel, so a non-empty but malformed number also fails. Only the first
		// failing check shows a toast: an empty name with an empty phone shows just the name
		// prompt.
		if (StringUtils.isEmpty(etReceiver.getText().toString())) {
			ToastUtil.toastShow(this, R.string.input_real_name);
		}else if (!StringUtils.isTel(etTel.getText().toString())) {
			ToastUtil.toastShow(this, R.string.input_tel);
		}else if (StringUtils.isEmpty(etZipCode.getText().toString())) {
			ToastUtil.toastShow(this, R.string.input_zipcode);
		}else if (StringUtils.isEmpty(tvRegion.getText().toString())) {
			ToastUtil.toastShow(this, R.string.input_select_region);
		}else if (StringUtils.isEmpty(etDetailAddr.getText().toString())) {
			ToastUtil.toastShow(this, R.string.input_detel_address);
		}else {
			if ("new".equals(type)) {
			}else {
			}
			
		}
	}
}
