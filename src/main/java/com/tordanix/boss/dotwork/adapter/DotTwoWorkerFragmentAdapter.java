/*
 * Binds a list of work-order entries to rows, showing the creator's name, avatar, VIP badge, star
 * rating, order count, work type, pay, head count, creation time and distance from the current
 * location. The constructor stores the context and list, onCreateViewHolder inflates each row and
 * looks up its views, and onBindViewHolder fills one row from the entry at that position. Binding
 * also reads shared static state in Constant: the current latitude and longitude, and a work-type
 * list that maps ids to names. setStar and getDistance turn raw values into star images and a
 * distance label. Clicks and long clicks are forwarded to the listener given to
 * setOnItemClickLitener, which must be set before rows are bound.
 */
package com.tordanix.boss.dotwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DotTwoWorkerFragmentAdapter  extends RecyclerView.Adapter<DotTwoWorkerFragmentAdapter.MyViewHolder>
{
	 /**
	  * Order and current positions are stored in fields and overwritten on every bind, so they
	  * only hold the values from the row bound most recently.
	  */
	 private LatLng latLngw;
	 private LatLng latLngj;
	 /**
	  * Checked at bind time, so a listener set after rows are bound reaches only rows bound after
	  * that.
	  */
	 private MyRecyclerViewOnclickInterface mOnItemClickLitener;
	 private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
	 /**
	  * toString on a Class gives "class " followed by the full class name, and that string becomes
	  * the log tag.
	  */
	 private String TAG = this.getClass().toString();
	 public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener)
	 {
		 this.mOnItemClickLitener = mOnItemClickLitener;
	 }
	 class MyViewHolder extends RecyclerView.ViewHolder
	{
	CircleImageView mim_head;
	ImageView mim_frade;
	ImageView mim_fradea;
		ImageView mim_fradeb;
	ImageView mim_fradec;
		ImageView mim_fraded;
	ImageView mim_vip;
	ImageView mim_redenvelope;
	TextView mtv_site;
	TextView mtv_numberbill;
	TextView mtv_workertime;
	TextView mtv_personNumber;
	TextView mtv_carmoney;
	TextView mtv_price;
	TextView mtv_prices;
	TextView mtv_time;
	TextView mtv_day;
	TextView mtv_workType;
	TextView tv_name;
	RelativeLayout mrl_stay;
	TextView tv;
	public MyViewHolder(View view)
	{
	super(view);
		// tv and mtv_time both look up R.id.tv_time, so they refer to the same view.
		tv = (TextView) view.findViewById(R.id.tv_time);
	 mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
	tv_name = (TextView) view.findViewById(R.id.tv_name);
	mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
	mtv_day = (TextView) view.findViewById(R.id.tv_day);
	mtv_time = (TextView) view.findViewById(R.id.tv_time);
	mtv_price = (TextView) view.findViewById(R.id.tv_price);
	mtv_prices = (TextView) view.findViewById(R.id.tv_prices);
	mtv_carmoney = (TextView) view.findViewById(R.id.tv_carmoney);
	mtv_personNumber = (TextView) view.findViewById(R.id.tv_personNumber);
	mtv_workertime = (TextView) view.findViewById(R.id.tv_workertime);
	mtv_numberbill = (TextView) view.findViewById(R.id.tv_numberbill);
	mtv_site = (TextView) view.findViewById(R.id.tv_site);
	mim_head = (CircleImageView) view.findViewById(R.id.im_head);
	mim_vip = (ImageView) view.findViewById(R.id.im_vip);
	mim_frade = (ImageView) view.findViewById(R.id.im_frade);
	mim_fradea = (ImageView) view.findViewById(R.id.im_fradea);
	mim_fradeb = (ImageView) view.findViewById(R.id.im_fradeb);
		mim_fradec = (ImageView) view.findViewById(R.id.im_fradec);
	mim_fraded = (ImageView) view.findViewById(R.id.im_fraded);
	mim_redenvelope = (ImageView) view.findViewById(R.id.im_redenvelope);
	}
	}
	private Context context;
	/**
	 * The list is kept by reference and read for the count and for every bind.
	 */
	public DotTwoWorkerFragmentAdapter(Context context,List<DotBossSendOrdersBean.DataBean.LstBean> mDatas){
		Log.e(TAG,"执行了-----------------");
		this.context = context;
		this.mDatas = mDatas;
	}
	 @Override
	 public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		 View view;
		 // The parent is passed so the row's layout params are resolved, and attachToRoot is false
		 // because RecyclerView attaches the row itself.
		 view = LayoutInflater.from(context).inflate(R.layout.recyclerview_dottwo_workerworkitem,
				 parent,false);

		 return new MyViewHolder(view);
	 }
	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position)
	{
		LogUtils.i(TAG,position+"---------getSub_wtype---------"+mDatas.get(position).getSub_wtype());
		// Distance is worked out only when a current latitude is held in Constant. Both order
		// coordinates and Constant.longitude must then parse as doubles, or parseDouble throws.
		if(!TextUtils.isEmpty(Constant.latitude)) {
			latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));//订单所在位置
			latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));//当前所在位置
			holder.mtv_site.setText(getDistance(latLngw, latLngj));
							}
		holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
		holder.mtv_workType.setText("");
		try{
			// There is no break, so if several entries share the id, the last one's name wins. If
			// none match, the work type text stays empty. Any exception is only logged.
			for (int j=0;j<Constant.lst.size();j++){
				if(Constant.lst.get(j).getId()==mDatas.get(position).getWtype()){
					holder.mtv_workType.setText(Constant.lst.get(j).getName());
					holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
				}
			}
		}catch (Exception e){
			LogUtils.e(TAG,"e"+e);
			}
		// The creator's order count gets a 单 suffix, so 12 becomes "12单".
		holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
		//设置头像
		if(!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
			// A path that already starts with http is loaded as is. A path starting with /static
			// is appended to the base host. Any other path is appended to the host's /v1 prefix.
			if(mDatas.get(position).getCreator().getHead_img().startsWith("http")){
				Glide.with(context).load(  mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
				Glide.with(context).load( "http://api.service.example"+ mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}else {
				Glide.with(context).load("http://api.service.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}
		}else {
			// Loading null into the view keeps a reused holder from showing the previous creator's
			// avatar.
			Glide.with(context).load((String) null).into(holder.mim_head);
		}
		// A stay value of 1 shows the stay block and 0 hides it. Any other value leaves its
		// visibility unchanged.
		if(mDatas.get(position).getStay() == 1) {
			holder.mrl_stay.setVisibility(View.VISIBLE);
		} else if(mDatas.get(position).getStay() == 0){
			holder.mrl_stay.setVisibility(View.GONE);
		}
		// The work-day count is divided by 30 and labelled in months.
		holder.mtv_day.setText( String.valueOf(mDatas.get(position).getWdays()/30)+"个月");
		holder.mtv_time.setText( String.valueOf(mDatas.get(position).getWhours())+"小时");
		holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
		holder.mtv_personNumber.setText( String.valueOf(mDatas.get(position).getWnum())+"人");
		// Keeps the first 16 characters of the creation time, so the string must be at least that
		// long or substring throws.
		holder.mtv_workertime.setText( mDatas.get(position).getCreate_time().substring(0,16));
		// Only the exact string "0.00" counts as no red envelope. That case shows the plain price
		// view and hides the envelope icon and the other price view.
		if(mDatas.get(position).getRedenvelope().equals("0.00")){
			// The int cast drops any fraction, so a unit price of 12.9 shows as "12元/人".
			holder.mtv_price.setText( String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mtv_prices.setText( String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mim_redenvelope.setVisibility(View.GONE);
			holder.mtv_price.setVisibility(View.GONE);
			holder.mtv_prices.setVisibility(View.VISIBLE);
		}else{
			holder.mtv_price.setText( String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mtv_price.setText( String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mim_redenvelope.setVisibility(View.VISIBLE);
			holder.mtv_price.setVisibility(View.VISIBLE);
			holder.mtv_prices.setVisibility(View.GONE);
		}
		// 会员模块
		if(mDatas.get(position).getCreator().isIs_vip()){
			holder.mim_vip.setVisibility(View.VISIBLE);
		}else{
			holder.mim_vip.setVisibility(View.GONE);
		}
		//星星模块
		setStar(holder,mDatas.get(position).getCreator().getStar());
		//进行条目观察
		if (mOnItemClickLitener != null)
		{
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				// The position is read when the click happens rather than captured at bind time,
				// so the index still matches if items move after binding.
				int pos = holder.getLayoutPosition();
				mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView .setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
				int pos = holder.getLayoutPosition();
				mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
				// Returning true consumes the long press, so the normal click does not fire as
				// well.
				return true;
				}
			});
	}
	}
	private void setButton() {
	}
	@Override
	public int getItemCount()
	{
	return mDatas.size();
}
	/**
	 * Fills one star per band of ten, counting from the left. A value of 0 gives none, 1–10 gives
	 * one, 11–20 gives two, and 41–50 fills all five.
	 */
	private void setStar(MyViewHolder holder,int star){
		LogUtils.i(TAG,"---star----" + star);
		if(star==0){
			setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
		}else if(star<11){
			setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
		}else if(star<21&&star>10){
			setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
		}else if(star<31&&star>20){
			setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
		}else if(star<41&&star>30){
			setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
		}else if(star<51&&star>40){
			setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
		}
	}
	//设置星星
	private void setGradeWo(int frade,int fradea,int fradeb,int fradec,int fraded,MyViewHolder holder){
		holder.mim_frade.setBackgroundResource(frade);
		holder.mim_fradea.setBackgroundResource(fradea);
		holder.mim_fradeb.setBackgroundResource(fradeb);
		holder.mim_fradec.setBackgroundResource(fradec);
		holder.mim_fraded.setBackgroundResource(fraded);
	}
	/**
	 * The Earth's mean radius in kilometres, so getDistance returns kilometres.
	 */
	private final static double EARTH_RADIUS = 6371.0;

	//计算距离（球面余弦公式，单位千米）
	public String getDistance(LatLng latLng1,LatLng latLng2){
		// Degrees are turned into radians because Math.sin and Math.cos work in radians.
		double radLat1 = latLng1.latitude * (Math.PI / 180.0);
		double radLat2 = latLng2.latitude * (Math.PI / 180.0);
		double radLng1 = latLng1.longitude * (Math.PI / 180.0);
		double radLng2 = latLng2.longitude * (Math.PI / 180.0);
		// Rounding can push the cosine term just past ±1, where acos returns NaN. Clamping it to
		// [-1, 1] keeps the result finite, including for two identical points.
		double  distance = Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1)))) * EARTH_RADIUS;
		// Under 1 km the value is truncated to whole metres, so 0.4567 km gives "456m". From 1 km
		// up it has two decimals, so 12.345 gives "12.35km", and the decimal separator follows the
		// default locale.
		if(distance<1){
			int distanceInt = (int)(distance*1000);
			return distanceInt+"m";
		}else
			//保留两位小数
			return String.format("%.2f",distance)+"km";
	}
}
