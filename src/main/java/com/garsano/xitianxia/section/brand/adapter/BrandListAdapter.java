/*
 * Gives each brand grid cell a click handler that toasts the cell position and then opens the
 * store detail screen through CommonUtils.toIntent.
 */
package com.garsano.xitianxia.section.brand.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.brand.model.BrandListModel;
import com.garsano.xitianxia.section.store.StoreDetailStyle3Activity;

import java.util.List;

public class BrandListAdapter extends
        CommonAdapter<BrandListModel> {

    public BrandListAdapter(Context context,
                            List<BrandListModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public void convert(ViewHolder helper, BrandListModel item,
                        final int position) {
        // position is final so the anonymous listener can capture it. A click shows the 0-based
        // cell index as a toast and opens the store's detail.
        helper.setOnClickListener(R.id.item_brand, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.toastShow(mContext, "" + position);
                toDetail(position);
            }
        });
    }

    /**
     * Every cell leads to StoreDetailStyle3Activity with an empty Bundle, whatever index i is
     * passed, and -1 is handed to toIntent as given.
     */
    private void toDetail(int i) {
        Bundle bundle = new Bundle();
        CommonUtils.toIntent(mContext, StoreDetailStyle3Activity.class, bundle, -1);
    }

}
