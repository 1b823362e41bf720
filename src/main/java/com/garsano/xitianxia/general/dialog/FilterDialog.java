/*
 * Shows a right-side filter dialog with brand and price rows, plus an optional classification row.
 * Tapping a row opens a BrandFilterDialog whose answer is written into that row's TextView.
 * Confirm reads the brand and price TextViews and passes both to FilterDialogCallBack.
 * setBrandAndPrice supplies the starting text. The classification pick appears only in tvClassify
 * and is not part of the confirm callback.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 品牌/价格 筛选 对话框
 */
public class FilterDialog implements View.OnClickListener {

    private FilterDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private TextView tvCancel, tvTitle, tvSure, tvClassify;
    private LinearLayout lin1, lin2, lin0;
    private View view;
    /**
     * strType is both the label shown in tvBrand2 and the title of the brand sub-dialog.
     */
    private String strType, strBrand, strPrice;
    private TextView tvBrand, tvPrice, tvBrand2;
    private View line;

    /**
     * @param strType 作为类别名称
     */
    public Dialog showDialog(Context context, String strType, int mode) {
        this.context = context;

        dialog = new Dialog(context, R.style.right_dialog);
        dialog.setContentView(R.layout.dialog_filter);
        this.strType = strType;
        tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvSure = (TextView) dialog.findViewById(R.id.tvSure);
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvBrand2 = (TextView) dialog.findViewById(R.id.tvBrand2);
        tvBrand = (TextView) dialog.findViewById(R.id.tvBrand);
        tvPrice = (TextView) dialog.findViewById(R.id.tvPrice);

        lin1 = (LinearLayout) dialog.findViewById(R.id.lin1);
        lin2 = (LinearLayout) dialog.findViewById(R.id.lin2);
        view = dialog.findViewById(R.id.view);
        line = dialog.findViewById(R.id.line);

        tvClassify = (TextView) dialog.findViewById(R.id.tvClassify);

        lin0 = (LinearLayout) dialog.findViewById(R.id.lin0);

        // Only mode 1 shows the classification row and its divider. Any other mode leaves their
        // visibility as the layout sets it.
        if (mode == 1) {
            line.setVisibility(View.VISIBLE);
            lin0.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        lin0.setOnClickListener(this);
        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        view.setOnClickListener(this);


        tvBrand2.setText(strType);
        // strBrand and strPrice come from setBrandAndPrice. That call must come before showDialog to
        // prefill; otherwise null is passed here.
        tvBrand.setText(strBrand);
        tvPrice.setText(strPrice);


        dialog.show();

        return dialog;
    }

    public void setCallBack(FilterDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.view:
            case R.id.tvCancel:
                dialog.dismiss();
                break;
            // The values sent are whatever the text views show now: the prefilled text or a later
            // sub-dialog pick.
            case R.id.tvSure:
                if (mCallBack != null) {
                    mCallBack.handle(tvBrand.getText().toString(), tvPrice.getText().toString());
                }
                dialog.dismiss();
                break;

            // Opens a list-mode sub-dialog titled 分类. Its pick updates only tvClassify.
            case R.id.lin0:
                BrandFilterDialog classifyFilterDialog = new BrandFilterDialog();
                classifyFilterDialog.showDialog(context, "分类", 0);
                // The callback is set after showDialog. The sub-dialog reads it only at tap time,
                // so the order works.
                classifyFilterDialog.setCallBack(new BrandFilterDialog.BrandFilterDialogCallBack() {
                    @Override
                    public void handle(String classify) {

                        tvClassify.setText(classify);

                    }
                });
                break;

            // A list-mode sub-dialog titled with strType. The picked row text replaces tvBrand.
            case R.id.lin1:
                BrandFilterDialog brandFilterDialog = new BrandFilterDialog();
                brandFilterDialog.showDialog(context, strType, 0);
                brandFilterDialog.setCallBack(new BrandFilterDialog.BrandFilterDialogCallBack() {
                    @Override
                    public void handle(String brand) {

                        tvBrand.setText(brand);

                    }
                });
                break;

            // Type 1 opens the price mode. The result is a preset row such as "100-2000" or a
            // typed "low-high" string, and either one replaces tvPrice.
            case R.id.lin2:
                BrandFilterDialog priceFilterDialog = new BrandFilterDialog();
                priceFilterDialog.showDialog(context, "价格", 1);
                priceFilterDialog.setCallBack(new BrandFilterDialog.BrandFilterDialogCallBack() {
                    @Override
                    public void handle(String price) {

                        tvPrice.setText(price);


                    }
                });
                break;


        }
    }

    public interface FilterDialogCallBack {
        public void handle(String strBrand, String strPrice);
    }


    /**
     * Only stores the values. The text views of a dialog already showing are not changed.
     */
    public void setBrandAndPrice(String strBrand, String strPrice) {
        this.strBrand = strBrand;
        this.strPrice = strPrice;
    }

    /**
     * Needs a prior showDialog call, since dialog is only assigned there.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
