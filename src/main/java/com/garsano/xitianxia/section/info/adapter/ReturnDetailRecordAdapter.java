/*
 * Adapter for return-progress records that inflates one layout per record and binds no data, so
 * each row shows its layout unchanged.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.ReturnDetailRecordModel;

import java.util.List;

public class ReturnDetailRecordAdapter extends CommonAdapter<ReturnDetailRecordModel> {

    public ReturnDetailRecordAdapter(Context context, List<ReturnDetailRecordModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, ReturnDetailRecordModel item, int position) {

    }
}
