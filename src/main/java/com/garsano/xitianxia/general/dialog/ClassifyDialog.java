/*
 * Shows a right-side dialog that lists five fixed brand names and reports the tapped one through
 * ClassifyDialogCallBack. showDialog builds a new Dialog each time and fills its ListView through
 * an ArrayAdapter. The item listener calls back and then closes the dialog. There is no cancel
 * control; dismiss closes it from outside.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsano.xitianxia.R;

/**
 * 筛选分类
 */
public class ClassifyDialog {

    private ClassifyDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private ArrayAdapter<String> arrayAdapter;
    private String[] brandArray = new String[]{"品牌A", "品牌B", "品牌C","品牌D","品牌E"};
    private ListView lv;


    public Dialog showDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.right_dialog);
        dialog.setContentView(R.layout.dialog_classify);
        lv = (ListView) dialog.findViewById(R.id.lv);
        arrayAdapter = new ArrayAdapter<>(context, R.layout.view_dialog_classify_item, brandArray);
        lv.setAdapter(arrayAdapter);
        // The callback receives the adapter item at the tapped position, which is the matching
        // brandArray entry. The dialog closes even when no callback is set.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCallBack!=null) {
                    mCallBack.handle(parent.getAdapter().getItem(position).toString());
                }
                dialog.dismiss();

            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * The callback may be set before or after showing, because it is read only when a row is
     * tapped.
     */
    public void setCallBack(ClassifyDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    /**
     * Needs a prior showDialog call, since dialog is null until then.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public interface ClassifyDialogCallBack {
        public void handle(String classify);
    }
}
