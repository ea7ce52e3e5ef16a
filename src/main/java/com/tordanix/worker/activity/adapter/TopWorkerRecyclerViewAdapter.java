/*
 * Binds a list of order items to cards in a RecyclerView, for a viewer identified by the uid
 * passed to the constructor. Each bind restyles the card by the item's status: status 0 is the
 * takeable style with click handlers, any other value is a greyed, non-clickable style. The bind
 * also fills the distance from the shared coordinates in Constant, the work-type name from
 * Constant.toplst, the creator's avatar and rating stars, and the order details. Taps and long
 * presses are passed to the WorkerViewOnclickInterface given to setOnItemClickLitener, which must
 * be set before taps reach the bill area or a non-zero-status card.
 */
package com.tordanix.worker.activity.adapter;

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
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopWorkerRecyclerViewAdapter extends RecyclerView.Adapter<TopWorkerRecyclerViewAdapter.MyViewHolder> {
	private String TAG=this.getClass().toString();
	private Context context;
	private List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas;
	private int uid;
	/**
	 * Keeps the caller's list reference without copying it, so getItemCount and onBindViewHolder
	 * always read the list's current contents.
	 */
	public TopWorkerRecyclerViewAdapter(int uid, Context context, List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas) {
		Log.e(TAG, "执行了-----------------");
		this.context=context;
		this.uid=uid;
		this.mDatas=mDatas;
	}
	@Override
	public TopWorkerRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent and attachToRoot false lets the item's layout params apply
		// while RecyclerView does the attaching itself.
		MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_top_workeritem,parent,false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		LogUtils.i(TAG,position+"------------------");
		// mrl_bill and mRl_bill both point to the rl_bill view, so hiding it here hides the bill
		// area used below; the Constant.status check at the end of this method can override this
		// choice.
		if(mDatas.get(position).getCreator_id()==uid){
			holder.mrl_bill.setVisibility(View.GONE);
		}else{
			holder.mrl_bill.setVisibility(View.VISIBLE);
		}
		if(mDatas.get(position).getStatus()==0){
			holder.mtv_price.setVisibility(View.VISIBLE);
			// Every style property set in this branch is set again in the else branch, because
			// recycled holders keep whatever a previous item left on them.
			holder.mRl_rev.setBackgroundResource(R.color.write);
			holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
			holder.mRl_bill.setBackgroundResource(R.drawable.button);
			holder.mtv_awaitBill.setText("我要接单");
			holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time rather than taken from the bind argument,
					// since the holder may have moved or been rebound since this listener was
					// attached.
					int position = holder.getLayoutPosition();
					LogUtils.i(TAG, "TopWorkerRecyclerViewAdapter-------holder.mRl_bill------");
					mOnItemClickLitener.onEvaluateItemClick(position);
				}
			});

			holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onEvaluateItemClick(position);
				}
			});

			// Attaching a click listener makes the view clickable again, which undoes the
			// setClickable(false) a recycled holder may carry from the other branch.
			holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = holder.getLayoutPosition();
					LogUtils.i(TAG, "TopWorkerRecyclerViewAdapter-------holder.mRl_bill------");
					mOnItemClickLitener.onEvaluateItemClick(position);
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = holder.getLayoutPosition();
					if(mOnItemClickLitener != null){
						mOnItemClickLitener.onItemClick(holder.itemView,position);

					}
				}
			});
		}else{
			holder.mtv_price.setVisibility(View.GONE);
			holder.mRl_rev.setBackgroundResource(R.color.graybgbl);
			holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.black1));
			holder.mRl_bill.setBackgroundResource(R.color.graybgbt);
			holder.mtv_awaitBill.setText("已被接单");
			// Listeners are cleared explicitly because a holder recycled from a status-0 item
			// would otherwise still fire onEvaluateItemClick.
			holder.mRl_bill.setOnClickListener(null);
			holder.mRl_bill.setClickable(false);
			holder.mtv_awaitBill.setOnClickListener(null);
			holder.mtv_awaitBill.setClickable(false);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onByYetOrderItemClick(position);
				}
			});
		}
		// Distance is only shown once the shared coordinates are known; the item's own coordinates
		// must then parse as doubles, or parseDouble throws NumberFormatException.
		if(!TextUtils.isEmpty(Constant.latitude)&&!TextUtils.isEmpty(Constant.longitude)){
			latLngw=new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
			latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
			holder.mtv_site.setText(getDistance(latLngw,latLngj));
		}else{
			holder.mtv_site.setText("");
		}

		try{
			// The loop has no break, so if several entries share the id the last one sets the
			// text; any exception here, such as an empty shared list reference, is logged and the
			// previous work-type text stays.
			for(int i = 0; i< Constant.toplst.size(); i++){
				if(Constant.toplst.get(i).getId()==mDatas.get(position).getWtype()) {
					holder.mtv_workType.setText(Constant.toplst.get(i).getName());
				}
			}
		}catch (Exception e){
			LogUtils.e(TAG,"e"+e);
		}

		holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
		// Avatar paths are resolved three ways: a full http URL loads as is, a path starting with
		// /static gets the fixed host prefix, and any other path gets that host plus a version
		// segment.
		if(mDatas.get(position).getCreator().getHead_img().startsWith("http")){
			Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
		}else if(mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
			Glide.with(context).load("http://api.workerhub.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
		}else{
			Glide.with(context).load("http://api.workerhub.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
		}
		holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
		holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
		// The int cast drops the fraction, so a unit price of 150.8 shows as 150 here, while the
		// next line shows the full value.
		holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
		holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
		holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum())+"人");
		// Keeps the first 16 characters of the creation time; a shorter string makes substring
		// throw StringIndexOutOfBoundsException.
		holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
		if(mDatas.get(position).getCreator().isIs_vip()){
			holder.mim_vip.setVisibility(View.VISIBLE);
		}else {
			holder.mim_vip.setVisibility(View.GONE);
		}
		holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");

		setStar(holder,mDatas.get(position).getCreator().getStar());

		//点击事件
		if(mOnItemClickLitener != null){
			// The long-click listener is only attached if a callback exists at bind time;
			// returning true consumes the event so no normal click follows.
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView,position);
					return true;
				}
			});
		}
		// Runs last so that the shared status, when it is 0 or 1, wins over the creator-based
		// visibility set at the start of the bind.
		if(Constant.status==1){
			holder.mrl_bill.setVisibility(View.VISIBLE);
		}else if(Constant.status==0){
			holder.mrl_bill.setVisibility(View.GONE);
		}
	}
	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/**
	 * Looks up every child view once per inflated layout so binds avoid repeated findViewById
	 * calls; tv and mtv_time both refer to the tv_time view.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{

		TextView tv;
		TextView mtv_awaitBill;//待接单
		private final RelativeLayout mrl_bill;
		RelativeLayout mRl_bill;
		RelativeLayout mRl_rev;
		TextView tv_name;//顾主姓名
		TextView mtv_workType;//工种
		TextView mtv_day;//天数

		TextView mtv_time;//小时
		TextView mtv_price;//单人天的人工费
		TextView mtv_carmoney;//车费
		TextView mtv_personNumber;//人数
		TextView mtv_workertime;//订单发布时间
		TextView mtv_numberbill;//账单数
		TextView mtv_site;
		CircleImageView mim_head;//头像
		ImageView mim_vip;
		ImageView mim_frade;
		ImageView mim_fradea;
		ImageView mim_fradeb;
		ImageView mim_fradec;
		ImageView mim_fraded;
		public MyViewHolder(View view) {
			super(view);
			tv=(TextView)view.findViewById(R.id.tv_time);
			mtv_awaitBill=(TextView)view.findViewById(R.id.tv_awaitBill);
			mrl_bill=(RelativeLayout) view.findViewById(R.id.rl_bill);
			mRl_bill=(RelativeLayout) view.findViewById(R.id.rl_bill);
			mRl_rev=(RelativeLayout) view.findViewById(R.id.rl_rev);
			tv_name=(TextView) view.findViewById(R.id.tv_name);
			mtv_workType=(TextView) view.findViewById(R.id.tv_workType);
			mtv_day=(TextView) view.findViewById(R.id.tv_day);

			mtv_time=(TextView) view.findViewById(R.id.tv_time);
			mtv_price=(TextView) view.findViewById(R.id.tv_price);
			mtv_carmoney=(TextView) view.findViewById(R.id.tv_carmoney);
			mtv_personNumber=(TextView) view.findViewById(R.id.tv_personNumber);
			mtv_workertime=(TextView) view.findViewById(R.id.tv_workertime);
			mtv_numberbill=(TextView) view.findViewById(R.id.tv_numberbill);
			mtv_site=(TextView) view.findViewById(R.id.tv_site);
			mim_head=(CircleImageView) view.findViewById(R.id.im_head);
			mim_vip=(ImageView) view.findViewById(R.id.im_vip);
			mim_frade=(ImageView) view.findViewById(R.id.im_frade);
			mim_fradea=(ImageView) view.findViewById(R.id.im_fradea);
			mim_fradeb=(ImageView) view.findViewById(R.id.im_fradeb);
			mim_fradec=(ImageView) view.findViewById(R.id.im_fradec);
			mim_fraded=(ImageView) view.findViewById(R.id.im_fraded);
		}
	}

	private WorkerViewOnclickInterface mOnItemClickLitener;
	/**
	 * Scratch values that each bind overwrites; they hold no state across items.
	 */
	private LatLng latLngw;
	private LatLng latLngj;
	public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
		this.mOnItemClickLitener=mOnItemClickLitener;
	}

	/**
	 * Maps a rating to five images in steps of ten: 0 gives five xiaoxinga, 1 to 10 one xiaoxingb,
	 * and so on up to 41 to 50 for five xiaoxingb. For example, 25 gives xiaoxingb, xiaoxingb,
	 * xiaoxingb, xiaoxinga, xiaoxinga. Negative values take the 1 to 10 branch, and values above
	 * 50 match nothing, so the images stay as the recycled holder had them.
	 */
	private void setStar(TopWorkerRecyclerViewAdapter.MyViewHolder holder, int star){
		LogUtils.i(TAG,"---star----"+star);
		if(star==0){
			setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,
					R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if(star<11){
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,
					R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if(star<21&&star>10){
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,
					R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if(star<31&&star>20){
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
					R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if(star<41&&star>30){
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
					R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
		}else if(star<51&&star>40){
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
					R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
		}
	}
	/**
	 * Applies the five resources as backgrounds, left to right, in the same order as the
	 * arguments.
	 */
	private void setGradeWo(int first, int second, int third, int fourth, int fifth,TopWorkerRecyclerViewAdapter.MyViewHolder holder){
		holder.mim_frade.setBackgroundResource(first);
		holder.mim_fradea.setBackgroundResource(second);
		holder.mim_fradeb.setBackgroundResource(third);
		holder.mim_fradec.setBackgroundResource(fourth);
		holder.mim_fraded.setBackgroundResource(fifth);
	}
	/**
	 * Gives the great-circle distance between two points in kilometres, using the spherical law of
	 * cosines with an earth radius of 6371 km.
	 */
	public String getDistance(LatLng point1, LatLng point2) {

		double EARTH_RADIUS=6371;
		// degrees to radians
		double x1 = (double) point1.latitude * 0.017453292519943295;
		double x2 = (double) point2.latitude * 0.017453292519943295;
		double y1 = (double) point1.longitude * 0.017453292519943295;
		double y2 = (double) point2.longitude * 0.017453292519943295;
		// Math.min clamps the cosine to 1.0, because rounding can push it slightly above 1 for
		// nearly equal points, and acos would then return NaN.
		double distance = EARTH_RADIUS
				* Math.acos(Math.min(1.0, (Math.sin(x1) * Math.sin(x2) + Math.cos(x1)
				* Math.cos(x2) * Math.cos(y2 - y1))));

		// Under one kilometre the result is truncated to whole metres, so 0.4567 gives 456m;
		// otherwise it is rounded to two decimals, so 12.345 gives 12.35km. String.format uses the
		// default locale, which can change the decimal separator.
		if(distance<1){
			int ka=(int) (distance*1000);
			return ka+"m";
		}else{
			return String.format("%.2f",distance)+ "km";
		}
	}
	private void setButton(){

	}
}
