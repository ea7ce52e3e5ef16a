/*
 * Shows the review state of uploaded profile material. The title depends on the role type, and one
 * of three panels (in progress, passed, failed) is made visible according to verify. Both values,
 * plus isVip, arrive as intent extras written by startActivity. A missing type or verify defaults
 * to -1, which matches no case, so the title and all panels stay as the layout defines them.
 * Buttons close the screen, open VipRechargeActivity, or call customer service through
 * callPhoneNow. callPhoneNow confirms in a popup and handles the CALL_PHONE runtime permission,
 * and onRequestPermissionsResult completes the flow after the user answers.
 */
package com.tordanix.sharemodel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tordanix.R;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.databinding.ActivityUpdataProgressBinding;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.ToastUtils;

public class UpdataProgressActivity extends AppCompatActivity {

    private static final String TAG = "UpdataProgressActivity";
    private ActivityUpdataProgressBinding updataProgressBinding;
    private boolean isVip;
    private int type;//0：帮工     1：点工   2：小包工    3：老板
    private int verify;//0 :审核中    1：审核通过    2：审核不通过
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    private static int REQUEST_CODE_ASK_CALL_PHONE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updataProgressBinding = DataBindingUtil.setContentView(this, R.layout.activity_updata_progress);
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        isVip = intent.getBooleanExtra("isVip", false);
        type = intent.getIntExtra("type", -1);
        verify = intent.getIntExtra("verify", -1);
        initView();
        initData();
    }

    public static void startActivity(Context context, boolean isVip, int type, int verify) {
        Intent intent = new Intent(context, UpdataProgressActivity.class);
        intent.putExtra("isVip", isVip);
        intent.putExtra("type", type);
        intent.putExtra("verify", verify);
        context.startActivity(intent);
    }

    private void initView() {
        // refreshUI runs once, before the listeners are set. It reads type and verify, so onCreate
        // must have loaded them from the intent before calling initView.
        refreshUI();

        updataProgressBinding.ivBack.setOnClickListener((v) -> finish());
        //会员充值按钮
        updataProgressBinding.btProgressVipRecharge.setOnClickListener((v) -> startActivity(new Intent(this, VipRechargeActivity.class)));
        //重新上传按钮
        updataProgressBinding.btFailureUpdateAgain.setOnClickListener((v) -> {
            // Re-uploading is done by closing this screen and going back to the one below it on
            // the back stack.
            finish();
        });
        //失败页面联系客服电话
        updataProgressBinding.btFailureCallPhone.setOnClickListener((v) -> {
            callPhoneNow(v);
        });
        //查看详情按钮
        updataProgressBinding.btSuccessCheck.setOnClickListener((v) -> {
        });
        //联系客服按钮
        updataProgressBinding.btSuccessCallPhone.setOnClickListener((v) -> {
            callPhoneNow(v);
        });
    }

    private void refreshUI() {
        // Only the title text depends on type; any value outside 0 to 3 keeps the layout's own
        // title.
        switch (type) {
            case 0:
                updataProgressBinding.tvTitle.setText("上传共享帮工资料");
                break;
            case 1:
                updataProgressBinding.tvTitle.setText("上传共享点工资料");
                break;
            case 2:
                updataProgressBinding.tvTitle.setText("上传共享小包工资料");
                break;
            case 3:
                updataProgressBinding.tvTitle.setText("上传共享老板资料");
                break;
            default:
                break;
        }
        // Panels are only ever made visible here, never hidden, so exactly one shows only if the
        // layout starts all three hidden. For example, verify 2 shows llFailure.
        switch (verify) {
            case 0:
                updataProgressBinding.llProgress.setVisibility(View.VISIBLE);
                break;
            case 1:
                updataProgressBinding.llSuccess.setVisibility(View.VISIBLE);
                break;
            case 2:
                updataProgressBinding.llFailure.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initData() {

    }

    public void callPhoneNow(View view) {
        String number = Constant.phoneNumber;
        // Constant.phoneNumber is a shared static value. When it is null, a toast is shown instead
        // of the popup and no call starts.
        if (number == null) {
            ToastUtils.showLong(this, "无法获取当前位置客服电话~");
            return;
        }
        // The popup shows the number with cancel and call buttons. Both callbacks dismiss it
        // first, and the message argument is not used.
        ActivityUtils.showPopuwindow(view, this, number, "取消", "呼叫", new OnPopupCloseListener() {
            @Override
            public void onCancel(PopupWindow pop, String message) {
                pop.dismiss();
            }

            @Override
            public void onSure(PopupWindow pop, String message) {
                pop.dismiss();
                // The intent is built before the permission check so it can be started at once
                // when the permission is already held. ACTION_CALL dials without further
                // confirmation, which is why it needs CALL_PHONE.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // From API 23, CALL_PHONE is granted at runtime, so the check and request happen
                // only there. Older versions rely on the install-time grant and dial directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(UpdataProgressActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // No call is placed here; the user's answer arrives later in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(UpdataProgressActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            // An empty grantResults, which Android returns when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: 有打电话权限");
                // On grant the popup is shown again, anchored on the window's decor view because
                // the original button is not available here, so the user confirms once more before
                // dialing.
                callPhoneNow(getWindow().getDecorView());
            } else {
                Log.e(TAG, "onRequestPermissionsResult: 没有打电话权限");
                ToastUtils.showLong(this, "请在设置中开启打电话权限");
                // On denial, after the toast, the user is sent to the settings intent built by
                // ActivityUtils to enable the permission by hand.
                startActivity(ActivityUtils.getAppDetailSettingIntent(this));
            }
        }
    }
}
