/*
 * Drives an order screen whose detail rows can be collapsed and expanded, with a "more" popup and
 * a link to YetBillActivity. onCreate binds the views and registers the activity as the click
 * listener, and onClick dispatches by view id. The two arrow icons swap with each other and toggle
 * the four detail rows through setHideVisible. The "more" row builds a fresh popup on every click.
 */
package com.tordanix.worker.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

public class WaitBillActivity extends BaseActivity {
    private String TAG = getClass().toString();
    private ImageView mim_return, mim_godown, mim_goUp;
    /**
     * These are the four detail rows that setHideVisible shows or hides together, plus the "more"
     * row and the link row.
     */
    private RelativeLayout mrl_xiangqing, mrl_beizhu, mrl_ygshijian, mrl_zfshijian, mrl_more, mrl_myYetOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_bill);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//虚拟按键透明
        }
        // Resets the shared static Constant.initNUm to 1 whenever this screen is created.
        Constant.initNUm=1;
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_godown = (ImageView) $(R.id.im_godown);
        mim_goUp = (ImageView) $(R.id.im_goUp);

        mrl_xiangqing = (RelativeLayout) $(R.id.rl_xiangqing);
        mrl_beizhu = (RelativeLayout) $(R.id.rl_beizhu);
        mrl_ygshijian = (RelativeLayout) $(R.id.rl_ygshijian);
        mrl_zfshijian = (RelativeLayout) $(R.id.rl_zfshijian);
        mrl_more = (RelativeLayout) $(R.id.rl_more);
        mrl_myYetOrder = (RelativeLayout)$(R.id.rl_myYetOrder);

        mrl_more.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_myYetOrder.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                WaitBillActivity.this.finish();
                break;
            case R.id.im_godown:
                // Tapping im_godown hides it along with the four detail rows and shows im_goUp in
                // its place.
                setHideVisible(View.VISIBLE, View.GONE, View.GONE);
                LogUtils.e(TAG,"im_godown点击了--------------------------");
                break;
            case R.id.im_goUp:
                // Tapping im_goUp reverses that: it hides itself and shows im_godown and the four
                // rows again.
                setHideVisible(View.GONE, View.VISIBLE, View.VISIBLE);
                LogUtils.e(TAG,"im_goUp点击了--------------------------");
                break;
            case R.id.rl_more:
                LogUtils.e(TAG,"rl_more点击了--------------------------");
                initPopWindow(v);
                break;
            case R.id.rl_myYetOrder:
                LogUtils.e(TAG,"rl_myYetOrder点击了--------------------------");
                // Opens YetBillActivity through ActivityUtils and then sets Constant.initNUm to 2.
                ActivityUtils.setActivity(WaitBillActivity.this,YetBillActivity.class);
                Constant.initNUm=2;
                break;
        }
    }

    /**
     * s goes to the im_goUp icon, i to the im_godown icon and v to all four detail rows, so the
     * rows always share one visibility.
     */
    private void setHideVisible(int s, int i, int v) {
        mim_goUp.setVisibility(s);
        mim_godown.setVisibility(i);
        mrl_xiangqing.setVisibility(v);
        mrl_beizhu.setVisibility(v);
        mrl_ygshijian.setVisibility(v);
        mrl_zfshijian.setVisibility(v);
    }

    private void initPopWindow(View v) {
        // A new popup view is inflated on each call, so nothing is kept between openings.
        View mView = LayoutInflater.from(WaitBillActivity.this).inflate(R.layout.pop_more, null, false);
        RelativeLayout mrl_alter = (RelativeLayout) mView.findViewById(R.id.rl_alter);
        RelativeLayout mrl_call = (RelativeLayout) mView.findViewById(R.id.rl_call);
        // The final true makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        final PopupWindow popWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);//设置PopupWindow可触摸
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A transparent background drawable is set so that touches outside the popup can dismiss
        // it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup drops below the anchor view, shifted 170 pixels to the left of the anchor's
        // left edge.
        popWindow.showAsDropDown(v, -170, 0);

        // Both popup rows only log the tap and close the popup.
        mrl_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_alter点击了---------------");
                popWindow.dismiss();
            }
        });

        mrl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_call点击了---------------");
                popWindow.dismiss();
            }
        });
    }
}
