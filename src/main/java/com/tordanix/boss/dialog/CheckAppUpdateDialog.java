/*
 * Shows an update message and sends the user to a market app's detail page for this app. The
 * dialog cannot be cancelled by back or by an outside touch, so one of the two buttons must close
 * it. Declining, opening a market and failing to find one all dismiss the dialog and store 2 under
 * CHECK_APP_UPDATE through SPUtils. Accepting walks a fixed list of market package names in order,
 * checks each with isAvilible, and hands the first installed one to launchAppDetail. If none is
 * installed, a toast reports the failure.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.tordanix.R;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckAppUpdateDialog extends AppCompatDialog {
    /**
     * Preference key shared by every exit path of the dialog; each path writes the same value 2 to
     * it.
     */
    public static final String CHECK_APP_UPDATE = "CheckAppUpdate";

    public CheckAppUpdateDialog(Context context, String msg) {
        // The content view is set in the constructor, so findViewById works right away and no
        // onCreate override is needed.
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_check_app_update);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        AppCompatTextView tv_update_content = (AppCompatTextView) findViewById(R.id.tv_update_content);
        //设置可滚动
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The message is shown as given; long text scrolls inside the view because of the movement
        // method set above.
        tv_update_content.setText(msg);
        findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(context, CHECK_APP_UPDATE, 2);
                dismiss();
            }
        });

        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List order is the priority: the first installed market wins, so moving an entry
                // changes which store opens.
                List<String> lists = new ArrayList<String>();        // 手机上的app商店packagename
                lists.add("com.tencent.android.qqdownloader");       // 应用宝
                lists.add("com.qihoo.appstore");                     // 360手机助手
                lists.add("com.baidu.appsearch");                    // 百度手机助手
                lists.add("com.xiaomi.market");                      // 小米应用商店
                lists.add("com.huawei.appmarket");                   // 华为应用商店
                lists.add("com.wandoujia.phoenix2");                 // 豌豆荚应用商店
                lists.add("com.dragon.android.pandaspace");          // 第三方应用平台(木蚂蚁)
                lists.add("com.hiapk.marketpho");                   // 第三方应用平台(安卓市场)
                lists.add("com.yingyonghui.market");                 //第三方应用平台(应用汇)
                lists.add("com.tencent.qqpimsecure");                // 腾讯手机管家
                lists.add("com.mappn.gfan");                         // 机锋应用
                lists.add("com.pp.assistant");                       //手机应用商店(pp助手)
                lists.add("com.oppo.market");                        //oppo应用市场
                lists.add("cn.goapk.market");                        //goapk android 市场
                lists.add("zte.com.market");                         //中兴手机助手
                lists.add("com.yulong.android.coolmart");            //酷派商店
                lists.add("com.lenovo.leos.appstore");               //联想云店
                lists.add("com.coolapk.market");                     //酷安市场

                // Each check calls isAvilible, which reads the full installed-package list again,
                // so a device with no match queries the package manager once per entry.
                for (int i = 0; i < lists.size(); i++) {
                    if (isAvilible(context, lists.get(i))) { //若手机中存在此app
                        dismiss();
                        SPUtils.put(context, CHECK_APP_UPDATE, 2);
                        // The app package is fixed to com.tordanix, and the market package pins
                        // the intent to that one market.
                        launchAppDetail(context, "com.tordanix", lists.get(i));
                        //找到一个商店即停止循环
                        return;
                    }
                }
                //若手机无应用商店，提示更新失败
                ToastUtils.showLong(context, "当前设备无应用商店，更新失败");
                dismiss();
                SPUtils.put(context, CHECK_APP_UPDATE, 2);

            }
        });
    }

    //跳转到应用商店中的应用详情
    public void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // An empty appPkg does nothing. Any failure to start the activity, such as no app handling
        // the market URI, is caught, printed and shown to the user as a toast.
        try {
            if (TextUtils.isEmpty(appPkg))
                return;//包名为空直接返回
            Uri uri = Uri.parse("market://details?id=" + appPkg);//应用商店里应用详情的地址
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))//包名不为空则说明设置了应用市场
                intent.setPackage(marketPkg);
            // NEW_TASK lets the call start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong(context, "无法打开应用商店，更新失败");
        }
    }

    // 判断手机中是否安装了指定包名的应用
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flags 0 requests only basic package info; just packageName is used from it.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (packageInfos != null) {//从pinfo中将包名字逐一取出，压入pName list中
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        // 判断packageNames中是否有传过来的包名
        return packageNames.contains(packageName);
    }

}
