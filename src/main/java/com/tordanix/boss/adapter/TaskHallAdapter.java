/*
 * Backs a list view with HallDataBean entries, recycling each row's views through a ViewHolder
 * kept in the row's tag. Each row shows the entry's remark, its description, its add time passed
 * through DateUtils.testDiffDate, and a head image loaded by Glide that falls back to the launcher
 * icon when the load fails.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.HallDataBean;
import com.tordanix.utils.DateUtils;

import java.util.List;

public class TaskHallAdapter extends BaseAdapter {
	private List<HallDataBean> mTaskHallListBeans;
	private Context context;
	public TaskHallAdapter(Context context,List<HallDataBean> mTaskHallListBeans) {
		super();
		this.mTaskHallListBeans = mTaskHallListBeans;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return mTaskHallListBeans.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mTaskHallListBeans.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// There are no stable ids; the id is just the position.
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views are looked up once and stored in the tag.
		if(convertView ==null){ 
			viewHolder=new ViewHolder();
			// Inflated with a null parent, so the row is not attached here and the list view adds
			// it.
			convertView=View.inflate(context, R.layout.item_taskhall, null); 
			viewHolder.name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.data=(TextView) convertView.findViewById(R.id.tv_data);
			viewHolder.time=(TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.headImage=(ImageView) convertView.findViewById(R.id.iv_hard);
			convertView.setTag(viewHolder);
		}else{ 
			viewHolder=(ViewHolder) convertView.getTag(); 
		}
		viewHolder.name.setText(mTaskHallListBeans.get(position).getRemark());
		viewHolder.time.setText(DateUtils.testDiffDate(mTaskHallListBeans.get(position).getAddTime()));
		viewHolder.data.setText(mTaskHallListBeans.get(position).getDescribes());
		// When the load fails, Glide shows R.mipmap.ic_launcher in place of the head image.
		GlideApp.with(context).load(mTaskHallListBeans.get(position).getHeadImg()).error(R.mipmap.ic_launcher).into(viewHolder.headImage);

		return convertView;
	}
	class ViewHolder{
		TextView name,time,data;
		ImageView headImage;
	}
}
