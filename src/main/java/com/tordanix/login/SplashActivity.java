/*
 * Shows a splash image for about one second and then opens BossActivity. Before the wait starts it
 * stores the "CheckAppUpdate" flag as 1 through SPUtils. The static startActivity helper is how
 * SetTestHostActivity restarts this flow after choosing a host.
 */
package com.tordanix.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.utils.SPUtils;

public class SplashActivity extends AppCompatActivity {

    private ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_splash);

        ivSplash = (ImageView) findViewById(R.id.ivSplash);
        ivSplash.setImageResource(R.mipmap.splash);

        iniData();
    }

    /**
     * Static so other screens can open the splash without building the Intent themselves; any
     * Context that can start activities will do.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    private void iniData() {
        // Written on every launch before the delay, so the flag is set before BossActivity starts.
        SPUtils.put(this, "CheckAppUpdate", 1);
        // The one-second wait runs on its own thread so the UI thread can draw the splash image in
        // the meantime.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // 进入主页面
                Intent intent = new Intent(this, BossActivity.class);
                // Runs inside finally, so BossActivity opens even if the sleep is interrupted.
                // Inside the lambda, "this" is the activity, and finishing it first keeps the
                // splash out of the back stack.
                finish();
                startActivity(intent);
            }
        }).start();
    }
}
