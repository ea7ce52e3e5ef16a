package com.tordanix.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is as wide as the list less room on
 * both sides where the neighbouring cards peek in; the first and last cards get the extra margin
 * that lets them sit in the middle.
 */
public class CardAdapterHelper {

    /** dp between two cards (half on each side of a card) */
    public static final int PAGE_PADDING = 15;
    /** dp of a neighbouring card left in sight */
    public static final int SHOW_LEFT_CARD_WIDTH = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        float density = itemView.getResources().getDisplayMetrics().density;
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : itemView.getResources().getDisplayMetrics().widthPixels;
        lp.width = parentWidth - (int) (2 * (PAGE_PADDING + SHOW_LEFT_CARD_WIDTH) * density);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        float density = itemView.getResources().getDisplayMetrics().density;
        int padding = (int) (PAGE_PADDING * density);
        itemView.setPadding(padding, 0, padding, 0);
        int leftMargin = position == 0 ? (int) ((PAGE_PADDING + SHOW_LEFT_CARD_WIDTH) * density) : 0;
        int rightMargin = position == itemCount - 1 ? (int) ((PAGE_PADDING + SHOW_LEFT_CARD_WIDTH) * density) : 0;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp.leftMargin != leftMargin || lp.rightMargin != rightMargin) {
            lp.setMargins(leftMargin, 0, rightMargin, 0);
            itemView.setLayoutParams(lp);
        }
    }
}
