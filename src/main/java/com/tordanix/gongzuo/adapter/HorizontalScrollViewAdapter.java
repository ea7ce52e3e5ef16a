/*
 * Adapter-like helper that inflates one menu item view per title and fills its icon and text from
 * two parallel lists. A caller asks for getCount and then calls getView for each position.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

/**
 * Items of the horizontal menu: icon and title at the same index.
 */
public class HorizontalScrollViewAdapter {
    private final LayoutInflater mInflater;
    private final List<Integer> mImages;
    private final List<String> mTitles;

    public HorizontalScrollViewAdapter(Context context, List<Integer> images, List<String> titles) {
        this.mInflater = LayoutInflater.from(context);
        this.mImages = images;
        this.mTitles = titles;
    }

    public int getCount() {
        // The count follows the titles; an icon is set only where one exists.
        return mTitles.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A passed-in view is reused as is, so it must come from the same item layout.
            view = mInflater.inflate(R.layout.item_horizontal_menu, parent, false);
        }
        ImageView icon = view.findViewById(R.id.iv_menu_icon);
        TextView title = view.findViewById(R.id.tv_menu_title);
        // Positions past the end of the icon list keep whatever image the view already had; for
        // example, with 3 icons and 4 titles the fourth item gets no new icon.
        if (position < mImages.size()) {
            icon.setImageResource(mImages.get(position));
        }
        title.setText(mTitles.get(position));
        return view;
    }
}
