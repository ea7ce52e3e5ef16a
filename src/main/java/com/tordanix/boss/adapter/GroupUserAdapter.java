/*
 * Shows group members in a BaseQuickAdapter list with the adapter_grop_user layout; the library
 * calls convert once per bound row with that row's member. Each row gets a Glide-loaded avatar and
 * a display name.
 */
package com.tordanix.boss.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.GroupInfoBean;
import com.tordanix.http.ImgUrlLoad;

import java.util.List;

public class GroupUserAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.GroupUserListBean, BaseViewHolder> {


    public GroupUserAdapter(List<GroupInfoBean.DataBean.GroupUserListBean> data) {
        super(R.layout.adapter_grop_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.GroupUserListBean item) {

        // The avatar path goes through ImgUrlLoad.convertImgUrl first; if loading fails the
        // launcher icon is shown.
        GlideApp.with(mContext)
                .load(ImgUrlLoad.convertImgUrl(item.getHead_img()))
                .error(R.mipmap.ic_launcher)
                .into((ImageView) helper.getView(R.id.iv_user_pho));

        // A null or empty nickname falls back to a fixed default name, so the name field is never
        // blank.
        if (item.getNickname() != null && item.getNickname().length() > 0) {
            helper.setText(R.id.tv_user_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_user_name, "木工甲");
        }

    }
}
