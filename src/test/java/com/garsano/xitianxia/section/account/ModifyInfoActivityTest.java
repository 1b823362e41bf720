/*
 * Robolectric test for the profile editing screen, reached from the home screen's info tab.
 * Nickname, real name and address go through UpdateInfoPublicActivity and come back as activity
 * results; sex, region and birthday are answered in dialogs through choose. The avatar gets three
 * results: a file URI from the gallery, a content URI resolved through a fake media cursor, and a
 * camera capture. Native graphics mode lets avatarShows encode PNG files and read real pixels.
 */
package com.garsano.xitianxia.section.account;

import static com.garsano.xitianxia.section.Ui.await;
import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.FileUtils;
import com.garsano.xitianxia.general.widget.wheelview.WheelView;
import com.garsano.xitianxia.section.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModifyInfoActivityTest {

	/** 点开当前对话框里的 id */
	private static void choose(int id) {
		// Uses the most recently shown dialog, so the click that opens it must come first.
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(id).performClick();
		// Drains the looper so the dialog's choice has reached the screen.
		idle();
	}

	/** 头像：给出一张纯色图片文件后，等 civ 显示的正是这张图 */
	private static void avatarShows(ModifyInfoActivity a, IntentForResult req, Intent data, File file, int color)
			throws Exception {
		// A 40 by 40 bitmap of one colour, so the centre pixel (20, 20) shows which file is
		// displayed.
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		// The file is written before the result is delivered, since the screen loads it when the
		// result arrives.
		try (OutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView civ = a.findViewById(R.id.civ);
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
		// The tag must already hold the resolved path when receiveResult returns.
		assertEquals(file.getAbsolutePath(), civ.getTag());
		// The image is loaded asynchronously, so this waits up to 5 seconds for a bitmap whose
		// centre pixel has the expected colour.
		await(() -> civ.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) civ.getDrawable()).getBitmap().getPixel(20, 20) == color, 5);
	}

	/** 任务 5：从“我的”进入修改资料；昵称、真实姓名、地址、性别、地区、生日、头像（相册、相机） */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profile() throws Exception {
		// Sets the logged-in state before the home screen is built, so the profile row starts
		// ModifyInfoActivity directly.
		AccountConfig.setLoginState(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.info);
		click(home, R.id.rl);
		Intent open = next(home);
		ModifyInfoActivity a = Robolectric.buildActivity(ModifyInfoActivity.class, open).setup().get();
		assertEquals(a.getString(R.string.update_info), text(a, R.id.tvTitle));

		int[] rows = {R.id.tvNickName, R.id.tvRealName, R.id.tvAddress};
		int[] titles = {R.string.nick_name, R.string.real_name, R.string.detail_addr};
		// For row t the editor must receive type t and the matching title, come prefilled with "旧"
		// + t, and return "新" + t.
		for (int t = 0; t < rows.length; t++) {
			((TextView) a.findViewById(rows[t])).setText("旧" + t);
			click(a, rows[t]);
			IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(t, req.intent.getIntExtra(UpdateInfoPublicActivity.TYPE, -1));
			UpdateInfoPublicActivity u = Robolectric.buildActivity(UpdateInfoPublicActivity.class, req.intent).setup().get();
			assertEquals(a.getString(titles[t]), text(u, R.id.tvTitle));
			EditText et = u.findViewById(R.id.etInput);
			assertEquals("旧" + t, et.getText().toString());
			et.setText("新" + t);
			click(u, R.id.tvRight);
			assertTrue(u.isFinishing());
			// The editor's result is replayed by hand into the profile screen.
			shadowOf(a).receiveResult(req.intent, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
			assertEquals("新" + t, text(a, rows[t]));
		}

		click(a, R.id.tvSex);
		choose(R.id.type2);
		assertEquals("女", text(a, R.id.tvSex));
		click(a, R.id.tvSex);
		choose(R.id.type1);
		assertEquals("男", text(a, R.id.tvSex));

		click(a, R.id.tvRegion);
		((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.province)).setCurrentItem(18);
		choose(R.id.btConfirm);
		assertEquals("广东省 广州市", text(a, R.id.tvRegion));

		((TextView) a.findViewById(R.id.tvBirth)).setText("1990-05-20");
		click(a, R.id.tvBirth);
		choose(R.id.btConfirm);
		assertEquals("1990-05-20", text(a, R.id.tvBirth));

		click(a, R.id.linHead);
		choose(R.id.type1);
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picked = new File(a.getCacheDir(), "picked.png");
		// First gallery case: a file URI that points straight at the picture.
		avatarShows(a, pick, new Intent().setData(Uri.fromFile(picked)), picked, Color.RED);
		// 多数图库给带点的 content 地址：按媒体库查出的文件显示
		File shared = new File(a.getCacheDir(), "shared.png");
		// The resolver returns this cursor for the content URI, and its DATA column holds the file
		// path the screen must show.
		Uri content = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		RoboCursor found = new RoboCursor();
		found.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		found.setResults(new Object[][] { { shared.getAbsolutePath() } });
		shadowOf(a.getContentResolver()).setCursor(content, found);
		click(a, R.id.linHead);
		choose(R.id.type1);
		avatarShows(a, shadowOf(a).getNextStartedActivityForResult(), new Intent().setData(content), shared, Color.GREEN);

		click(a, R.id.linHead);
		choose(R.id.type2);
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture path must lie under FileUtils.SDPATH; the result carries null data, so the
		// screen must read the output file it chose.
		assertTrue(out.getPath().startsWith(FileUtils.SDPATH));
		avatarShows(a, camera, null, new File(out.getPath()), Color.BLUE);
	}
}
