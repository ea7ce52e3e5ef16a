/*
 * Binds a list of order rows into RecyclerView cards showing the creator's name, avatar and VIP
 * badge, plus the trade type, days, hours, price, head count, creation time and distance from the
 * device. The static Constant.bossBill picks which status label each card shows. The device
 * position comes from Constant.latitude and Constant.longitude, so those must be set before the
 * list binds. Row clicks, long clicks and evaluate clicks go to the one listener stored by either
 * setter. The unassigned-bill label opens YetOrderMapActivity directly.
 */
package com.tordanix.boss.adapter;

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
import com.tordanix.boss.activity.worker.YetOrderMapActivity;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
	private  String TAG = this.getClass().toString();
	private Context context;
	private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
	private String order_id;
	/**
	 * Both points are overwritten on every bind and used only for that bind's distance text.
	 */
	private LatLng latLngw;//工人地位置
	private LatLng latLngj;//已方给的位置
	//创建监听一行的接口
	private MyRecyclerViewOnclickInterface mOnItemClickLitener;
	/**
	 * Both setters write the same field, so one listener serves row clicks, long clicks and
	 * evaluate clicks, and whichever setter runs last replaces the other.
	 */
	public void setOnItemClickLitener(MyRecyclerViewOnclickInterface OnItemClickLitener){
		this.mOnItemClickLitener = OnItemClickLitener;
	}
	public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface OnItemClickLitener){
		this.mOnItemClickLitener = OnItemClickLitener;
	}
	/**
	 * The list is kept by reference, so later changes to it show only after the adapter is
	 * notified.
	 */
	public MyRecyclerViewAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> mDatas, String order_id) {
		Log.e(TAG, "执行了-----------------" );
		this.context = context;
		this.mDatas = mDatas;
		this.order_id = order_id;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Passing the parent with attachToRoot false gives the item the RecyclerView's layout
		// params while leaving the attaching to RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item, viewGroup, false);
		MyViewHolder holder = new MyViewHolder(view);
		//设置布局
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		LogUtils.i(TAG,position+"------------------");
		//用户当前位置定位
		if (!TextUtils.isEmpty(Constant.latitude)){
			// Runs only when Constant.latitude is non-empty, and Constant.longitude is then
			// assumed set too. Both row coordinates must parse as doubles, or parseDouble throws.
			// When skipped, the distance is cleared.
			latLngw=new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
			latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
			// getDistance gives metres below 1 km and kilometres otherwise, for example 555m or
			// 1.11km.
			holder.mtv_site.setText(getDistance(latLngw,latLngj));
		}else {
			holder.mtv_site.setText("");
		}


		// getCreator() must be non-null here, since it is also dereferenced for the VIP flag and
		// avatar below.
		holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
		// Trade codes 1 to 6 map to fixed labels, from carpenter to welder; any other code leaves
		// the text as it was.
		if (mDatas.get(position).getWtype()==1){
			holder.mtv_workType.setText("木工");
		}else if (mDatas.get(position).getWtype()==2){
			holder.mtv_workType.setText("泥工");
		}else if (mDatas.get(position).getWtype()==3){
			holder.mtv_workType.setText("钢筋工");
		}else if (mDatas.get(position).getWtype()==4){
			holder.mtv_workType.setText("架子工");
		}else if (mDatas.get(position).getWtype()==5){
			holder.mtv_workType.setText("水电工");
		}else if (mDatas.get(position).getWtype()==6){
			holder.mtv_workType.setText("电焊工");
		}
		// Days, hours and head count are the raw numbers plus a unit suffix, so 3 days shows as
		// 3天.
		holder.mtv_day.setText(mDatas.get(position).getWdays()+"天");
		holder.mtv_time.setText(mDatas.get(position).getWhours()+"小时");
		// The int cast drops any fractional part, so a unit price of 150.8 shows 150元/人, while the
		// next line prints the full value with no unit.
		holder.mtv_price.setText( (int)mDatas.get(position).getUnit_price()+"元/人");
		holder.mtv_carmoney.setText(mDatas.get(position).getUnit_price()+"");
		holder.mtv_personNumber.setText(mDatas.get(position).getWnum()+"人");
		// Keeps the first 16 characters, which for a yyyy-MM-dd HH:mm:ss string is everything up
		// to the minutes; a shorter string throws StringIndexOutOfBoundsException.
		holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
		// The badge visibility is set in both branches because holders are recycled and would
		// otherwise keep the previous row's badge.
		if (mDatas.get(position).getCreator().isIs_vip()){
			holder.mim_vip.setVisibility(View.VISIBLE);
		}else {
			holder.mim_vip.setVisibility(View.GONE);
		}
		// When the URL is null or empty, the head image is cleared.
		if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
		else Glide.with(context).load((String) null).into(holder.mim_head);
//订单轮循接单，账单详情逻辑
		if (Constant.bossBill==0){
			// Constant.bossBill sets one mode for all rows, and each mode shows exactly one of
			// four status labels and hides the rest. The view-evaluation label stays hidden in
			// every mode, and mode 1 leaves the bill area's background unchanged. A value outside
			// 0 to 3 changes no visibility.
			Log.e(TAG, "Constant.bossBill==0----------------------" );
			// 轮循接单
			holder.mRl_bill.setBackgroundResource(R.drawable.button);
			holder.mtv_awaitBill.setVisibility(View.VISIBLE);
			holder.mtv_yetBill.setVisibility(View.GONE);
			holder.mtv_noBill.setVisibility(View.GONE);
			holder.mtv_lookEvaluate.setVisibility(View.GONE);
			holder.mtv_noEvaluate.setVisibility(View.GONE);
		}else if (Constant.bossBill==1){
			Log.e(TAG, "Constant.bossBill==1----------------------" );
// 已接单账单详情
			holder.mtv_awaitBill.setVisibility(View.GONE);
			holder.mtv_yetBill.setVisibility(View.VISIBLE);
			holder.mtv_noBill.setVisibility(View.GONE);
			holder.mtv_lookEvaluate.setVisibility(View.GONE);
			holder.mtv_noEvaluate.setVisibility(View.GONE);
		}else if (Constant.bossBill==2){
			Log.e(TAG, "Constant.bossBill==2----------------------" );
			// 未接单账单详情
			holder.mRl_bill.setBackgroundResource(R.drawable.button);
			holder.mtv_awaitBill.setVisibility(View.GONE);
			holder.mtv_yetBill.setVisibility(View.GONE);
			holder.mtv_noBill.setVisibility(View.VISIBLE);
			holder.mtv_lookEvaluate.setVisibility(View.GONE);
			holder.mtv_noEvaluate.setVisibility(View.GONE);
		}else if (Constant.bossBill==3){
			// 订单评价
			Log.e(TAG, "Constant.bossBill==3----------------------" );
			holder.mRl_bill.setBackgroundResource(R.drawable.button);
			holder.mtv_awaitBill.setVisibility(View.GONE);
			holder.mtv_yetBill.setVisibility(View.GONE);
			holder.mtv_noBill.setVisibility(View.GONE);
			holder.mtv_lookEvaluate.setVisibility(View.GONE);
			holder.mtv_noEvaluate.setVisibility(View.VISIBLE);
		}
//待接账单
		holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the awaiting-bill label only logs.
				Log.e(TAG, "holder.mtv_awaitBill点击了----------------------" +  "" );
			}
		});
		//订单评价
		holder.mtv_noEvaluate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The layout position is read at click time so it reflects the row's current
				// place, while the status comes from the position captured when the row was bound.
				int pos = holder.getLayoutPosition();
				mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(position).getStatus());
				Log.e(TAG, "holder.mtv_noEvaluate点击了---------pos-------------" +  pos );
			}
		});
		//未接账单
		holder.mtv_noBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e(TAG, "holder.mtv_noBill点击了----------------------" +  "" );
				// Starts YetOrderMapActivity through ActivityUtils, then leaves the static
				// Constant.initNUm at 2.
				ActivityUtils.setActivity(context,YetOrderMapActivity.class);//跳转界面
				Constant.initNUm=2;
			}
		});
		//进入账单详情
		holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int positionrl = holder.getLayoutPosition();
				LogUtils.e(TAG, "mRl_bill点击了------------------" );
			}
		});
		//点击事件都这样写
		if (mOnItemClickLitener!=null){
			// These listeners are attached only if a listener was set before this bind; rows bound
			// earlier get none until they are rebound.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//获取当前位置
					LogUtils.e(TAG, "itemView点击了------------------" );
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView,pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
					// Returning true consumes the long press, so the click listener does not also
					// fire.
					return true;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Throws if the constructor received a null list.
		return mDatas.size();
	}
	/**
	 * 根据两点间经纬度坐标（double值），计算两点间距离
	 * @return 小于1km时以米显示，否则以千米显示
	 */
	public   String getDistance(LatLng latLng1, LatLng latLng2) {
		// Converts degrees to radians and applies the spherical law of cosines with a 6371 km
		// radius. The acos argument is clamped to [-1, 1] so that rounding on identical or
		// opposite points cannot give NaN.
		double lat1 = (Math.PI / 180) * latLng1.latitude;
		double lat2 = (Math.PI / 180) * latLng2.latitude;

		double lon1 = (Math.PI / 180) * latLng1.longitude;
		double lon2 = (Math.PI / 180) * latLng2.longitude;

		//地球半径
		double R = 6371;

		//两点间距离 km，如果想要米的话，结果*1000就可以了
		double d =  Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(lat1)*Math.sin(lat2)+Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1))))*R;
		// Example: two points on one meridian 0.005° of latitude apart give d ≈ 0.556 km, which
		// truncates to 555m; 0.01° gives about 1.112 km, shown as 1.11km.
		if(d<1){
			//小于1km用米来显示
			int w=(int)(d*1000);//换算为米
			return w+"m";
		}

		// String.format uses the default locale, so the decimal separator may be a comma.
		return (String.format("%.2f", d)+"km");
	}

	private void setButton() {
	}

	/**
	 * Looks up each child view once per inflated row so that binds can reuse the references.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView  tv;//时间选择
		TextView  mtv_yetBill;//已接账单
		TextView  mtv_awaitBill;//待接账单
		TextView  mtv_noBill;//未接账单
		TextView  mtv_lookEvaluate;//查看评价
		TextView  mtv_noEvaluate;//订单评价
		RelativeLayout mRl_bill;//账单详情
		TextView  tv_name;//姓名
		TextView  mtv_workType;//工种
		TextView  mtv_day;//几天
		TextView  mtv_time;//几小时
		TextView  mtv_price;//单个费用
		TextView  mtv_carmoney;//  车费
		TextView  mtv_personNumber;//人数
		TextView  mtv_workertime;//时间
		TextView  mtv_numberbill;//账单编号
		TextView  mtv_site;//工地距离
		CircleImageView mim_head;//头像
		ImageView  mim_vip;//vip
		ImageView  mim_frade;
		ImageView  mim_fradea;
		ImageView  mim_fradeb;
		ImageView  mim_fradec;
		ImageView  mim_fraded;
		public MyViewHolder(View itemView) {
			super(itemView);
			// tv and mtv_time both look up R.id.tv_time, so they refer to the same view.
			tv = (TextView)itemView.findViewById(R.id.tv_time);
			mtv_yetBill = (TextView) itemView.findViewById(R.id.tv_yetBill);//已接账单
			mtv_awaitBill = (TextView) itemView.findViewById(R.id.tv_awaitBill);//待接账单
			mtv_noBill = (TextView) itemView.findViewById(R.id.tv_noBill);//未接账单
			mtv_lookEvaluate = (TextView) itemView.findViewById(R.id.tv_lookEvaluate);//查看评价
			mtv_noEvaluate = (TextView) itemView.findViewById(R.id.tv_noEvaluate);//订单评价
			mRl_bill = (RelativeLayout) itemView.findViewById(R.id.rl_bill);//账单详情
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);//姓名
			mtv_workType = (TextView) itemView.findViewById(R.id.tv_workType);//工种
			mtv_day = (TextView) itemView.findViewById(R.id.tv_day);//几天
			mtv_time = (TextView) itemView.findViewById(R.id.tv_time);//几小时
			mtv_price = (TextView) itemView.findViewById(R.id.tv_price);//单个费用
			mtv_carmoney = (TextView) itemView.findViewById(R.id.tv_carmoney);//车费
			mtv_personNumber = (TextView) itemView.findViewById(R.id.tv_personNumber);//人数
			mtv_workertime = (TextView) itemView.findViewById(R.id.tv_workertime);//时间
			mtv_numberbill = (TextView) itemView.findViewById(R.id.tv_numberbill);//账单编号
			mtv_site = (TextView) itemView.findViewById(R.id.tv_site);//工地距离
			mim_head = (CircleImageView) itemView.findViewById(R.id.im_head);//头像
			mim_vip = (ImageView) itemView.findViewById(R.id.im_vip);
			mim_frade = (ImageView) itemView.findViewById(R.id.im_frade);
			mim_fradea = (ImageView) itemView.findViewById(R.id.im_fradea);
			mim_fradeb = (ImageView) itemView.findViewById(R.id.im_fradeb);
			mim_fradec = (ImageView) itemView.findViewById(R.id.im_fradec);
			mim_fraded = (ImageView) itemView.findViewById(R.id.im_fraded);
		}
	}
}
