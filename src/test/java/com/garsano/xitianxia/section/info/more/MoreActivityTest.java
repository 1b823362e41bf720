package com.garsano.xitianxia.section.info.more;

import static com.garsano.xitianxia.section.info.InfoTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.account.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void versionAboutContactAndLogoutOnlyWhenLoggedIn() {
		MoreActivity loggedOut = open(MoreActivity.class, null);
		assertEquals(View.GONE, loggedOut.findViewById(R.id.loginOut).getVisibility());

		AccountConfig.setLoginState(true);
		MoreActivity m = open(MoreActivity.class, null);
		assertEquals(m.getString(R.string.more), text(m, R.id.tvTitle));
		assertEquals("1", text(m, R.id.tvVersionUpdate));
		click(m, R.id.tvAbout);
		assertEquals("关于我们", text(open(AboutusActivity.class, opened(m, AboutusActivity.class)), R.id.tvTitle));
		click(m, R.id.tvContact);
		assertEquals("联系我们", text(open(RelativeActivity.class, opened(m, RelativeActivity.class)), R.id.tvTitle));
		assertEquals(View.VISIBLE, m.findViewById(R.id.loginOut).getVisibility());
		click(m, R.id.loginOut);
		assertEquals("您确定要退出吗？", dialogText(R.id.dwp_content));
		confirm();
		assertFalse(AccountConfig.isLogin());
		assertEquals(View.GONE, m.findViewById(R.id.loginOut).getVisibility());
		assertFalse(m.isFinishing());
	}
}
