/*
 * Form for changing the login password using a new password, its repeat and a verification code.
 * The confirm button runs sure(), which checks the inputs in a fixed order and shows a toast for
 * the first failure only; the get-code label starts a TimeUtil attached to itself and then calls
 * getCode. The back button finishes the activity.
 */
package com.garsano.xitianxia.section.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.StringUtils;
import com.garsano.xitianxia.general.util.TimeUtil;
import com.garsano.xitianxia.general.util.ToastUtil;

public class UpdatePwdActivity extends BaseActivityNoSwipe implements View.OnClickListener
{
    /**
     * Replaced with a new instance on every tap of the get-code label.
     */
    private TimeUtil helper;//获取验证码
    private EditText etPwd;
    private EditText etRePwd;
    private EditText etAuthCode;
    private TextView tvGetAuthCode;
    private Button btnSure;

    private TextView tvTitle;
    private ImageButton back;

    private void bindViews()
    {
        etPwd = (EditText) findViewById(R.id.etPwd);
        etRePwd = (EditText) findViewById(R.id.etRePwd);
        etAuthCode = (EditText) findViewById(R.id.etAuthCode);
        tvGetAuthCode = (TextView) findViewById(R.id.tvGetAuthCode);
        btnSure = (Button) findViewById(R.id.btnSure);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        back = (ImageButton) findViewById(R.id.back);

        tvTitle.setText(R.string.update_login_pwd);

        tvGetAuthCode.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_pwd_layout);
        bindViews();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            case R.id.btnSure:
                sure();
                break;
            case R.id.tvGetAuthCode:
                tvGetAuthCode();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Checks run in this order: empty new password, empty repeat, mismatch, empty code. Example:
     * new "abc" and repeat "abd" toasts the mismatch message even when the code is empty, since
     * the code is checked last. The comparison is exact String.equals, so case and spaces count.
     */
    private void sure()
    {
        String strPwd = etPwd.getText().toString();
        String strRePwd = etRePwd.getText().toString();
        if(StringUtils.isEmpty(strPwd)){
            ToastUtil.toastShow(this, getString(R.string.input_new_pwd));
        }else if(StringUtils.isEmpty(strRePwd)){
            ToastUtil.toastShow(this, getString(R.string.input_again_new_pwd));
        }else if(!strPwd.equals(strRePwd)){
            ToastUtil.toastShow(this, getString(R.string.input_pwd_different));
        }else if(StringUtils.isEmpty(etAuthCode.getText().toString())){
            ToastUtil.toastShow(this, getString(R.string.input_code));
        }
    }

    /**
     * 获取验证码
     */
    void tvGetAuthCode()
    {
        // Built with the label itself and the values 60 and 1 each time the label is tapped.
        helper = new TimeUtil(tvGetAuthCode, 60, 1);
        helper.start();
        getCode();
    }

    private void getCode()
    {

    }

}
