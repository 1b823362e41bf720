/*
 * Shows a notice detail screen with a fixed title and a back button that closes it. It returns
 * RESULT_OK to the caller so the notice list marks the entry read.
 */
package com.garsano.xitianxia.section.info.message;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivityNoSwipe implements OnClickListener {

	private ImageButton back;
	private TextView tvTitle;
	private WebView wb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedetail_layout);
		bindViews();
		// Set during creation so the OK result reaches the caller however the screen closes.
		setResult(RESULT_OK);
	}
	
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvTitle.setText(getResources().getString(R.string.notice_detail));

	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
