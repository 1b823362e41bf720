/*
 * Shared one-field editor started for a result. The TYPE extra picks the title, prompt and hint (0
 * nickname, 1 real name, 2 detailed address), and the CONTENT extra prefills the input. Tapping
 * the right-hand title action returns the typed text under CONTENT with RESULT_OK. Tapping back
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.garsano.xitianxia.section.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.StringUtils;

/**
 * 通用逻辑
 * 
 * 
 */
public class UpdateInfoPublicActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {
	private TextView tvPromt;
	private EditText etInput;
	private String strContent;
	private TextView tvTitle;
	private ImageButton back;
	private TextView tvRight;
	public static final String TYPE = "type";
	public static final String CONTENT = "content";

	/**
	 * Defaults to 0, so a caller that sends no TYPE extra gets the nickname labels.
	 */
	private int type = 0;

	private void bindViews(){
		tvPromt = (TextView) findViewById(R.id.tvPromt);
		etInput = (EditText) findViewById(R.id.etInput);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvRight = (TextView) findViewById(R.id.tvRight);
		back = (ImageButton) findViewById(R.id.back);

		back.setOnClickListener(this);
		tvRight.setOnClickListener(this);

		// The right-hand title view is made visible because it is this screen's confirm action.
		tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_info_public_layout);

		/**
		 * 绑定控件
		 */
		bindViews();

		type = getIntent().getIntExtra(TYPE, 0);
		strContent = getIntent().getStringExtra(CONTENT);

		// A type other than 0, 1 or 2 leaves the layout's default title, prompt and hint.
		if (type == 0) {
			tvTitle.setText(R.string.nick_name);
			tvPromt.setText(R.string.nick_name2);
			etInput.setHint(getResources().getString(R.string.input_nick_name));
		} else if (type == 1) {
			tvTitle.setText(R.string.real_name);
			tvPromt.setText(R.string.real_name2);
			etInput.setHint(getResources().getString(R.string.input_real_name));
		} else if (type == 2) {
			tvTitle.setText(R.string.detail_addr);
			tvPromt.setText(R.string.detail_addr2);
			etInput.setHint(getResources().getString(R.string.input_detel_address));
		}

		// The text is set only when non-empty, so an empty or missing value keeps the hint
		// visible.
		if (!StringUtils.isEmpty(strContent)) {
			etInput.setText(strContent);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.tvRight:
			commit();
			break;
		}
	}

	private void commit() {
		Intent intent = new Intent();
		// The text is returned as typed, with no trimming and no empty check; the caller writes it
		// straight into its row.
		intent.putExtra(CONTENT, etInput.getText().toString());
		setResult(RESULT_OK,intent);
		finish();
	}

}
