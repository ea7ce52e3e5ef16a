/*
 * Builds a popup action menu from an inflated layout and lays it full-screen over the activity's
 * content frame, found by climbing up from the given view. show() attaches the layout and starts
 * the BouncingView animation, whose showContent callback reveals the options row. Each option
 * reports a fixed key to the ChatListener and then closes the menu. Closing hides the row and
 * removes the layout from the content frame, so the same menu can be shown again. A listener must
 * be set before any of the four keyed options is tapped.
 */
package com.tordanix.view;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;

public class BouningMenu {

    /**
     * Content frame the menu is added to and removed from; null when no ancestor of the given view
     * matches.
     */
    private ViewGroup mParentVG;
    private BouncingView bouncingView;
    private View rootView;
    private final LinearLayout ll;
    private final FrameLayout fl;
    private final TextView tvchat;
    private final TextView tvphone;
    private final TextView tvreport;
    private final TextView tvdelete;
    private final TextView tvcancel;
    private ChatListener chatListener;

    private RecyclerView recyclerView;

    public BouningMenu(View view, int loyoutqid) {
        mParentVG = findRootParent(view);

        //root view of this menu.
        rootView = LayoutInflater.from(view.getContext()).inflate(loyoutqid, null, false);
        // The layout passed in must contain each of these ids with a matching view type, since
        // every lookup is cast and then used directly.
        bouncingView = (BouncingView) rootView.findViewById(R.id.sv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        fl = (FrameLayout) rootView.findViewById(R.id.fl);
        tvchat = (TextView) rootView.findViewById(R.id.tv_chat);
        tvphone = (TextView) rootView.findViewById(R.id.tv_phone);
        tvreport = (TextView) rootView.findViewById(R.id.tv_report);
        tvdelete = (TextView) rootView.findViewById(R.id.tv_delete);
        tvcancel = (TextView) rootView.findViewById(R.id.tv_cancel);

        /***
         * click the outside view
         */
        fl.setOnClickListener(v -> {
            // Tapping the backdrop around the options closes the menu the same way setClose does,
            // without notifying the listener.
            this.ll.setVisibility(View.GONE);
            dismiss();
        });

        tvchat.setOnClickListener(v -> {
            Log.e("qwe", "BouningMenu:--------------tvchat ");
            // Keys sent to the listener: 1 chat, 2 phone, 3 report, 4 delete; cancel sends none.
            chatListener.setChat(1);
            setClose();
        });

        tvphone.setOnClickListener(v -> {
            Log.e("qwe", "BouningMenu:--------------tvphone ");
            chatListener.setChat(2);
            setClose();
        });

        tvreport.setOnClickListener(v -> {
            Log.e("qwe", "BouningMenu:--------------tv_report ");
            chatListener.setChat(3);
            setClose();
        });

        tvdelete.setOnClickListener(v -> {
            Log.e("qwe", "BouningMenu:--------------tvdelete ");
            chatListener.setChat(4);
            setClose();
        });

        tvcancel.setOnClickListener(v -> {
            Log.e("qwe", "BouningMenu:--------------tvcancel ");
            // Cancel only closes the menu, so the listener hears nothing.
            setClose();
        });


        bouncingView.setAnimationListener(new BouncingView.AnimationListener() {
            @Override
            public void showContent() {
                // The options row stays hidden until the bounce animation reports that its content
                // may appear.
                ll.setVisibility(View.VISIBLE);
            }
        });

    }

    public void setClose() {
        this.ll.setVisibility(View.GONE);
        dismiss();
    }

    /*
     * create a menu from the given layout, shown over the activity's content view
     */
    public static BouningMenu makeMenu(View view, int loyoutqid) {
        BouningMenu bouncingmenu = new BouningMenu(view, loyoutqid);
        return bouncingmenu;
    }

    /*
     * walk up the parents to find the activity's content view.
     */
    private static ViewGroup findRootParent(View view) {
        // A do-while so the starting view itself is checked first; the loop ends with null once a
        // parent is not a View, as at the top of the hierarchy.
        do {
            if (view instanceof FrameLayout && view.getId() == android.R.id.content) {
                return (ViewGroup) view;
            }
            if (view != null) {
                ViewParent mParent = view.getParent();
                view = mParent instanceof View ? (View) mParent : null;
            }
        } while (view != null);
        return null;
    }

    /*
     * show the menu.
     */
    public void show() {
        // attached
        if (rootView.getParent() != null) {
            // Detaches an earlier attachment first, because addView rejects a view that already
            // has a parent; re-adding also puts the menu on top of later children.
            mParentVG.removeView(rootView);
        }
        // add onto the root view
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParentVG.addView(rootView, lp);
        //show the menu
        bouncingView.show();
    }

    /*
     * dismiss the window and then set the view visibility to gone
     */
    public void dismiss() {
        // Removing a view that is not a child does nothing, so dismiss is harmless when the menu
        // is not showing.
        mParentVG.removeView(rootView);
        ll.setVisibility(View.GONE);
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Receives the key of the tapped option, from 1 to 4.
     */
    public interface ChatListener {
        void setChat(int key);
    }
}
