/*
 * Animates a three-part pop-up menu plus a toggle arrow. Showing starts all three slide-up
 * animations in the same frame, with offsets and durations growing from the first layout to the
 * third, and each layout is revealed when the previous one finishes. Hiding runs the other way as
 * a chain: third, then second, then first, each starting from the previous one's end callback. The
 * static flag Constant.isOnclick is cleared while either sequence runs and set again at its end,
 * so other code can ignore clicks mid-animation. The arrow ImageView turns 180 degrees down or
 * back up.
 */
package com.tordanix.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordanix.R;

/**
 * 属性动画
 */

public class AnimatorUtils {
    private Activity mactivity;
    /**
     * Read once in the constructor; every show offset is a fraction of this height, so the menu
     * scales with the screen.
     */
    private final int windowHeight;
    /**
     * These fields are assigned in the constructor, so each AnimatorUtils animates its own views.
     */
    private LinearLayout thirdLayout;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout;
    private ImageView imView;

    /**
     * All views are stored as given and used without null checks, so each must be non-null.
     */
    public AnimatorUtils(Activity mactivity, LinearLayout firstLayout, LinearLayout secondLayout,
                         LinearLayout thirdLayout,ImageView imView) {

        this.mactivity = mactivity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.imView = imView;
        // The display height is in pixels and is not updated later, for example after a rotation.
        windowHeight = mactivity.getWindowManager().getDefaultDisplay().getHeight();

    }

    /**
     * 展示
     */
    public void showAnimator() {
        // All three start together, and their 300/600/900 ms durations make the farther layouts
        // arrive later; the whole show takes 900 ms.
        showFirstLayout();
        showSecondLayout();
        showThirdLayout();
    }

    /**
     * 开始componey消失的动画
     */
    public void finshAnimator() {
        // Only the third layout's close is started here; its end callback starts the second and
        // that one's starts the first, so the close takes 3 × 200 = 600 ms.
        hideThirdLayout();
    }

    private void showFirstLayout() {
        /**
         * 位移动画
         * translationY 按Y轴方向移动
         */
        ObjectAnimator translationY = ObjectAnimator.ofFloat(firstLayout, "translationY", -(windowHeight / 15.0f));
        translationY.setDuration(300);//设置动画总时间
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                firstLayout.setVisibility(View.VISIBLE);
                // Clicks stay blocked from here until the third layout's 900 ms animation ends.
                Constant.isOnclick = false;

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The second layout is already 300 ms into its 600 ms move at this point, so it
                // appears mid-flight rather than at its start.
                secondLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();

    }

    private void showSecondLayout() {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(secondLayout, "translationY", -(windowHeight / 6.5f));
        translationY.setDuration(600);//设置动画总时间
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Revealed at 600 ms, partway through its own 900 ms move.
                thirdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();

    }

    private void showThirdLayout() {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(thirdLayout, "translationY", -(windowHeight / 4.0f));
        translationY.setDuration(900);//设置动画总时间
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {


                // The third layout has the longest animation, so its end marks the end of the
                // whole show.
                Constant.isOnclick = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();

    }

    /**
     * 设置componey消失的动画
     */
    private void hideFirstLayout() {
        // 100f (and 130f below) are absolute translations, animated from wherever the show left
        // the view; for example, the third layout goes from −480 to 130 px on a 1920 px screen.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(firstLayout, "translationY", 100f);
        translationY.setDuration(200);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {

                firstLayout.setVisibility(View.GONE);
                // Clicks come back only after the last of the three closing steps.
                // hideThirdLayout disabled them when the close began.
                Constant.isOnclick = true;

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();
    }

    private void hideSecondLayout() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(secondLayout, "translationY", 130f);
        translationY.setDuration(200);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                secondLayout.setVisibility(View.GONE);
                // Continues the close chain; the first layout moves only after the second is gone.
                hideFirstLayout();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();

    }

    private void hideThirdLayout() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(thirdLayout, "translationY", 130f);
        translationY.setDuration(200);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                // Clicks are blocked for the whole 600 ms close chain.
                Constant.isOnclick = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                thirdLayout.setVisibility(View.GONE);
                // Hides the view before starting the next step, so only one layout moves at a
                // time.
                hideSecondLayout();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.start();

    }

    public void starRotateDown() {
        // Pivot values of 0.5 relative to the view make it turn about its own centre.
        RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Without fillAfter the arrow would snap back to 0° when the animation ends.
        anim.setFillAfter(true);
        anim.setDuration(500);
        imView.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Replaces the background once the turn ends; the fill-after rotation still
                // applies to how the view is drawn.
                imView.setBackgroundResource(R.mipmap.upa);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void starRotateup() {
        // Goes from 180 to 360 degrees, so a down call followed by an up call leaves the arrow
        // upright again.
        RotateAnimation anim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        imView.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imView.setBackgroundResource(R.mipmap.upa);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



}
