/*
 * Callback contract through which list views report a "more" action, a plain click, a delete
 * request and a head tap, along with ids and views.
 */
package com.tordanix.friendscircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface CircleInterfce {
    void moreOnclick(int id, String txt, View v, String myname, int firmorbos, int mycomment);

    void circleOnclick(int id, String txt, View v);

    void deletOnclick(int postionid, int myid);

    void onHeadClick(int id, ImageView v, TextView tv);

}
