/*
 * Stand-in for UpdateAppUtils 1.x (util.UpdateAppUtils): when the server's version code is above
 * the installed one, asks in a ConfirmDialog and on confirm opens the apk link in the browser
 * (the app always asks for downloadBy 1004, download by browser). Written from the app's calls.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import customview.ConfirmDialog;
import feature.Callback;

public class UpdateAppUtils {
    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName = "";
    private String apkPath = "";
    private String updateInfo = "";
    private int downloadBy;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int code) {
        serverVersionCode = code;
        return this;
    }

    public UpdateAppUtils serverVersionName(String name) {
        serverVersionName = name;
        return this;
    }

    public UpdateAppUtils apkPath(String path) {
        apkPath = path;
        return this;
    }

    public UpdateAppUtils updateInfo(String info) {
        updateInfo = info;
        return this;
    }

    public UpdateAppUtils downloadBy(int how) {
        downloadBy = how;
        return this;
    }

    public void update() {
        int localVersionCode;
        try {
            localVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionCode = 0;
        }
        if (serverVersionCode <= localVersionCode) {
            return;
        }
        new ConfirmDialog(activity, new Callback() {
            @Override
            public void callback(int position) {
                if (position == 1) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
                    } catch (ActivityNotFoundException ignored) {
                        // no browser to open the link
                    }
                }
            }
        }).setContent("发现新版本:" + serverVersionName + "\n是否下载更新?\n\n" + updateInfo).show();
    }
}
