/*
 * Bottom dialog with two linked wheels: provinces from a fixed table and the cities of the chosen
 * province from a parallel table. Changing the province swaps the city wheel's adapter. Pressing
 * confirm joins the two selected names with a space and passes the string to the callback. Both
 * buttons close the dialog. showDialog must run before any click, because it creates the dialog
 * and wheels that the click handler reads.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.wheelview.OnWheelChangedListener;
import com.garsano.xitianxia.general.widget.wheelview.WheelAdapter;
import com.garsano.xitianxia.general.widget.wheelview.WheelView;

/**
 * 地区选择对话框（省、市两级滚轮）
 */
public class DialogAddress implements View.OnClickListener {

    /**
     * 省份
     */
    private static final String[] PROVINCES = new String[]{"北京市", "天津市", "河北省", "山西省", "内蒙古自治区",
            "辽宁省", "吉林省", "黑龙江省", "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省",
            "河南省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省",
            "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省",
            "香港特别行政区", "澳门特别行政区"};

    /**
     * 各省份的城市，与PROVINCES一一对应
     */
    private static final String[][] CITIES = new String[][]{
            {"东城区", "西城区", "朝阳区", "海淀区", "丰台区"},
            {"和平区", "河西区", "南开区", "滨海新区"},
            {"石家庄市", "唐山市", "保定市", "邯郸市", "秦皇岛市"},
            {"太原市", "大同市", "运城市", "长治市"},
            {"呼和浩特市", "包头市", "鄂尔多斯市", "赤峰市"},
            {"沈阳市", "大连市", "鞍山市", "锦州市"},
            {"长春市", "吉林市", "四平市", "延边朝鲜族自治州"},
            {"哈尔滨市", "齐齐哈尔市", "大庆市", "牡丹江市"},
            {"黄浦区", "徐汇区", "静安区", "浦东新区"},
            {"南京市", "苏州市", "无锡市", "常州市", "扬州市"},
            {"杭州市", "宁波市", "温州市", "绍兴市", "金华市"},
            {"合肥市", "芜湖市", "安庆市", "黄山市"},
            {"福州市", "厦门市", "泉州市", "漳州市"},
            {"南昌市", "九江市", "赣州市", "景德镇市"},
            {"济南市", "青岛市", "烟台市", "潍坊市", "临沂市"},
            {"郑州市", "洛阳市", "开封市", "南阳市"},
            {"武汉市", "宜昌市", "襄阳市", "荆州市"},
            {"长沙市", "株洲市", "湘潭市", "岳阳市"},
            {"广州市", "深圳市", "珠海市", "佛山市", "东莞市", "汕头市"},
            {"南宁市", "桂林市", "柳州市", "北海市"},
            {"海口市", "三亚市", "儋州市"},
            {"渝中区", "江北区", "沙坪坝区", "九龙坡区"},
            {"成都市", "绵阳市", "德阳市", "宜宾市", "乐山市"},
            {"贵阳市", "遵义市", "安顺市"},
            {"昆明市", "曲靖市", "丽江市", "大理白族自治州"},
            {"拉萨市", "日喀则市", "林芝市"},
            {"西安市", "宝鸡市", "咸阳市", "延安市"},
            {"兰州市", "天水市", "酒泉市"},
            {"西宁市", "海东市"},
            {"银川市", "石嘴山市", "吴忠市"},
            {"乌鲁木齐市", "克拉玛依市", "喀什地区", "伊犁哈萨克自治州"},
            {"台北市", "高雄市", "台中市"},
            {"香港岛", "九龙", "新界"},
            {"澳门半岛", "离岛"}};

    private AddressDialogCallBack mCallBack;

    /**
     * Recreated on each showDialog call; onClick reads the wheels and dismisses the dialog from
     * the most recent call.
     */
    private Dialog dialog;
    private WheelView province, city;

    public Dialog showDialog(Activity context) {
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_address);
        province = (WheelView) dialog.findViewById(R.id.province);
        city = (WheelView) dialog.findViewById(R.id.city);

        province.setVisibleItems(5);
        city.setVisibleItems(5);
        province.setAdapter(new AddressAdapter(PROVINCES));
        // Starts with CITIES[0], the list that belongs to the first province.
        city.setAdapter(new AddressAdapter(CITIES[0]));
        // 切换省份时刷新城市（setAdapter会回到第一项）
        province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue indexes CITIES directly, so CITIES must keep one row per PROVINCES
                // entry (34 each), or this throws ArrayIndexOutOfBoundsException.
                city.setAdapter(new AddressAdapter(CITIES[newValue]));
            }
        });

        dialog.findViewById(R.id.btConfirm).setOnClickListener(this);
        dialog.findViewById(R.id.btCancel).setOnClickListener(this);

        dialog.show();
        return dialog;
    }

    /**
     * 可在showDialog之后设置，点确定时才读取
     */
    public void setCallBack(AddressDialogCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btConfirm:
                // Without a callback, confirm still closes the dialog but reports nothing.
                if (mCallBack != null) {
                    // 例如 "广东省 广州市"
                    int p = province.getCurrentItem();
                    // The city index is read against CITIES[p] and stays in range because every
                    // province change installs that province's own list. For example, province 18
                    // with city 1 gives "广东省 深圳市".
                    mCallBack.handle(PROVINCES[p] + " " + CITIES[p][city.getCurrentItem()]);
                }
                dialog.dismiss();
                break;
            case R.id.btCancel:
                dialog.dismiss();
                break;
        }
    }

    public interface AddressDialogCallBack {
        public void handle(String region);
    }

    /**
     * 字符串数组滚轮适配器
     */
    private static class AddressAdapter implements WheelAdapter {

        /**
         * Holds the array itself, not a copy; the shared static tables are only read here.
         */
        private String[] items;

        public AddressAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public String getItem(int index) {
            // No bounds check: index must be in 0..length-1.
            return items[index];
        }

        @Override
        public int getMaximumLength() {
            // Length in characters, not display width; the province list gives 8 for "新疆维吾尔自治区",
            // and an empty array gives 0.
            int max = 0;
            for (String item : items) {
                max = Math.max(max, item.length());
            }
            return max;
        }
    }
}
