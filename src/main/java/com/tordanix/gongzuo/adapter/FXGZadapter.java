/*
 * Binds FXGZ records to ListView rows inflated from f_fxgz_item and caches each row's views in a
 * ViewHolder tag. For each row, getView sets the text fields and picks an icon and background from
 * jiedan. It shows juli divided by 1000 or a fallback, formats bgtime as a month-day time, and
 * loads the image with Picasso at 44 by 44. Each branch sets every view it touches, so a recycled
 * row shows nothing left over from the row it held before. setFxgzs swaps the list without
 * notifying the ListView.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.FXGZ;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发现工作
 *
 */

public class FXGZadapter extends BaseAdapter {
    private List<FXGZ> fxgzs;
    private Context mcontext;
    private LayoutInflater inflater;
    /**
     * The title color is looked up from resources on every getView call and is used only within
     * that call.
     */
    private int hese;

    public FXGZadapter(List<FXGZ> fxgzs, Context mcontext) {
        this.fxgzs = fxgzs;
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
    }

    public void setFxgzs(List<FXGZ> fxgzs) {
        this.fxgzs = fxgzs;
    }

    @Override
    public int getCount() {
        return fxgzs.size();
    }

    @Override
    public Object getItem(int position) {
        return fxgzs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        hese = ContextCompat.getColor(mcontext, R.color.hese);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.f_fxgz_item, null);
            holder = new ViewHolder();
            holder.r_bg = (RelativeLayout) convertView.findViewById(R.id.r_bg);
            holder.gongzuo = (TextView) convertView.findViewById(R.id.fxgz_gz);
            holder.money = (TextView) convertView.findViewById(R.id.fxgz_money);
            holder.peonum = (TextView) convertView.findViewById(R.id.fxgz_peonum);
            holder.time = (TextView) convertView.findViewById(R.id.fxgz_time);
            holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            holder.iv_jd = (ImageView) convertView.findViewById(R.id.iv_jd);
            holder.image = (ImageView) convertView.findViewById(R.id.fxgz_tx);
            holder.name = (TextView) convertView.findViewById(R.id.fxgz_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FXGZ fxgz = fxgzs.get(position);
        holder.gongzuo.setText(fxgz.getGongzuo());
        holder.gongzuo.setTextColor(hese);
        holder.money.setText(fxgz.getDanjia());
        holder.peonum.setText(fxgz.getPeonum()+"人");
        // Only the exact text "0" selects the first icon with a white background. Any other value,
        // including empty text, selects the other icon and background. getJiedan must not return
        // null, because equals is called on it.
        if (fxgz.getJiedan().equals("0")){
            holder.iv_jd.setBackgroundResource(R.drawable.fx_djd);
            holder.r_bg.setBackgroundResource(R.color.white);
        }else {
            holder.iv_jd.setBackgroundResource(R.drawable.fx_yjd);
            holder.r_bg.setBackgroundResource(R.color.huise1);
        }
        // The distance arrives as text. The literal "null" means no value, and the row then shows
        // a fixed placeholder instead of a number.
        if(fxgz.getJuli().equals("null")){
            holder.tv_juli.setText("无");
        }else{
            // Any other distance must be an integer string, or Integer.valueOf throws. Dividing by
            // 1000.0 gives a floating-point result: 1500 shows as 1.5 and 800 shows as 0.8.
            Double j = Double.valueOf(Integer.valueOf(fxgz.getJuli())/1000.0);
            holder.tv_juli.setText(""+j);
        }

        // bgtime must be decimal epoch milliseconds. It has no "null" fallback, so other text
        // makes Long.valueOf throw.
        String btime = fxgz.getBgtime();
        // With no Locale given, the formatter uses the device's default locale and time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        long lcc = Long.valueOf(btime);
        String times = sdr.format(new Date(lcc));
        holder.time.setText(times);
        // The stored image value has no scheme, so "http:" is prefixed, and the value must begin
        // with "//" to form a full URL. Picasso drops an earlier pending request for the same
        // ImageView, so a slow load does not land in a recycled row.
        Picasso.with(mcontext).load("http:"+fxgz.getImage())
                .resize(44,44)
                .placeholder(R.drawable.tx_bghuise) // 设置临时显示的占位图drawable
                .error(R.drawable.tx_bghuise) // 设置出错的占位图drawable
                .into(holder.image);
        holder.name.setText(fxgz.getName());
        return convertView;
    }

    class ViewHolder {
        RelativeLayout r_bg;
        TextView gongzuo;
        TextView money;
        TextView peonum;
        TextView time;
        TextView tv_juli;
        ImageView iv_jd;
        ImageView image;
        TextView name;
    }
}
