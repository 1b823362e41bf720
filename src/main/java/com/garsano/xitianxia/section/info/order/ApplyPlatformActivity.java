/*
 * Collects a dispute description and up to nine images for a request asking the platform to step
 * in. Images are kept as path strings in mSelectPath and shown in the grid by a GridAdapter.
 * Tapping a cell either opens ImagePagerActivity on an existing image (request code 2) or
 * MultiImageSelectorActivity to pick images (request code 1). onActivityResult then swaps in the
 * returned list and builds a new adapter. Long-pressing an existing image asks for confirmation
 * and removes it in place. The yellow button checks that a description was entered, and the white
 * and back buttons close the screen.
 */
package com.garsano.xitianxia.section.info.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.imagelook.ui.ImagePagerActivity;
import com.garsano.xitianxia.general.widget.imageselect.MultiImageSelectorActivity;
import com.garsano.xitianxia.section.info.adapter.GridAdapter;

import java.util.ArrayList;

public class ApplyPlatformActivity extends BaseActivityNoSwipe implements View.OnClickListener, GridView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView tvDisputeType;
    private EditText etDisputeDesc;
    private GridView picGridview;
    private GridAdapter adapter;
    private ImageButton back;
    private TextView tvTitle;

    /**
     * Shared by the grid adapter, both launched screens and the result handler; onActivityResult
     * may replace this reference with a different list object.
     */
    public ArrayList<String> mSelectPath = new ArrayList<>();
    private Button btnWhite;
    private Button btnYellow;

    /**
     * 绑定控件
     */
    private void bindViews() {
          tvDisputeType = (TextView) findViewById(R.id.tvDisputeType);
          etDisputeDesc = (EditText) findViewById(R.id.etDisputeDesc);
          picGridview = (GridView) findViewById(R.id.picGridview);
          back = (ImageButton) findViewById(R.id.back);
          tvTitle = (TextView) findViewById(R.id.tvTitle);
          btnWhite = (Button) findViewById(R.id.btnWhite);
          btnYellow = (Button) findViewById(R.id.btnYellow);

          back.setOnClickListener(this);
          btnWhite.setOnClickListener(this);
          btnYellow.setOnClickListener(this);
          picGridview.setOnItemClickListener(this);
          picGridview.setOnItemLongClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_platform_layout);

        bindViews();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter is built from the current list, which is still empty at this point.
        adapter = new GridAdapter(this, mSelectPath);
        picGridview.setAdapter(adapter);
        tvTitle.setText("申请平台介入");
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()) {
    // back and btnWhite share one case through fall-through, so both just finish the activity.
    case R.id.back:
    case R.id.btnWhite:
      finish();
      break;
    case R.id.btnYellow:
      commit();
      break;
    default:
      break;
    }
    }

    private void commit(){
        // An empty description shows a toast and returns before anything else in this method runs.
        if(StringUtils.isEmpty(etDisputeDesc.getText().toString())){
            ToastUtil.toastShow(this,getString(R.string.input_dispute_desc));
            return;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Because size() is never negative, this reduces to: the list is non-empty and the pressed
        // cell index differs from the size. With three paths, cells 0 to 2 pass and cell 3 does
        // not; with no paths, no cell can be removed.
        if (mSelectPath.size() != 0 && (mSelectPath.size() <= 0 || position != mSelectPath.size())) {
            final GeneralDialog dialog = new GeneralDialog();
            dialog.showDialog(this, "确定要删除该图片吗？");
            // The removal runs only from the dialog's confirm listener; position is final so the
            // anonymous class can read it.
            dialog.sure(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Removes the path at the pressed index, then hands the same list to the
                    // adapter so the grid redraws.
                    mSelectPath.remove(position);
                    adapter.setData(mSelectPath);
                }
            });
        }
        // Returning true consumes the long press, so Android does not also deliver it as an item
        // click.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same test as in the long-press handler: an existing image index opens the viewer, while
        // the index equal to the size, or any cell of an empty list, opens the picker.
        if (mSelectPath.size() != 0 && (mSelectPath.size() <= 0 || position != mSelectPath.size())) {
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putExtra("image_urls", this.mSelectPath);
            // 图片索引
            intent.putExtra("image_index", position);
            intent.putExtra("isCheck", true);
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // Caps the picker at nine images in total.
            intent.putExtra("max_select_count", 9);
            intent.putExtra(
                    "select_count_mode",
                    1);
            // The current paths are sent along only when there are some.
            if (mSelectPath != null && mSelectPath.size() > 0) {
                intent.putExtra("default_list", mSelectPath);
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Canceled results leave the list and the grid untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 展示图片
                    mSelectPath = data
                            .getStringArrayListExtra(
                                    "select_result"
                            );
                    System.out.println("mSelectPath------------" + mSelectPath.toString() + "----" + mSelectPath.size());
                    // A new adapter is created because mSelectPath now refers to a different list
                    // object.
                    adapter = new GridAdapter(this, mSelectPath);
                    picGridview.setAdapter(adapter);
                    break;
                case 2:
                    // The old list is emptied before the reference is replaced by the viewer's
                    // listurl result.
                    mSelectPath.clear();
                    mSelectPath = data.getStringArrayListExtra("listurl");
                    adapter = new GridAdapter(this, mSelectPath);
                    picGridview.setAdapter(adapter);
                    break;
            }
        }
    }
}
