/*
 * Lets the user edit a profile screen of head image, nickname, real name, sex, region, detailed
 * address and birthday. Sex and the head-image source are picked from a bottom dialog, region and
 * birthday from their own dialogs, and those choices are written straight into the row text.
 * Nickname, real name and address open UpdateInfoPublicActivity with request codes 1, 2 and 3, and
 * onActivityResult writes the returned text back. A gallery pick (request 100) or camera capture
 * (request 101) yields a local file path, which uploadImg shows in the circular head view;
 * mTmpFile carries the camera file from launch to result.
 */
package com.garsano.xitianxia.section.account;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.BottomDialog;
import com.garsano.xitianxia.general.dialog.DialogAddress;
import com.garsano.xitianxia.general.dialog.DialogTime;
import com.garsano.xitianxia.general.util.FileUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.CircleImageView;
import com.garsano.xitianxia.general.widget.imageselect.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 修改个人资料
 * 
 * 
 */
public class ModifyInfoActivity extends BaseActivityNoSwipe implements
		View.OnClickListener {
	private TextView tvSex;
	private TextView tvBirth;
	private TextView tvAddress;
	private TextView tvRegion;
	private TextView tvRealName;
	private TextView tvNickName;
	private TextView tvTitle;
	private ImageButton back;
	private LinearLayout linHead;

	private CircleImageView civ;
	/**
	 * Full path for the next camera photo, built when the camera option is chosen; a time of 1234
	 * ms gives FileUtils.SDPATH + "1234.JPEG".
	 */
	private String cameraUrl = null;
	/**
	 * The file the camera is told to write into, read back in onActivityResult for request 101; it
	 * stays null until the camera option has been chosen once.
	 */
	private File mTmpFile;

	private MyHanlder handler = new MyHanlder();

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout; every
	 * clickable row shares this activity as its single listener.
	 */
	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		civ = (CircleImageView) findViewById(R.id.civ);
		tvNickName = (TextView) findViewById(R.id.tvNickName);
		tvRealName = (TextView) findViewById(R.id.tvRealName);
		tvSex = (TextView) findViewById(R.id.tvSex);
		tvRegion = (TextView) findViewById(R.id.tvRegion);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvBirth = (TextView) findViewById(R.id.tvBirth);
		linHead = (LinearLayout) findViewById(R.id.linHead);

		tvTitle.setText(R.string.update_info);

		linHead.setOnClickListener(this);
		tvNickName.setOnClickListener(this);
		tvRealName.setOnClickListener(this);
		tvSex.setOnClickListener(this);
		tvRegion.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
		tvBirth.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_layout);

		/**
		 * 绑定控件
		 */
		bindViews();
	}

	@Override
	public void onClick(View v) {
		// Request codes 1, 2 and 3 sent here must match the cases in onActivityResult, which
		// decide which row receives the returned text.
		switch (v.getId()) {
		case R.id.linHead:
			headIcon();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tvRegion:
			region();
			break;
		case R.id.tvNickName:
			// Type 0 makes UpdateInfoPublicActivity show nickname labels, and the current text is
			// passed so its input starts prefilled.
			Intent intent = new Intent(this,
					UpdateInfoPublicActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("content", tvNickName.getText()
					.toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.tvRealName:
			Intent intentRealname = new Intent(this,
					UpdateInfoPublicActivity.class);
			intentRealname.putExtra("type", 1);
			intentRealname.putExtra("content", tvRealName
					.getText().toString());
			startActivityForResult(intentRealname, 2);
			break;
		case R.id.tvSex:
			sex();
			break;
		case R.id.tvAddress:
			Intent intentAddress = new Intent(this,
					UpdateInfoPublicActivity.class);
			intentAddress.putExtra("type", 2);
			intentAddress.putExtra("content", tvAddress
					.getText().toString());
			startActivityForResult(intentAddress, 3);
			break;
		case R.id.tvBirth:

			birth();
			break;
		default:
			break;
		}
	}

	/**
	 * 个人头像
	 */
	private void headIcon() {
		BottomDialog dialog = new BottomDialog();
		dialog.showDialog(this, R.string.select_from_picture, R.string.take_photo);
		dialog.setCallBack(new BottomDialog.BottomDialogCallBack() {
			@Override
			public void handle(int type) {
				// Type 0 is the first dialog option (select from pictures); any other value takes
				// a photo.
				if (type == 0) {
					Intent i = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, 100);
				} else {
					// Millisecond time as the file name gives each capture its own file, so an
					// earlier photo is not overwritten.
					String fileName = String.valueOf(System
							.currentTimeMillis());
					cameraUrl = FileUtils.SDPATH + fileName + ".JPEG";
					// The directory is created first so the camera app has somewhere to write the
					// output file.
					File file = new File(FileUtils.SDPATH);
					if (!file.exists()) {
						file.mkdirs();
					}
					Intent intentPhote = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intentPhote.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					mTmpFile = new File(cameraUrl);
					Uri uri = Uri.fromFile(mTmpFile);
					intentPhote.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intentPhote, 101);
				}
			}
		});
	}

	/**
	 * 性别
	 */
	private void sex() {
		BottomDialog dialog = new BottomDialog();
		dialog.showDialog(this, R.string.boy, R.string.girl);
		dialog.setCallBack(new BottomDialog.BottomDialogCallBack() {
			@Override
			public void handle(int type) {
				// The first option is the boy string, shown as "男"; every other choice shows "女".
				if (type == 0) {
					tvSex.setText("男");
				} else {
					tvSex.setText("女");
				}
			}
		});
	}

	/**
	 * 地区
	 */
	private void region() {
		DialogAddress dialog = new DialogAddress();
		dialog.showDialog(this);
		dialog.setCallBack(new DialogAddress.AddressDialogCallBack() {
			@Override
			public void handle(String region) {
				tvRegion.setText(region);
			}
		});
	}

	/**
	 * 生日
	 */
	private void birth() {
		DialogTime dialog = new DialogTime();
		// A non-empty current birthday is handed to the dialog so it opens on that date instead of
		// its own default.
		if (!TextUtils.isEmpty(tvBirth.getText().toString())){
			dialog.setTime(tvBirth.getText().toString());
		}
		dialog.setTimeCallBack(new DialogTime.TimeCallBack() {
			@Override
			public void handle(String timeStr) {
				SimpleDateFormat sft = new SimpleDateFormat(
						"yyyy-MM-dd");
				tvBirth.setText(timeStr);
			}
		});
		// The callback is set before the dialog is shown, so a chosen date always reaches tvBirth.
		dialog.showDialog(this, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK (for example pressing back in the editor) leaves every
		// field unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// CONTENT is the same key UpdateInfoPublicActivity.commit fills, so the edited
				// text lands in the row that launched it.
				tvNickName.setText(data.getStringExtra(UpdateInfoPublicActivity.CONTENT));
				break;
			case 2:
				tvRealName.setText(data.getStringExtra(UpdateInfoPublicActivity.CONTENT));
				break;
			case 3:
				tvAddress.setText(data.getStringExtra(UpdateInfoPublicActivity.CONTENT));
				break;
			case 100:
				if (data != null) {
					Uri uri = null;
					String picturePath;
					if ("file".equals(data.getData().getScheme())) {
						uri = data.getData();
						picturePath = uri.getPath();
						System.out.println("picturePath------------"
								+ picturePath);
						uploadImg(picturePath);
					} else {
						// content URI: look up the file path in the media store
						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(
								selectedImage, filePathColumn, null, null, null);
						// Only the first row is read; its DATA column holds the image's file path.
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
						System.out.println("相册-------" + picturePath);
						cursor.close();

						uploadImg(picturePath);
					}
				}
				break;
			case 101:
				// A null mTmpFile means no camera file was prepared, so nothing is loaded.
				if (mTmpFile != null) {
					System.out.println("相机-------" + mTmpFile.getAbsolutePath());
					uploadImg(mTmpFile.getAbsolutePath());
				}
				break;
			}
		}

	}

	/**
	 * Displays the image at the local path in the circular head view by passing both to the
	 * ImageLoader instance; no request is sent from this method.
	 */
	private void uploadImg(String path) {
		ImageLoader loader = ImageLoader.getInstance(3,
				ImageLoader.Type.LIFO);

		loader.loadImage(path, civ);
	}

	/**
	 * Only messages with what == 1 produce an effect, a toast saying the head image was uploaded.
	 */
	private class MyHanlder extends Handler  {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1){
				ToastUtil.toastShow(ModifyInfoActivity.this, "头像上传成功");
			}
		}
	}

}
