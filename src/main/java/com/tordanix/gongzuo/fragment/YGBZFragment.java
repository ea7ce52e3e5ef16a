/*
 * Shows one worker card out of a shared list: name, sex, ethnicity, ages, origin, team, phone and
 * an avatar. newInstance packs the whole list and the card's index into the arguments, onCreate
 * unpacks them, and onCreateView inflates ygbz_item and hands it to initView to fill. Because each
 * card knows its index and the list size, it can decide which neighbour arrows to show. The call
 * and chat rows only show a toast with the card index.
 */
package com.tordanix.gongzuo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.YGBZ;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 劳务工包组fragment
 */

public class YGBZFragment extends Fragment {

    private List<YGBZ> ygbzs;
    /**
     * Index of this card in ygbzs. It defaults to 0 when no arguments are set.
     */
    private  int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Arguments are expected to come from newInstance. Without them ygbzs stays null and
            // flag stays 0.
            ygbzs = (ArrayList<YGBZ>) bundle.getSerializable("content");
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here. The fragment manager attaches it.
        View view = inflater.inflate(R.layout.ygbz_item, container, false);
        initView(view);
        return view;
    }


    /**
     * 初始化
     */
    public void initView(View view) {
        ImageView iv_left= (ImageView) view.findViewById(R.id.iv_left);
        ImageView iv_tx= (ImageView) view.findViewById(R.id.iv_tx);
        ImageView iv_right= (ImageView) view.findViewById(R.id.iv_right);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        TextView tv_minz = (TextView) view.findViewById(R.id.tv_minz);
        TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        TextView tv_gage = (TextView) view.findViewById(R.id.tv_gage);
        TextView tv_jig = (TextView) view.findViewById(R.id.tv_jig);
        TextView tv_teamn = (TextView) view.findViewById(R.id.tv_teamn);
        LinearLayout l_call = (LinearLayout) view.findViewById(R.id.l_call);
        LinearLayout l_chat = (LinearLayout) view.findViewById(R.id.l_chat);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);


        // The arrows point to neighbouring cards: the first card hides the left arrow and the last
        // hides the right one. A one-item list takes the first branch and hides both arrows.
        if (flag==0){
            iv_left.setVisibility(View.GONE);
            // A list of one card leaves the right arrow hidden, and with more cards the first card
            // shows only the right arrow.
            iv_right.setVisibility(ygbzs.size() > 1 ? View.VISIBLE : View.GONE);
        }else if (flag==ygbzs.size()-1){
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        }else {
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
        }


        // Picasso loads the avatar from getTx() into iv_tx asynchronously, after the view is
        // returned.
        Picasso.with(getActivity()).load(ygbzs.get(flag).getTx()).into(iv_tx);
        // All text fields come from the same entry, ygbzs.get(flag).
        tv_name.setText(ygbzs.get(flag).getName());
        tv_sex.setText(ygbzs.get(flag).getSex());
        tv_minz.setText(ygbzs.get(flag).getMinz());
        tv_age.setText(ygbzs.get(flag).getAge());
        tv_gage.setText(ygbzs.get(flag).getGage());
        tv_jig.setText( ygbzs.get(flag).getJig());
        tv_teamn.setText(ygbzs.get(flag).getTeamn());
        tv_phone.setText(ygbzs.get(flag).getPhone());


        // Tapping the call row only shows a short toast that starts with the card index.
        l_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),flag+"号CNM",Toast.LENGTH_SHORT).show();

            }
        });

        // Tapping the chat row logs the tap and shows a toast with the card index, for example
        // "2号" for flag 2.
        l_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qwe","YGBZFragment---------------信封被点击了------l_chat");
                Toast.makeText(getActivity(),flag+"号",Toast.LENGTH_SHORT).show();

            }
        });




    }





    /**
     * Each card gets the full list plus its own index. For three workers, flags 0, 1 and 2 give
     * cards showing the right arrow only, both arrows, and the left arrow only. The cast to
     * Serializable throws ClassCastException if the List implementation does not implement it.
     */
    public static YGBZFragment newInstance(List<YGBZ> contentList, int flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", (Serializable) contentList);
        bundle.putInt("flag", flag);
        YGBZFragment ygbzFragment = new YGBZFragment();
        ygbzFragment.setArguments(bundle);
        return ygbzFragment;
    }



}
