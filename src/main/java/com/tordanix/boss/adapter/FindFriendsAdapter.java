/*
 * Binds friend-search results into rows of a BaseQuickAdapter list, showing avatar, nickname,
 * region and distance, and passes clicks on the add button to the adapter's child-click listener.
 */
package com.tordanix.boss.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordanix.R;
import com.tordanix.boss.bean.FindFriendsBean;
import com.tordanix.http.ImgUrlLoad;

import java.math.BigDecimal;
import java.util.List;

public class FindFriendsAdapter extends BaseQuickAdapter<FindFriendsBean.DataBean, BaseViewHolder> {
    public FindFriendsAdapter(List<FindFriendsBean.DataBean> data) {
        super(R.layout.adapter_find_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindFriendsBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_hard);
        Glide.with(imageView).load(ImgUrlLoad.convertImgUrl(item.getHead_img()))
                .error(R.mipmap.ic_launcher)
                .into(imageView);
        helper.setText(R.id.tv_name,item.getNickname());
        // The region is province_id followed directly by city_id with no separator, and it is
        // blank when either one is null.
        helper.setText(R.id.tv_data,(item.getProvince_id() == null || item.getCity_id() == null)? "" : item.getProvince_id()+item.getCity_id());
        if (TextUtils.isEmpty(item.getDistance())) {
            helper.setText(R.id.tv_time,"未知");
        }else {
            // The distance is read as a decimal string in metres and divided by 1000, rounded half
            // up to two places: "1234" gives 1.23 and shows "1.23km". A non-numeric string throws
            // NumberFormatException.
            BigDecimal result = new BigDecimal(item.getDistance()).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);
            helper.setText(R.id.tv_time,String.format("%skm",result));
        }
        helper.addOnClickListener(R.id.tv_add);
    }
}
