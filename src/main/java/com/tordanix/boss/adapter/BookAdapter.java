/*
 * Feeds a ListView with person rows from a caller-owned list of PersonAndGroup.preson entries,
 * reusing row views through a holder stored in each row's tag. For the entry at each position,
 * getView fills the nickname, a distance in kilometres, a province-and-city text and a remote head
 * image loaded through GlideApp.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.PersonAndGroup;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BookAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonAndGroup.preson> presonData;



    public BookAdapter(Context context, ArrayList<PersonAndGroup.preson> presonData) {
        this.context = context;
        this.presonData = presonData;

    }



    @Override
    public int getCount() {
        return presonData.size();
    }

    @Override
    public Object getItem(int position) {
        return presonData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        TextView tv_distance;
        TextView tv_adress;
        ImageView iv_hard;
        TextView name;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached with setTag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.person_item, null);
            holder.iv_hard = (ImageView) convertView.findViewById(R.id.iv_hard);//头像
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);//间距
            holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);//地址
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);//名字
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(presonData.get(position).getNickname());
        // The distance string must parse as a decimal number and is divided by 1000 at two places,
        // rounding half up: 1234 gives 1.23km and 1235 gives 1.24km.
        if (!TextUtils.isEmpty(presonData.get(position).getDistance())) {
            BigDecimal decimal = new BigDecimal(presonData.get(position).getDistance());
            BigDecimal bigDecimal = new BigDecimal(1000);
            BigDecimal decimal1 = decimal.divide(bigDecimal, 2, BigDecimal.ROUND_HALF_UP);
            holder.tv_distance.setText(String.format("%skm", decimal1));
        } else {
            holder.tv_distance.setText("未知");
        }
        holder.name.setText(presonData.get(position).getNickname());
        // The province and city ids are joined with no separator only when both are non-null;
        // otherwise the text is cleared so a recycled row shows nothing old.
        holder.tv_adress.setText(presonData.get(position).getProvince_id()!=null&&presonData.get(position).getCity_id()!=null?
                presonData.get(position).getProvince_id()+presonData.get(position).getCity_id():"");
        System.out.println("getview==="+presonData.get(position).getHead_img());
        // The head image name is appended to a fixed host prefix, and a failed load shows the
        // round launcher icon.
        GlideApp.with(context).load("http://img-bucket.example/" + presonData.get(position).getHead_img())
                .error(R.mipmap.ic_launcher_round).into(holder.iv_hard);
        return convertView;

    }


}
