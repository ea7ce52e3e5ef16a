/*
 * Fills a ListView with one row per string, writing the string into the tv_num text of the
 * adapter_quikcperson layout, and the row count is the list size. A row view is inflated only when
 * none is offered for reuse, and its looked-up views are cached in the view's tag so reused rows
 * just update the text.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

public class QuickPersonAdapter extends BaseAdapter {

    private Context context;
    private List<String> num;

    public QuickPersonAdapter(Context context, List<String> num) {
        this.num = num;
        this.context = context;
    }

    @Override
    public int getCount() {
        return num.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // First use of a row: inflate it, look up its views once and store them as the tag, so the
        // else branch can skip findViewById.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_quikcperson, null);
            holder.headImage = convertView.findViewById(R.id.im_head);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.huaname = convertView.findViewById(R.id.tv_huaname);
            holder.number = convertView.findViewById(R.id.tv_num);

            holder.number.setText(num.get(position));
            convertView.setTag(holder);
        } else {
            // A reused row takes its cached holder from the tag; only the number text is
            // rewritten, so the other views keep whatever they already held.
            ViewHolder cache = (ViewHolder) convertView.getTag();
        cache.number.setText(num.get(position));
        }
        return convertView;
    }

    /**
     * Cache of the row's views; only number is written by getView.
     */
    class ViewHolder {
        ImageView headImage;
        TextView name, huaname;
        TextView number;
    }
}
