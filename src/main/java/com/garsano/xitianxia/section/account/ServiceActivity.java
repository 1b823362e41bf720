/*
 * Shows the service-terms layout under a titled bar; tapping back closes the screen.
 */
package com.garsano.xitianxia.section.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;

/**
 * 服务条款界面
 * 
 */
public class ServiceActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {
	private TextView tvTitle;
	private ImageButton back;

	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);

		tvTitle.setText(R.string.service);

		back.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_layout);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		// Back is the only view registered with this listener, so any click simply finishes the
		// activity.
		finish();
	}

}
