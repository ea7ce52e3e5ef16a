/*
 * Shows a ranked list of names in a ListView. Each row has a name and a rank badge. The first
 * three positions use the personone, persontwo and personthree backgrounds, and later positions
 * show the rank as text, position + 1. The holder is kept in the view's tag, and both the inflate
 * path and the recycle path set the badge.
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

public class PersonAdapter extends BaseAdapter{
  private List<String> name;
  private Context context;


  public  PersonAdapter(Context context,List<String> name){
      this.name=name;
      this.context=context;
  }
    @Override
    public int getCount() {
        return name.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        if(convertView==null){
            PersonAdapter.ViewHolder vh=new PersonAdapter.ViewHolder();
              convertView=View.inflate(context,R.layout.adapter_person,null);
               vh.name=convertView.findViewById(R.id.tv_name);
               vh.number=convertView.findViewById(R.id.tv_number);
                // The badge is set when a row is first inflated and again when it is recycled.
                // Positions 0-2 get image backgrounds, and later rows get text
                // instead.
                if(position==0){
                   vh.number.setBackgroundResource(R.mipmap.personone);
                }else if(position==1){
                    vh.number.setBackgroundResource(R.mipmap.persontwo);
                }else if(position==2){
                    vh.number.setBackgroundResource(R.mipmap.personthree);

                }else {
                    vh.number.setText(String.valueOf(position+1));

                }
               vh.name.setText(name.get(position));
               convertView.setTag(vh);
        }else {
          PersonAdapter.ViewHolder  vh= (PersonAdapter.ViewHolder) convertView.getTag();
          // A recycled view may come from a row of the other badge kind, so both the text and the
          // background are reset. For example, a view that showed "6" at position 5 and is reused
          // at position 1 has its text cleared and gets persontwo.
          if(position<3){
              vh.number.setText("");
              vh.number.setBackgroundResource(position==0?R.mipmap.personone:position==1?R.mipmap.persontwo:R.mipmap.personthree);
          }else {
              // Resource id 0 removes the image background left from a top-three row.
              vh.number.setBackgroundResource(0);
              vh.number.setText(String.valueOf(position+1));
          }
          vh.name.setText(name.get(position));


        }
        return convertView;

    }
    /**
     * Stored in the row's tag so a recycled view can reach its TextViews without looking them up
     * again.
     */
    class  ViewHolder{
      TextView name;
      TextView number;
      ImageView headImage;


    }
}
