/*
 * Fills a RecyclerView with one row per ContractorListBean.DataBean.LstBean entry, read from the
 * list handed to the constructor. For each row, onBindViewHolder shows the creator's name, avatar,
 * order count and star score. It also shows the work type looked up in Constant.toplst, the
 * distance from the coordinates held in Constant, the price, a red-envelope icon, the stay marker
 * and the comment-status button. Stars are drawn by setStar, which passes one drawable per slot to
 * setGradeWo. Row clicks, button clicks and long clicks write Constant.dotComment_status where
 * shown, then forward the event to the listener given through setOnItemClickLitener.
 */
package com.tordanix.boss.dotwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopThreeWorkerFragmentAdapter extends RecyclerView.Adapter<TopThreeWorkerFragmentAdapter.MyViewHolder>{

	/**
	 * getClass().toString() gives "class " plus the full class name, and that text is used as the
	 * log tag.
	 */
	private String TAG = getClass().toString();
	private Context context;
	/**
	 * Kept by reference, not copied, so changes the caller makes to this list show up on the next
	 * bind and in getItemCount.
	 */
	private List<ContractorListBean.DataBean.LstBean> mDatas;
	/**
	 * Should be set before rows are bound: the long-click handler is only attached when this field
	 * is non-null at bind time.
	 */
	private MyRecyclerViewOnclickInterface mOnItemClickLitener;
	/**
	 * latLngw and latLngj are overwritten on every bind and only hold the points for the row being
	 * bound.
	 */
	private LatLng latLngw;
	private LatLng latLngj;


	//补充 点击事件
	public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public TopThreeWorkerFragmentAdapter(Context context,List<ContractorListBean.DataBean.LstBean> mDatas) {
		Log.e(TAG,"执行了-----------------");
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// gives the inflated view the parent's layout params.
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorthree_workerworkitem,parent,false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder,final int position) {
		LogUtils.i(TAG,position+"---------getSub_wtype--------------name----"+mDatas.get(position).getCreator().getNickname()+"-----头像地址-----"+mDatas.get(position).getCreator().getHead_img());
		//获取距离
		if (!TextUtils.isEmpty(Constant.latitude)){
			// Double.parseDouble throws NumberFormatException if the row's coordinates are not
			// numeric, and nothing here catches it.
			latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
			latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
			holder.mtv_site.setText(getDistance(latLngw, latLngj));//获取距离
		}

		//名字
		holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

		//工种
		holder.mtv_workType.setText("");
		try {
			// The loop does not break, so the last matching entry wins; any exception, such as a
			// null Constant.toplst, is caught and logged and leaves the text empty.
			for (int i =0 ; i <Constant.toplst.size();i++){
				if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()){
					holder.mtv_workType.setText(Constant.toplst.get(i).getName());
					holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
				}
			}
		}catch (Exception e){
			LogUtils.e(TAG,"e"+e);
		}

		//单数
		holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count()+ "单");
		//装载头像
		if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
			// Avatar paths starting with "http" are loaded as they are; "/static" paths get the
			// API host in front, and any other path gets the host plus its versioned prefix.
			if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
				Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
				Glide.with(context).load("http://api.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}else {
				Glide.with(context).load("http://api.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
			}
		}else {
			// Loading a null model still replaces any earlier Glide request on this view, so the
			// row does not keep an avatar from a previous bind.
			Glide.with(context).load((String) null).into(holder.mim_head);
		}
		//天数
		holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+ "天");
		//小时
		holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+ "小时");
		//工钱
		holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
		holder.mtv_personNumber.setVisibility(View.GONE);
		//创建时间
		holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16) );

		//是否是 vip会员显示
		if (mDatas.get(position).getCreator().isIs_vip()){
			holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mim_vip.setVisibility(View.VISIBLE);//vip显示
			holder.mtv_price.setVisibility(View.VISIBLE);
			holder.mtv_prices.setVisibility(View.GONE);
		}else {
			holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
			holder.mim_vip.setVisibility(View.GONE);//Vip隐藏
			holder.mtv_price.setVisibility(View.GONE);
			holder.mtv_prices.setVisibility(View.VISIBLE);

		}

		//是否有  红包图标
		if (mDatas.get(position).getRedenvelope().equals("0.00")){
			holder.mim_redenvelope.setVisibility(View.GONE);
		}else {
			holder.mim_redenvelope.setVisibility(View.VISIBLE);
		}

		//是否收藏  显示和  隐藏
		if (mDatas.get(position).getStay() == 1){
			holder.mrl_stay.setVisibility(View.VISIBLE);
		}else if (mDatas.get(position).getStay() == 0){
			holder.mrl_stay.setVisibility(View.GONE);
		}

		//"0":未评论、"1":已评论、”2“：对方已评论、”3“：双方已评论
		if (mDatas.get(position).getComment_status() == 0){
			holder.mbt_order.setText("去评价");
			holder.mbt_order.setBackgroundResource(R.drawable.button);
		}else if (mDatas.get(position).getComment_status() == 1){
			holder.mbt_order.setText("查看评价");
			holder.mbt_order.setBackgroundResource(R.drawable.button_blue);

		}else if (mDatas.get(position).getComment_status() == 2){
			holder.mbt_order.setText("去评价");
			holder.mbt_order.setBackgroundResource(R.drawable.button);
		}else if (mDatas.get(position).getComment_status() == 3){
			holder.mbt_order.setText("查看评价");
			holder.mbt_order.setBackgroundResource(R.drawable.button_blue);

		}

		//评价的点击事件
		holder.mbt_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e(TAG, "点击了------------------------");
				// The status is stored in the shared static field before the listener runs, so
				// code reached through the callback can read it from Constant.
				Constant.dotComment_status = mDatas.get(position).getComment_status();//保存点击的状态

				// The listener gets the holder's current layout position, while the data lookup
				// uses the position captured when the row was bound.
				int layoutPosition = holder.getLayoutPosition();
				mOnItemClickLitener.onEvaluateItemClick(layoutPosition, mDatas.get(position).getComment_status());

			}
		});
		//itemView 点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int layoutPosition = holder.getLayoutPosition();
				Constant.dotComment_status = mDatas.get(position).getComment_status();//保存点击的状态
				mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);

			}
		});

		// Uses the creator's star score; see setStar for how scores map to slots.
		setStar(holder,mDatas.get(position).getCreator().getStar());

		if(mOnItemClickLitener != null){
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// This local shadows the bound position and reads the holder's current layout
					// position when the long click happens.
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, position);
					return true;
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	//创建viewholder
	class MyViewHolder extends RecyclerView.ViewHolder {
		//显示工头
		TextView tv_name;//名字
		TextView mtv_workType;
		TextView mtv_day;
		TextView mtv_time;
		TextView mtv_price;
		TextView mtv_prices;
		TextView mtv_carmoney;
		TextView mtv_personNumber;
		TextView mtv_workertime;
		TextView mtv_numberbill;
		TextView mtv_site;
		CircleImageView mim_head;//头像
		ImageView mim_frade;
		ImageView mim_fradea;
		ImageView mim_fradeb;
		ImageView mim_fradec;
		ImageView mim_fraded;
		ImageView mim_vip;
		ImageView mim_redenvelope;//红包
		RelativeLayout mrl_stay;//收藏
		/**
		 * Final because it is assigned only once, in the constructor.
		 */
		private final Button mbt_order;


		public MyViewHolder(View itemView) {
			super(itemView);

			mrl_stay = (RelativeLayout) itemView.findViewById(R.id.rl_stay);
			mbt_order = (Button) itemView.findViewById(R.id.bt_order);
			tv_name =  (TextView) itemView.findViewById(R.id.tv_name);
			mtv_workType =  (TextView) itemView.findViewById(R.id.tv_workType);
			mtv_day =  (TextView) itemView.findViewById(R.id.tv_day);
			mtv_time =  (TextView) itemView.findViewById(R.id.tv_time);
			mtv_price =  (TextView) itemView.findViewById(R.id.tv_price);
			mtv_prices =  (TextView) itemView.findViewById(R.id.tv_prices);
			mtv_carmoney =  (TextView) itemView.findViewById(R.id.tv_carmoney);
			mtv_personNumber =(TextView)itemView.findViewById(R.id.tv_personNumber);
			mtv_workertime =  (TextView) itemView.findViewById(R.id.tv_workertime);
			mtv_numberbill =  (TextView) itemView.findViewById(R.id.tv_numberbill);
			mtv_site =  (TextView) itemView.findViewById(R.id.tv_site);
			mim_head = (CircleImageView) itemView.findViewById(R.id.im_head);
			mim_vip = (ImageView) itemView.findViewById(R.id.im_vip);
			mim_frade = (ImageView) itemView.findViewById(R.id.im_frade);
			mim_fradea = (ImageView) itemView.findViewById(R.id.im_fradea);
			mim_fradeb = (ImageView) itemView.findViewById(R.id.im_fradeb);
			mim_fradec = (ImageView) itemView.findViewById(R.id.im_fradec);
			mim_fraded = (ImageView) itemView.findViewById(R.id.im_fraded);
			mim_redenvelope = (ImageView) itemView.findViewById(R.id.im_redenvelope);

		}
	}

	//星级设置
	private void setStar(MyViewHolder holder,int star) {
		LogUtils.i(TAG,"---star----"+star);
		// Score bands: 0 lights no stars, 1–10 one, 11–20 two, 21–30 three, 31–40 four, 41–50
		// five, e.g. 25 → three. A negative score falls into the first "star < 11" branch and lights
		// one star; scores above 50 match no branch and leave the stars unchanged.
		if (star == 0){
			setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if (star <11 ) {
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if (star <21 && star >10) {
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if (star <31 && star >20) {
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
		}else if (star <41 && star  >30) {
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
		}else if (star <51 && star >40 ) {
			setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
		}

	}
	/**
	 * Arguments go in order to mim_frade, mim_fradea, mim_fradeb, mim_fradec and mim_fraded, and
	 * each is set as that view's background.
	 */
	private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder holder) {
		holder.mim_frade.setBackgroundResource(star1);
		holder.mim_fradea.setBackgroundResource(star2);
		holder.mim_fradeb.setBackgroundResource(star3);
		holder.mim_fradec.setBackgroundResource(star4);
		holder.mim_fraded.setBackgroundResource(star5);
	}
	/**
	 * 根据两点算取图标之间的距离,
	 * 精确到小数点后2位
	 * @param start 起点经纬度
	 * @param end 终点经纬度
	 * @return 距离(不足1km时为m，否则为km)
	 */
	public  String getDistance(LatLng start, LatLng end) {
		// Math.sin and Math.cos expect radians, so degrees are multiplied by π/180.
		double lat1 = (Math.PI / 180) * start.latitude;
		double lat2 = (Math.PI / 180) * end.latitude;

		double lon1 = (Math.PI / 180) * start.longitude;
		double lon2 = (Math.PI / 180) * end.longitude;

		//地球半径
		double R = 6371;

		//两点间距离 km，如果想要米的话，结果*1000
		double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
		// Under 1 km the distance is shown in whole metres, e.g. 0.4567 km becomes (int)456.7,
		// giving "456m". Otherwise it is shown in km with two decimals, e.g. 3.14159 gives
		// "3.14km", and String.format uses the default locale's decimal separator.
		if (d < 1){
			return (int)(d*1000)+"m";
		}else {
			return String.format("%.2f",d)+"km";
		}

	}
	//工头设置按钮
	private void setButton() {

	}
}
