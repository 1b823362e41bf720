/*
 * Shows a right-side dialog for choosing a brand or a price range, and hands the choice to
 * BrandFilterDialogCallBack as one string. showDialog wires the views, then picks a mode from
 * type. Type 0 is a plain list pick. Any other type shows the list plus a low/high price entry row
 * whose values are sent with the confirm button. FilterAdapter draws the rows. Both a row tap and
 * a confirm report the string, then close the dialog.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌/价格 筛选 对话框
 */
public class BrandFilterDialog implements View.OnClickListener {

    private BrandFilterDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private TextView tvCancel, tvTitle, tvSure;
    private NoScrollListView lv;
    private View view;
    /**
     * Both lists are fields, so their entries live as long as this instance, not just one showing.
     */
    private List<String> brandList = new ArrayList<>();
    private List<String> priceList = new ArrayList<>();
    private FilterAdapter adapter;
    private RelativeLayout rlPrice;
    private EditText etHigh, etLow;
    private ImageView ivCheck;


    /**
     * @param titleName 作为类别名称
     */
    public Dialog showDialog(Context context, String titleName, int type) {
        this.context = context;

        dialog = new Dialog(context, R.style.right_dialog);
        dialog.setContentView(R.layout.dialog_brand_filter);
        tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvSure = (TextView) dialog.findViewById(R.id.tvSure);
        view = dialog.findViewById(R.id.view);
        lv = (NoScrollListView) dialog.findViewById(R.id.lv);

        rlPrice = (RelativeLayout) dialog.findViewById(R.id.rlPrice);

        etHigh = (EditText) dialog.findViewById(R.id.etHigh);
        etLow = (EditText) dialog.findViewById(R.id.etLow);
        ivCheck = (ImageView) dialog.findViewById(R.id.ivCheck);


        // Gaining or losing focus on either bound shows the check icon and the confirm button,
        // because hasFocus is never read.
        etHigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivCheck.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
            }
        });
        etLow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivCheck.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
            }
        });

        tvCancel.setOnClickListener(this);
        view.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        tvTitle.setText(titleName);


        // Type 0 hides the confirm button and the price row, so a row tap is the only way to
        // report a choice. Any other type shows the price row and leaves the confirm button as the
        // layout sets it.
        if (type == 0) {
            getNetData();
            tvSure.setVisibility(View.GONE);
            rlPrice.setVisibility(View.GONE);
            for (int i = 0; i < 6; i++) {
                brandList.add("品牌" + i);
            }
            adapter = new FilterAdapter(context, brandList, R.layout.view_filter_item2);
            lv.setAdapter(adapter);
        } else {
            rlPrice.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                priceList.add("100-2000");
            }
            adapter = new FilterAdapter(context, priceList, R.layout.view_filter_item2);
            lv.setAdapter(adapter);
        }

        // Tapping a row turns its text red and shows its check icon. It then passes the row's
        // visible text to the callback, for example "100-2000" in price mode, and closes.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) view.findViewById(R.id.tv_filter_txt)).setTextColor(context.getResources().getColor(R.color.red));
                ((ImageView) view.findViewById(R.id.iv_filter)).setVisibility(View.VISIBLE);

                if (mCallBack != null) {
                    mCallBack.handle(((TextView) view.findViewById(R.id.tv_filter_txt)).getText().toString());
                }
                dialog.dismiss();

            }
        });


        dialog.show();

        return dialog;
    }

    private void getNetData() {

    }

    /**
     * FilterDialog calls this after showDialog. That works because the callback is read only when
     * a row or the confirm button is tapped.
     */
    public void setCallBack(BrandFilterDialogCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop view or cancel closes the dialog without calling back.
            case R.id.view:
            case R.id.tvCancel:
                dialog.dismiss();
                break;
            case R.id.tvSure:
                if (mCallBack != null) {
                    // Builds "low-high" from the trimmed inputs, so low 100 and high 2000 give
                    // "100-2000", the same form as the preset rows. Two empty fields give "-".
                    mCallBack.handle(etLow.getText().toString().trim() + "-" + etHigh.getText().toString().trim());
                }
                dialog.dismiss();
                break;


        }
    }

    public interface BrandFilterDialogCallBack {
        public void handle(String choice);
    }


    public void setBrandAndPrice(String strBrand, String strPrice) {

    }


    /**
     * Draws row 0 red with its check icon visible and every other row light_black2 with the icon
     * gone. Because both branches set both properties, a recycled row view never keeps an earlier
     * row's state.
     */
    private class FilterAdapter extends CommonAdapter<String> {
        public FilterAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, String item, int position) {
            helper.setText(R.id.tv_filter_txt, item);
            if (position == 0) {
                helper.setTextColor(R.id.tv_filter_txt, mContext.getResources().getColor(R.color.red));
                helper.setVisible(R.id.iv_filter, View.VISIBLE);
            } else {
                helper.setTextColor(R.id.tv_filter_txt, mContext.getResources().getColor(R.color.light_black2));
                helper.setVisible(R.id.iv_filter, View.GONE);
            }
        }
    }

    /**
     * Needs a prior showDialog call, since dialog is only assigned there.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
