/*
 * Binds a list of posted work items into RecyclerView rows, one row per
 * ContractorListBean.DataBean.LstBean in the list given to the constructor. For each row,
 * onBindViewHolder reads the item and its creator to fill in the name, work type, counts, prices,
 * avatar, flags and a five-icon rating. When Constant.latitude is set, it also shows the distance
 * between the point stored in Constant and the item's coordinates, as computed by getDistance.
 * Work type names are looked up in the shared Constant.lst table.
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
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContractorTwoWorkerFragmentAdapter extends RecyclerView.Adapter<ContractorTwoWorkerFragmentAdapter.MyViewHolder> {
    private String TAG=getClass().toString();

    /**
     * Held by reference, not copied; getItemCount and every bind read this list directly, so
     * changes to it show on the next count or bind.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private Context context;
    /**
     * Null until setOnItemClickLitener is called; rows bound while it is null get no click or
     * long-click handlers.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    /**
     * Overwritten on every bind, latLngw from the item's coordinates and latLngj from Constant;
     * they only carry values into getDistance.
     */
    private  LatLng latLngw;
    private  LatLng latLngj;
    public ContractorTwoWorkerFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context=context;
        this.mDatas=mDatas;
    }


    /**
     * Must be called before rows are bound, because onBindViewHolder checks the listener only at
     * bind time; rows already on screen keep their old handlers until they are rebound.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row root's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(
                context).inflate(
                R.layout.recyclerview_contractortwo_workerworkitem, parent,
                false);
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"---------getSub_wtype---------");

        // The distance is computed only when Constant.latitude is non-empty; otherwise mtv_site is
        // not written in this bind. Constant.longitude and the item's tlatitude and tlongitude
        // must then parse as doubles, or parseDouble throws.
        if(!TextUtils.isEmpty(Constant.latitude)){
            latLngw=new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj=new   LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            String distance = getDistance(latLngw, latLngj);
            holder.mtv_site.setText(distance);
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());



        try{
            // Cleared first so a recycled row does not keep an earlier name. The loop then sets
            // the name of each Constant.lst entry whose id equals the item's wtype, so with
            // duplicates the last match wins and with no match the text stays empty. Any
            // exception, such as from a null Constant.lst, is caught and logged so the rest of the
            // bind still runs.
            holder.mtv_workType.setText("");
            for (int i=0;i<Constant.lst.size();i++){
                if (Constant.lst.get(i).getId()==mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // An empty head_img clears the avatar. Absolute http(s) URLs are used as given, "/static"
        // paths get the host root, and any other path gets the host plus "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else {
                if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                    Glide.with(context).load("http://api.appserver.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }else {
                    Glide.with(context).load("http://api.appserver.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }
            }
        }else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // A stay value other than 1 or 0 leaves the current visibility unchanged.
        if (mDatas.get(position).getStay()==1){//1=有留守  0=没留守
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea())+"平方米");
        // Keeps only the first 16 characters of create_time; a shorter string makes substring
        // throw.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        // Only the exact string "0.00" counts as no red envelope, so "0" or "0.0" take the else
        // branch. Both price views get the same text, and the branch only picks which one shows,
        // with the red envelope icon appearing alongside mtv_price. The (int) cast truncates, so a
        // unit price of 12.9 shows as 12.
        if (mDatas.get(position).getRedenvelope().equals("0.00")){
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }

        if (mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }



        /**
         *
         * 发布人星级
         */
        setStar(holder,mDatas.get(position).getCreator().getStar());





        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so a row moved after
                    // binding reports its current position rather than the one captured at bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list, since the list is read without a check.
        return  mDatas.size();
    }


    /**
     * Looks up each child view once, when the row is created, so every later bind reuses the
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

         TextView tv,tv_name,mtv_workType,mtv_day,mtv_time,mtv_price,mtv_carmoney,mtv_personNumber,mtv_workertime,mtv_prices;
        TextView mtv_numberbill,mtv_site;
        CircleImageView mim_head;
        RelativeLayout mrl_stay;
        ImageView mim_redenvelope,mim_vip;
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        public MyViewHolder(View view)
        {
            super(view);

            // tv and mtv_time both resolve R.id.tv_time, so they refer to the same view.
            tv= (TextView) view.findViewById(R.id.tv_time);
            mrl_stay= (RelativeLayout) view.findViewById(R.id.rl_stay);

            tv_name= (TextView) view.findViewById(R.id.tv_name);
            mtv_workType= (TextView) view.findViewById(R.id.tv_workType);
            mtv_day= (TextView) view.findViewById(R.id.tv_day);
            mtv_time= (TextView) view.findViewById(R.id.tv_time);
            mtv_price= (TextView) view.findViewById(R.id.tv_price);
            mtv_prices= (TextView) view.findViewById(R.id.tv_prices);
            mtv_carmoney= (TextView) view.findViewById(R.id.tv_carmoney);
            mtv_personNumber= (TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime= (TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill= (TextView) view.findViewById(R.id.tv_numberbill);
            mtv_site= (TextView) view.findViewById(R.id.tv_site);

            mim_head= (CircleImageView) view.findViewById(R.id.im_head);
            mim_vip= (ImageView) view.findViewById(R.id.im_vip);
            // mim_frade through mim_fraded are the five rating icons, filled in that order by
            // setGradeWo.
            mim_frade= (ImageView) view.findViewById(R.id.im_frade);
            mim_fradea= (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb= (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec= (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded= (ImageView) view.findViewById(R.id.im_fraded);
            mim_redenvelope= (ImageView) view.findViewById(R.id.im_redenvelope);

        }

    }
    private  void setButton(){

    }

    /**
     * Maps the rating, in bands of ten, to how many of the five icons get xiaoxingb, with the rest
     * getting xiaoxinga: 0 gives none, 1 to 10 gives one, 11 to 20 gives two, and so on up to 41
     * to 50, which gives all five. For example, a star of 27 falls in the 21 to 30 branch and sets
     * the first three icons to xiaoxingb.
     */
    private void setStar( MyViewHolder holder, int star) {
        LogUtils.i(TAG,"---star----"+star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,holder);
        }
    }
    /**
     * Sets the icons as backgrounds, not image sources, using the resource ids in the order given.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }

    /**
     * Computes the great-circle distance with the spherical law of cosines on a sphere of radius
     * 6371, so D comes out in kilometres.
     */
    public String getDistance(LatLng  latLngA,LatLng latLngB){
        // Degrees are converted to radians because Math.sin and Math.cos take radians.
        double Lat_A = latLngA.latitude * (Math.PI / 180);
        double Lat_B = latLngB.latitude * (Math.PI / 180);
        double Lon_A = latLngA.longitude * (Math.PI / 180);
        double Lon_B = latLngB.longitude * (Math.PI / 180);
        int R = 6371;// 地球半径
        double D;
        // Math.min caps the cosine at 1, because rounding can push it slightly above 1 for
        // identical or very close points and acos would then return NaN; identical points
        // therefore give 0 and show as 0m.
        D = Math.acos(Math.min(1.0, Math.sin(Lat_A) * Math.sin(Lat_B) + Math.cos(Lat_A) * Math.cos(Lat_B) * Math.cos(Lon_B - Lon_A))) * R;
        String distance1= "0";
        // Under 1 km the value is shown in whole metres, truncated: points 0.005 degrees of
        // latitude apart give about 0.55597 km, shown as 555m. Otherwise it is shown in km with
        // two decimals: 0.01 degrees apart gives about 1.1119 km, shown as 1.11km.
        if (D < 1) {
            int D2 = (int) (D * 1000);
            distance1 = String.valueOf(D2) + "m";
        } else {
            // String.format uses the default locale, so the decimal separator can differ with
            // device settings.
            distance1 = String.format("%.2f", D) + "km";
        }
        return distance1;


    }


}
