/*
 * Binds each address row: every row gets the same fixed name, phone and address text, and the
 * first row is marked as default. The row's radio button mirrors the model's select flag. Edit
 * opens NewAddressActivity with the row's model. Delete removes the model from the shared list and
 * redraws. Choosing a radio button clears every other model's flag, so at most one stays selected.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.info.address.NewAddressActivity;
import com.garsano.xitianxia.section.info.model.AddressModel;

import java.util.List;

/**
 * @category 我的地址adapter
 */
public class AddressAdapter extends CommonAdapter<AddressModel> {
	/**
	 * When 1, tapping a radio button also finishes the hosting screen; any other value only
	 * updates the selection. In that case mContext must be an Activity, since it is cast before
	 * finish is called.
	 */
	private int from;

	public AddressAdapter(Context context,
			List<com.garsano.xitianxia.section.info.model.AddressModel> mDatas,
			int layoutId, int from) {
		super(context, mDatas, layoutId);
		this.from = from;
	}

	@Override
	public int getCount() {
		// Counts every model in the list, so after a delete and refresh the list shows one row
		// fewer.
		return mDatas.size();
	}

	@Override
	public void convert(ViewHolder helper, final AddressModel item,
			final int position) {

		((TextView) helper.getView(R.id.tvName)).setText("张三");
		((TextView) helper.getView(R.id.tvTel)).setText("12345678900");
		((TextView) helper.getView(R.id.tvAddress)).setText("福建\t厦门\t思明区\t软件园二期");
		// Only position 0 shows the default label; the else branch is needed because a recycled
		// row view would otherwise keep the label visible.
		if (position == 0) {
			helper.setVisible(R.id.tvDefault, View.VISIBLE);
		} else {
			helper.setVisible(R.id.tvDefault, View.GONE);
		}

		helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewAddressActivity.class);
				intent.putExtra("type", "edit");
				// The model is passed as an extra, so AddressModel has to be Serializable or
				// Parcelable for this putExtra call to compile.
				intent.putExtra("model", item);
				mContext.startActivity(intent);

			}
		});

		helper.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtil.toastShow(mContext, "删除地址");

				// Removes by object rather than index, so the captured item is the one dropped
				// even if positions have shifted since this row was bound.
				mDatas.remove(item);
				notifyDataSetChanged();

			}
		});

		((RadioButton) helper.getView(R.id.cbSet))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing every flag before setting this one keeps a single selection;
						// for example, if row 0 was selected and row 2 is ticked, row 0's flag is
						// cleared and the refresh unchecks its button.
						if (((RadioButton) v).isChecked()) {
							for (AddressModel addressModel : mDatas) {
								addressModel.setSelect(false);
							}
							mDatas.get(position).setSelect(true);
							notifyDataSetChanged();
						} else {
							mDatas.get(position).setSelect(false);
						}
						if (from == 1) {
							((Activity) mContext).finish();
						}
					}
				});

		// Checked state is set on every bind because row views are reused and would otherwise show
		// a previous row's state.
		if (mDatas.get(position).isSelect()) {
			((RadioButton) helper.getView(R.id.cbSet)).setChecked(true);
		} else {
			((RadioButton) helper.getView(R.id.cbSet)).setChecked(false);
		}

	}

}
