/*
 * Logistics tracking list in which only the top record has its date, time and text views marked
 * selected; all other rows are marked not selected.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.WuliuInfoModel;

import java.util.List;

public class WuliuAdapter extends CommonAdapter<WuliuInfoModel> {

    public WuliuAdapter(Context context, List<WuliuInfoModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, WuliuInfoModel item, int position) {
        // Both branches set the state explicitly, so a row view reused at another position never
        // keeps the first row's selected state.
        if (position==0){
            helper.getView(R.id.tvWuliuDate).setSelected(true);
            helper.getView(R.id.tvWuliuTime).setSelected(true);
            helper.getView(R.id.tvWuliuInfo).setSelected(true);
        }else {
            helper.getView(R.id.tvWuliuDate).setSelected(false);
            helper.getView(R.id.tvWuliuTime).setSelected(false);
            helper.getView(R.id.tvWuliuInfo).setSelected(false);
        }
    }
}
