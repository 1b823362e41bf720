/*
 * Shows one message screen with a fixed title and a back button that closes it, and hands
 * RESULT_OK back to its caller so the list that opened it can mark the message read.
 */
package com.garsano.xitianxia.section.info.message;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;

public class MessageDetailActivity extends BaseActivityNoSwipe implements
		OnClickListener {
	
	private ImageButton back;
	
	private TextView tvTilte;
	
	private void bindViews(){
		back = (ImageButton) findViewById(R.id.back);
		tvTilte = (TextView) findViewById(R.id.tvTitle);
		back.setOnClickListener(this);
		tvTilte.setText("消息详情");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail_layout);
		bindViews();
		// Set during creation, so the OK result is delivered however the screen is closed.
		setResult(RESULT_OK);
	}
	@Override
	public void onClick(View v) {
		finish();
	}
}
