/*
 * Builds the account tab: it inflates the layout, binds the header, message icon and menu entries,
 * and routes every tap through one onClick switch on the view id. Each entry except More checks
 * AccountConfig.isLogin() first; when logged in it opens its screen directly, otherwise it opens
 * LoginActivity with a request code from 1 to 13 unique to that entry. dealResult maps those same
 * codes back to the same screens after a RESULT_OK, so a user who logs in continues to where they
 * tapped. The two switches must be kept in step when entries are added or renumbered.
 */
package com.garsano.xitianxia.section.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.CircleImageView;
import com.garsano.xitianxia.section.account.AccountConfig;
import com.garsano.xitianxia.section.account.LoginActivity;
import com.garsano.xitianxia.section.account.ModifyInfoActivity;
import com.garsano.xitianxia.section.info.address.MyAddressActivity;
import com.garsano.xitianxia.section.info.auction.MyAuctionActivity;
import com.garsano.xitianxia.section.info.collect.MyCollectActivity;
import com.garsano.xitianxia.section.info.message.MyMessageActivity;
import com.garsano.xitianxia.section.info.more.MoreActivity;
import com.garsano.xitianxia.section.info.order.OrderActivity;

public class InfoFragment extends BaseFragment implements View.OnClickListener
{
    private TextView tvAccount;
    private CircleImageView ivHead;
    /**
     * Whole header row holding the avatar and account label; this row, not ivHead, is the click
     * target.
     */
    private RelativeLayout rl;
    private ImageView ivMsg;
    private TextView tvAllOrder;
    private TextView tvWaitPay;
    private TextView tvWaitDelivery;
    private TextView tvWaitReceive;
    private TextView tvWaitComment;
    private TextView tvReturn;
    private TextView tvMyIntegral;
    private TextView tvMyCollect;
    private TextView tvMyAuction;
    private TextView tvUpdateLoginPwd;
    private TextView tvManageAddr;
    private TextView tvMore;

    /**
     * Looks up every view and registers this fragment as the single click listener, so onClick
     * must tell views apart by id; it has to run before initData, which writes to tvAccount.
     */
    private void bindViews(View view)
    {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
        ivMsg = (ImageView) view.findViewById(R.id.ivMsg);
        tvAllOrder = (TextView) view.findViewById(R.id.tvAllOrder);
        tvWaitPay = (TextView) view.findViewById(R.id.tvWaitPay);
        tvWaitDelivery = (TextView) view.findViewById(R.id.tvWaitDelivery);
        tvWaitReceive = (TextView) view.findViewById(R.id.tvWaitReceive);
        tvWaitComment = (TextView) view.findViewById(R.id.tvWaitComment);
        tvReturn = (TextView) view.findViewById(R.id.tvReturn);
        tvMyIntegral = (TextView) view.findViewById(R.id.tvMyIntegral);
        tvMyCollect = (TextView) view.findViewById(R.id.tvMyCollect);
        tvMyAuction = (TextView) view.findViewById(R.id.tvMyAuction);
        tvUpdateLoginPwd = (TextView) view.findViewById(R.id.tvUpdateLoginPwd);
        tvManageAddr = (TextView) view.findViewById(R.id.tvManageAddr);
        tvMore = (TextView) view.findViewById(R.id.tvMore);

        rl.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        tvAllOrder.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvWaitDelivery.setOnClickListener(this);
        tvWaitReceive.setOnClickListener(this);
        tvWaitComment.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        tvMyIntegral.setOnClickListener(this);
        tvMyCollect.setOnClickListener(this);
        tvMyAuction.setOnClickListener(this);
        tvUpdateLoginPwd.setOnClickListener(this);
        tvManageAddr.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the view returned from
        // onCreateView itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info, container, false);
        bindViews(view);
        initData();
        return view;
    }

