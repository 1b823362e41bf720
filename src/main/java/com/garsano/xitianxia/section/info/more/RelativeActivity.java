/*
 * Displays a static contact screen with a hard-coded title and a back button; any click routed to
 * onClick finishes the activity.
 */
package com.garsano.xitianxia.section.info.more;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;

/**
 * 联系我们
 */
public class RelativeActivity extends BaseActivityNoSwipe implements OnClickListener {
	
	private ImageButton back;
	private TextView tvTitle;
	
	/**
	 * Must run after setContentView, because the views it looks up exist only in the inflated
	 * layout.
	 */
	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvTitle.setText("联系我们");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realtive_layout);
		bindViews();
		initData();
	}
	private void initData() {
	}
	@Override
	public void onClick(View v) {
		finish();
	}
}
