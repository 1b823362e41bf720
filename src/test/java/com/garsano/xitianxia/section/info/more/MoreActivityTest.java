/*
 * Checks the More screen: title, version text, the about and contact pages it opens, and a logout
 * entry. Login state lives in AccountConfig, so the test first opens the screen logged out, then
 * sets the state and opens it again. Logging out needs a confirmed dialog and hides the entry
 * without closing the screen.
 */
package com.garsano.xitianxia.section.info.more;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.account.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	/** 标题栏下面显示着这些文字 */
	private static void shows(Activity a, String... texts) {
		for (String t : texts) {
			ArrayList<View> found = new ArrayList<View>();
			// findViewsWithText searches the whole content tree for views whose text contains t.
			a.findViewById(android.R.id.content).findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
			// Only the first match is checked; it must be on screen and must not be the title bar,
			// so a title equal to t does not count.
			assertTrue(t, !found.isEmpty() && found.get(0).isShown() && found.get(0).getId() != R.id.tvTitle);
		}
	}

	@Test
	public void versionAboutContactAndLogoutOnlyWhenLoggedIn() {
		MoreActivity loggedOut = open(MoreActivity.class, null);
		assertEquals(View.GONE, loggedOut.findViewById(R.id.loginOut).getVisibility());

		// Set before the second open, since the screen opened while logged out shows the logout
		// entry as gone.
		AccountConfig.setLoginState(true);
		MoreActivity m = open(MoreActivity.class, null);
		assertEquals(m.getString(R.string.more), text(m, R.id.tvTitle));
		assertEquals("1", text(m, R.id.tvVersionUpdate));
		click(m, R.id.tvAbout);
		AboutusActivity about = open(AboutusActivity.class, opened(m, AboutusActivity.class));
		assertEquals("关于我们", text(about, R.id.tvTitle));
		shows(about, about.getString(R.string.app_name), "拍卖", "特卖", "捡漏街", "名家", "商城");
		click(m, R.id.tvContact);
		RelativeActivity contact = open(RelativeActivity.class, opened(m, RelativeActivity.class));
		assertEquals("联系我们", text(contact, R.id.tvTitle));
		shows(contact, "玺天下客服", "我的消息");
		assertEquals(View.VISIBLE, m.findViewById(R.id.loginOut).getVisibility());
		click(m, R.id.loginOut);
		assertEquals("您确定要退出吗？", dialogText(R.id.dwp_content));
		confirm();
		// Confirming the dialog clears the global login state.
		assertFalse(AccountConfig.isLogin());
		assertEquals(View.GONE, m.findViewById(R.id.loginOut).getVisibility());
		assertFalse(m.isFinishing());
	}
}
