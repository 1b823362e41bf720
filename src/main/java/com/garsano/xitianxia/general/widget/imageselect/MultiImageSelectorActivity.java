/*
 * Picks images from the device media store, newest first, with an optional camera cell at the top
 * of the grid. Intent extras give the camera option, the selection limit (default 9) and any
 * preselected paths. mResultList holds the selection: grid taps toggle entries, the limit caps it,
 * and both the check marks and the commit count are redrawn from it. Commit returns the selection
 * with RESULT_OK, and a successful photo is added and returned at once.
 */
package com.garsano.xitianxia.general.widget.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.FileUtils;
import com.garsano.xitianxia.general.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：列出手机相册图片，可拍照，点选后返回所选图片路径
 */
public class MultiImageSelectorActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** 是否显示拍照格子，boolean */
	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	/** 最多可选张数，int */
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	/** 已选图片，ArrayList&lt;String&gt; */
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	/** 返回结果，ArrayList&lt;String&gt; */
	public static final String EXTRA_RESULT = "select_result";

	private static final int REQUEST_CAMERA = 100;

	private boolean mShowCamera;
	private int mMaxCount;
	/** 相册中的图片路径，按时间倒序 */
	private List<String> mDatas = new ArrayList<String>();
	/** 已选图片路径 */
	private ArrayList<String> mResultList = new ArrayList<String>();
	private ImageGridAdapter mAdapter;
	private Button mCommit;
	private File mTmpFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_multi_image);

		Intent intent = getIntent();
		mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
		mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
		ArrayList<String> defaultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
		if (defaultList != null) {
			mResultList.addAll(defaultList);
		}

		findViewById(R.id.btn_back).setOnClickListener(this);
		mCommit = (Button) findViewById(R.id.commit);
		mCommit.setOnClickListener(this);
		updateCommit();

		loadImages();
		GridView grid = (GridView) findViewById(R.id.grid);
		mAdapter = new ImageGridAdapter();
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(this);
	}

	/**
	 * 从媒体库查询jpg/png图片
	 */
	private void loadImages() {
		// Only the file-path column is read, so getString(0) below is the path, and ordering by
		// date added descending puts the newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA},
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[]{"image/jpeg", "image/png"},
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the grid with only the camera cell, if that is shown.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			mDatas.add(cursor.getString(0));
		}
		cursor.close();
	}

	private void updateCommit() {
		mCommit.setText(getString(R.string.finish) + "(" + mResultList.size() + "/" + mMaxCount + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.commit:
			finishWithResult();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With the camera cell shown every photo sits one position later, so position 0 opens the
		// camera and position n maps to mDatas[n - 1].
		if (mShowCamera && position == 0) {
			showCamera();
			return;
		}
		// Paths are compared with equals, so a preselected path from the intent is toggled by the
		// cell with the same path.
		String path = mDatas.get(mShowCamera ? position - 1 : position);
		// 已选的取消，未选的选中（不超过上限）
		if (mResultList.contains(path)) {
			mResultList.remove(path);
		} else if (mResultList.size() >= mMaxCount) {
			// At the limit a new pick is refused, but deselecting still works because it is
			// checked first.
			ToastUtil.toastShow(this, R.string.msg_amount_limit);
			return;
		} else {
			mResultList.add(path);
		}
		mAdapter.notifyDataSetChanged();
		updateCommit();
	}

	/**
	 * 拍照，照片存到FileUtils.SDPATH
	 */
	private void showCamera() {
		// A photo adds one more selection, so taking one is blocked once the limit is reached.
		if (mResultList.size() >= mMaxCount) {
			ToastUtil.toastShow(this, R.string.msg_amount_limit);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// resolveActivity returns null when no installed app can handle image capture.
		if (intent.resolveActivity(getPackageManager()) == null) {
			ToastUtil.toastShow(this, R.string.msg_no_camera);
			return;
		}
		File dir = new File(FileUtils.SDPATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is the current time in milliseconds. mTmpFile is kept so that onActivityResult
		// knows which file the camera was asked to write.
		mTmpFile = new File(FileUtils.SDPATH + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照成功后把照片加入所选并返回
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mTmpFile != null) {
			// The path comes from mTmpFile set in showCamera, not from the returned intent.
			mResultList.add(mTmpFile.getAbsolutePath());
			finishWithResult();
		}
	}

	private void finishWithResult() {
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_RESULT, mResultList);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 图片格子，显示拍照时第一格为拍照
	 */
	private class ImageGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mShowCamera ? mDatas.size() + 1 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			if (mShowCamera) {
				// The camera cell has no path, so it maps to null, and getView never reads it
				// because that cell takes the other branch.
				return position == 0 ? null : mDatas.get(position - 1);
			}
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types, camera and photo, so a recycled camera cell is never bound as a
			// photo and a photo cell is never shown as the camera.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return mShowCamera && position == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (getItemViewType(position) == 0) {
				if (convertView == null) {
					convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
							.inflate(R.layout.list_item_camera, parent, false);
				}
				return convertView;
			}
			if (convertView == null) {
				convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
						.inflate(R.layout.list_item_image, parent, false);
			}
			String path = (String) getItem(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			ImageView checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
			// 复用的格子先清掉旧图
			image.setImageDrawable(null);
			// The loader tags this view with the path, so a slower decode for the cell's previous
			// path will not overwrite it.
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, image);
			// The check mark is recomputed from mResultList on every bind, which is why toggling
			// only needs notifyDataSetChanged.
			checkmark.setImageResource(mResultList.contains(path) ? R.drawable.btn_selected
					: R.drawable.btn_unselected);
			return convertView;
		}
	}
}
