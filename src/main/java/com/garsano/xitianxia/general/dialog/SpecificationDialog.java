/*
 * Shows a bottom-styled specification dialog and reports back through a callback when its confirm
 * button is pressed. showDialog builds the dialog, hands the confirm button to this object's
 * onClick and fills a list through SpecAdapter. Each row of that list hosts a NoScrollGridView
 * filled by SpecNameAdapter. Both adapters return fixed counts instead of the size of specList,
 * which stays empty, so the layout shows two rows of three options.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格对话框
 */
public class SpecificationDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private ListView lv;
    private SpecAdapter adapter;
    private List<String> specList;

    /**
     * Stores the context for the adapters, then builds, shows and returns a new Dialog. Each call
     * also replaces the dialog, list, adapter and specList fields, and onClick dismisses whichever
     * dialog was built last.
     */
    public Dialog showDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_bottom2);
        dialog.setContentView(R.layout.dialog_specation_layout);
        dialog.findViewById(R.id.btnSure).setOnClickListener(this);
        lv = (ListView) dialog.findViewById(R.id.lv);
        
        specList = new ArrayList<String>();
        
        adapter = new SpecAdapter(context, specList, R.layout.view_specification_item);
        lv.setAdapter(adapter);
        
        dialog.show();
        return dialog;
    }

    /**
     * The callback is read only when confirm is clicked, so it may be set before or after
     * showDialog.
     */
    public void setCallBack(SpecificationDialogCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface SpecificationDialogCallBack {
        public void handle(String result);
    }

    private SpecificationDialogCallBack mCallBack;

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                if (mCallBack != null) {
                    mCallBack.handle("");
                }
                dialog.dismiss();
                break;
        }
    }
    
    private class SpecAdapter extends CommonAdapter<String> {
        
        private SpecNameAdapter nameAdapter;

        public SpecAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public int getCount() {
            return 2;
        }
        
        @Override
        public void convert(ViewHolder helper, String item, int position) {
            // A new grid adapter is created on every row bind, each one over the same shared
            // specList.
            nameAdapter = new SpecNameAdapter(context, specList,  R.layout.view_specification_child_item);
            NoScrollGridView nsgv = helper.getView(R.id.nsgv);
            nsgv.setAdapter(nameAdapter);
        }
    }
    
    private class SpecNameAdapter extends CommonAdapter<String> {

        public SpecNameAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public int getCount() {
            return 3;
        }
        
        @Override
        public void convert(ViewHolder helper, String item, int position) {
            // Only the second option (index 1) gets the selected border and white text; the other
            // positions keep the layout's default look.
            if (position == 1) {
                ((TextView) helper.getView(R.id.tvSpecName)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_select));
                ((TextView) helper.getView(R.id.tvSpecName)).setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