    /**
     * Runs only from onCreateView, so later login changes reach the label only through dealResult
     * request code 1 or a newly created view.
     */
    private void initData()
    {
        if(AccountConfig.isLogin()){
            tvAccount.setText("1333333333");//TODO 改成真实的号码和头像
        }else{
            tvAccount.setText("注册/登录");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every branch but tvMore follows one pattern: logged in opens the target, otherwise
        // LoginActivity with that entry's request code. Example: tapping tvWaitPay while logged
        // out sends code 4, and dealResult case 4 later opens OrderActivity with type 1.
        switch(v.getId()){
            case R.id.rl:
                if(AccountConfig.isLogin()){
                    // -1 matches no case in dealResult, so launches with it need no follow-up
                    // here.
                    CommonUtils.toIntent(getActivity(), ModifyInfoActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class, 1);
                }
                break;
            case R.id.ivMsg:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), MyMessageActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,2);
                }
                break;
            case R.id.tvAllOrder:
                if(AccountConfig.isLogin()){
                    // The order entries share OrderActivity and differ only in the type extra,
                    // going by the entry each is bound to: 0 all, 1 awaiting payment, 2 awaiting
                    // delivery, 3 awaiting receipt, 4 awaiting comment, 5 returns.
                    toIntentWithParams(OrderActivity.class, 0);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,3);
                }
                break;
            case R.id.tvWaitPay:
                if(AccountConfig.isLogin()){
                    toIntentWithParams(OrderActivity.class, 1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,4);
                }
                break;
            case R.id.tvWaitDelivery:
                if(AccountConfig.isLogin()){
                    toIntentWithParams(OrderActivity.class, 2);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,5);
                }
                break;
            case R.id.tvWaitReceive:
                if(AccountConfig.isLogin()){
                    toIntentWithParams(OrderActivity.class, 3);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,6);
                }
                break;
            case R.id.tvWaitComment:
                if(AccountConfig.isLogin()){
                    toIntentWithParams(OrderActivity.class, 4);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,7);
                }
                break;
            case R.id.tvReturn:
                if(AccountConfig.isLogin()){
                    toIntentWithParams(OrderActivity.class, 5);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,8);
                }

                break;
            case R.id.tvMyIntegral:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), IntegralRecordActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,9);
                }
                break;
            case R.id.tvMyCollect:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), MyCollectActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,10);
                }
                break;
            case R.id.tvMyAuction:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), MyAuctionActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,11);
                }
                break;
            case R.id.tvUpdateLoginPwd:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), UpdatePwdActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,12);
                }
                break;
            case R.id.tvManageAddr:
                if(AccountConfig.isLogin()){
                    CommonUtils.toIntent(getActivity(), MyAddressActivity.class, -1);
                }else{
                    CommonUtils.toIntent(getActivity(), LoginActivity.class,13);
                }
                break;
            case R.id.tvMore:
                // The only entry reachable without logging in, so it has no login fallback and no
                // request code.
                CommonUtils.toIntent(getActivity(), MoreActivity.class, -1);
                break;
        }
    }


    /**
     * Starts classz with an int extra under the key "type", which lets one activity serve all six
     * order entries.
     */
    private void toIntentWithParams(Class classz, int type)
    {
        Intent intent = new Intent(getActivity(), classz);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Takes the result of a login launched from onClick; results other than RESULT_OK, and request
     * codes outside 1 to 13, are ignored. Each code repeats the logged-in action of the entry that
     * sent it, except code 1, which updates the account label in place instead of opening a
     * screen.
     */
    public void dealResult(int requestCode, int resultCode, Intent data)
    {
        if(Activity.RESULT_OK == resultCode){
            switch(requestCode){
                case 1:
                    tvAccount.setText("13333333333");
                    break;
                case 2:
                    CommonUtils.toIntent(getActivity(), MyMessageActivity.class, -1);
                    break;
                case 3:
                    toIntentWithParams(OrderActivity.class, 0);
                    break;
                case 4:
                    toIntentWithParams(OrderActivity.class, 1);
                    break;
                case 5:
                    toIntentWithParams(OrderActivity.class, 2);
                    break;
                case 6:
                    toIntentWithParams(OrderActivity.class, 3);
                    break;
                case 7:
                    toIntentWithParams(OrderActivity.class, 4);
                    break;
                case 8:
                    toIntentWithParams(OrderActivity.class, 5);
                    break;
                case 9:
                    CommonUtils.toIntent(getActivity(), IntegralRecordActivity.class, -1);
                    break;
                case 10:
                    CommonUtils.toIntent(getActivity(), MyCollectActivity.class, -1);
                    break;
                case 11:
                    CommonUtils.toIntent(getActivity(), MyAuctionActivity.class, -1);
                    break;
                case 12:
                    CommonUtils.toIntent(getActivity(), UpdatePwdActivity.class, -1);
                    break;
                case 13:
                    CommonUtils.toIntent(getActivity(), MyAddressActivity.class, -1);
                    break;
            }
        }
    }

    @Override
    public void initView()
    {
        // Only writes a log line; the views are set up in onCreateView.
        AppLog.redLog("info", "--------info--------");
    }

}
