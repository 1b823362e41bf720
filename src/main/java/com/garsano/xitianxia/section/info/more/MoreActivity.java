/*
 * Builds the more screen. bindViews fills in the title and version number, shows the logout button
 * only when AccountConfig reports a logged-in user, and routes each clickable row to one onClick
 * switch. Entries open the about and contact screens or trigger the version row's handler. Logout
 * is confirmed through a GeneralDialog whose confirm action clears the login state and hides the
 * button.
 */
package com.garsano.xitianxia.section.info.more;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.util.AppHelper;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.account.AccountConfig;

public class MoreActivity extends BaseActivityNoSwipe implements OnClickListener {
	private TextView tvAbout, tvContact, tvClearCache, tvVersionUpdate;
	private LinearLayout linVersion;
	private ImageButton back;
	private TextView tvTitle;
	private Button btnLoginOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);
		bindViews();
	}

	private void bindViews() {
		tvAbout = (TextView) findViewById(R.id.tvAbout);
		tvContact = (TextView) findViewById(R.id.tvContact);
		tvClearCache = (TextView) findViewById(R.id.tvClearCache);
		linVersion = (LinearLayout) findViewById(R.id.linVersion);
		tvVersionUpdate = (TextView) findViewById(R.id.tvVersionUpdate);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		btnLoginOut = (Button) findViewById(R.id.loginOut);
		
		tvTitle.setText(R.string.more);
		// Appending an empty string turns the version code into text; a bare int passed to setText
		// would be looked up as a string resource id.
		tvVersionUpdate.setText(AppHelper.getVersionCode(this) + "");

		// Visibility is decided once here; only the logout confirmation changes it while the
		// screen is open.
		if (AccountConfig.isLogin()) {
			btnLoginOut.setVisibility(View.VISIBLE);
		} else {
			btnLoginOut.setVisibility(View.GONE);
		}

		back.setOnClickListener(this);
		tvAbout.setOnClickListener(this);
		tvContact.setOnClickListener(this);
		tvClearCache.setOnClickListener(this);
		linVersion.setOnClickListener(this);
		btnLoginOut.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tvAbout:
			CommonUtils.toIntent(this, AboutusActivity.class, -1);
			break;

		case R.id.tvContact:
			CommonUtils.toIntent(this, RelativeActivity.class, -1);
			break;
		case R.id.linVersion:
			upadateVersion();

			break;
		case R.id.loginOut:
			final GeneralDialog dialog = new GeneralDialog();
			dialog.showDialog(MoreActivity.this, "您确定要退出吗？");
			// The listener is handed to the dialog's sure method; dialog is final so the inner
			// class can dismiss it.
			dialog.sure(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AccountConfig.setLoginState(false);
					btnLoginOut.setVisibility(View.GONE);
					dialog.dismiss();
					
				}
			});
			break;

		default:
			break;
		}
	}

	private void upadateVersion() {
	}
}
