/*
 * Inflates fragment_fastwork on the platform Fragment class and keeps a reference to its MapView;
 * initData has an empty body.
 */
package com.tordanix.boss.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.tordanix.R;

public class FastWorkFragment extends  Fragment{
    private  String  TAG  = getClass().toString();
    private View view;
    private MapView mbmapView;
    private BaiduMap baiduMap;
    private Context  mcontext;

    /**
     * The no-argument constructor lets the system recreate the fragment, and on that path mcontext
     * stays null.
     */
    public FastWorkFragment() {
    }

    public FastWorkFragment(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fastwork, container,false);
        Log.e(TAG,"执行了-----------------");
        initView();
        initData();
        return view;
    }

    private void initView() {
        mbmapView= (MapView) view.findViewById(R.id.bmapView);
    }
    private void initData() {
    }

}
