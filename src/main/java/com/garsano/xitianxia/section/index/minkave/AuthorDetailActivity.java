/*
 * Shows one author's detail screen: onCreate sets the layout, binds the title and back button,
 * then sets the title from the launching intent's "authorName" string extra, and pressing back
 * finishes the activity.
 */
package com.garsano.xitianxia.section.index.minkave;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;

public class AuthorDetailActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {

	private ImageButton back;
	private TextView tvTitle;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_detail_layout);
		bindViews();
		// Must follow bindViews, since initData writes to tvTitle, which is null until bound.
		initData();
	}

	private void initData() {
		tvTitle.setText(getIntent().getStringExtra("authorName"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
