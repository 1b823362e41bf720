/*
 * Drives the multi-image selector and the image pager activities through their intents, with a
 * fake media provider. Gallery answers every query with the three paths in PICS, so the selector's
 * grid shows them after a camera cell. The test picks one picture beyond the default, hits the
 * count limit and commits, then opens the pager on the same list, moves to the last page, deletes
 * it and checks the returned list.
 */
package com.garsano.xitianxia.general.widget.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.imagelook.ui.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectAndPagerTest {

	/**
	 * The grid lists these in this order after the camera cell: position 1 is PICS[0], 2 is
	 * PICS[1], 3 is PICS[2].
	 */
	private static final String[] PICS = {"/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.png", "/sdcard/DCIM/a.jpg"};

	/** 手机相册：媒体库里的三张图片 */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each row carries one value, matching a projection of exactly one column, the image
			// path.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String pic : PICS) cursor.addRow(new Object[]{pic});
			return cursor;
		}

		/**
		 * The provider is read-only; the write methods change nothing and report zero rows or no
		 * URI.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void selectorListsPicturesUpToTheLimitAndPagerReturnsTheList() {
		// Registering under MediaStore.AUTHORITY makes the selector's media-store queries reach
		// Gallery.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
		// Limit 2 with PICS[0] already in default_list leaves room for exactly one more pick.
		Intent in = new Intent().putExtra("show_camera", true).putExtra("max_select_count", 2)
				.putExtra("select_count_mode", 1)
				.putStringArrayListExtra("default_list", new ArrayList<String>(Arrays.asList(PICS[0])));
		Activity s = Robolectric.buildActivity(MultiImageSelectorActivity.class, in).setup().get();
		GridView grid = s.findViewById(R.id.grid);
		assertEquals(PICS.length + 1, grid.getAdapter().getCount());
		assertEquals(PICS[1], grid.getAdapter().getItem(2));
		// Position 2 is PICS[1]; picking it reaches the limit of two.
		grid.performItemClick(null, 2, 2);
		// Position 3, PICS[2], would be a third pick, so it is refused with the amount-limit
		// toast.
		grid.performItemClick(null, 3, 3);
		assertEquals(s.getString(R.string.msg_amount_limit), ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.commit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		// The result keeps the default picture first, then the newly picked one.
		assertEquals(Arrays.asList(PICS[0], PICS[1]), shadowOf(s).getResultIntent().getStringArrayListExtra("select_result"));

		Intent look = new Intent().putStringArrayListExtra("image_urls", new ArrayList<String>(Arrays.asList(PICS)))
				.putExtra("image_index", 1).putExtra("isCheck", true);
		Activity p = Robolectric.buildActivity(ImagePagerActivity.class, look).setup().get();
		TextView indicator = p.findViewById(R.id.indicator);
		assertEquals("2/3", indicator.getText().toString());
		((ViewPager) p.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", indicator.getText().toString());
		// Deleting on page 3 removes PICS[2]; the list returned under listurl after finish holds
		// the remaining two.
		p.findViewById(R.id.tvDelete).performClick();
		p.finish();
		assertTrue(p.isFinishing());
		assertEquals(Arrays.asList(PICS[0], PICS[1]), shadowOf(p).getResultIntent().getStringArrayListExtra("listurl"));
	}
}
