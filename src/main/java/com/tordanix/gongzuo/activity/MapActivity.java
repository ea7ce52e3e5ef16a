/*
 * Shows a map centred on the user's position and lets the user pick a place, either that position
 * or a keyword search result in CITY, then hands the pick back to the calling screen. innt sets
 * the layout, starts mLocationClient if needed and wires the views. onLocationListener copies the
 * inherited LATITUDE, LONGITUDE and DIZHI into the selection fields and marks that point. A
 * tv_search click starts an asynchronous city search, and onGetPoiResult fills list and the
 * ListView. Tapping a row overwrites the selection and moves the marker. bt_sure returns the
 * selection fields dizhi1, Latitude and Longitude to the caller.
 */
package com.tordanix.gongzuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.gongzuo.adapter.SSDZAdapter;
import com.tordanix.gongzuo.entries.SSDZ;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout l_back;
    private TextView tv_search;
    private EditText et_key;
    private Button bt_sure;
    private ListView listView;
    private PoiSearch poiSearch;
    /**
     * Together with Latitude and Longitude, this holds the current selection. It starts from the
     * located position, each tapped search row replaces it, and bt_sure sends it back unchanged.
     */
    private String dizhi1;// 详细地址
    private Double Latitude, Longitude;
    /**
     * The list is replaced on every search result, and its indexes line up with the rows of
     * ssdzAdapter so a tap can be looked up by position.
     */
    private List<SSDZ> list;
    private SSDZAdapter ssdzAdapter;

    @Override
    public void onLocationListener() {
        super.onLocationListener();
        // The selection starts from the values the base class holds when this callback runs, after
        // super.onLocationListener() has returned.
        Latitude = LATITUDE;
        Longitude = LONGITUDE;
        dizhi1 = DIZHI;
        //在地图上标记定位点
        SearchLocation(Latitude, Longitude);

        // Running this again replaces the earlier listener. Rows only exist after onGetPoiResult
        // has built list and set the adapter, so list is filled whenever a row can be tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dizhi1 = list.get(position).getAdress();
                Latitude = list.get(position).getLatitude();
                Longitude = list.get(position).getLongitude();
                SearchLocation(Latitude, Longitude);

                // Hiding the list after a pick uncovers the map again. The next successful search
                // makes it visible once more.
                listView.setVisibility(View.GONE);
            }
        });
    }

    //百度地图
    public MapView mapView = null;
    public BaiduMap baiduMap = null;

    /**
     * 以下是百度地图相关代码
     **/
    @Override
    protected void innt() {
        setContentView(R.layout.activity_map);

        // The isStarted check keeps an already running location client from being started a second
        // time.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }

        // inntView looks up views in activity_map, so it must run after setContentView.
        inntView();

    }

    //百度地图查询定位
    private void SearchLocation(Double Latitude, Double Longitude) {
        // Sets the normal map type, adds an icon_gcoding marker at the point and moves the camera
        // there at zoom 18. Any exception, such as a null coordinate failing to unbox into LatLng,
        // is caught and shown as a toast rather than crashing.
        try {
            //百度地图
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // 定义Maker坐标点
            LatLng point = new LatLng(Latitude, Longitude);
            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            // 构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(option);
            // 定义地图状态
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(18).build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            // 改变地图状态
            baiduMap.setMapStatus(mMapStatusUpdate);
        } catch (Exception exp) {
            Toast.makeText(MapActivity.this, "请打开定位权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 以下是百度地图兴趣点查询相关代码
     **/
    OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The list is rebuilt for every result so that tap positions match the adapter built
            // below. A null result leaves it empty and hides the list view.
            list = new ArrayList<>();
            if (poiResult == null) {
                listView.setVisibility(View.GONE);
                Toast.makeText(MapActivity.this, "无法找到该地址！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The list is made visible before it is filled. If reading any entry throws,
                    // the catch hides it again and no adapter is set.
                    listView.setVisibility(View.VISIBLE);
                    // The POIs are copied in result order, so row i of the adapter matches
                    // list.get(i). For example, the third POI becomes list.get(2).
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        String poiname = poiResult.getAllPoi().get(i).name;
                        String address = poiResult.getAllPoi().get(i).address;
                        String uid = poiResult.getAllPoi().get(i).uid;
                        Double Latitude = poiResult.getAllPoi().get(i).location.latitude;
                        Double Longitude = poiResult.getAllPoi().get(i).location.longitude;
                        list.add(new SSDZ(poiname, address, uid, Latitude, Longitude));
                    }
                    // A new adapter is built for each result, which replaces the rows from the
                    // previous search.
                    ssdzAdapter = new SSDZAdapter(list, MapActivity.this);
                    listView.setAdapter(ssdzAdapter);

                } catch (Exception e) {
                    listView.setVisibility(View.GONE);
                    Toast.makeText(MapActivity.this, "暂无法搜索！", Toast.LENGTH_SHORT).show();
                }

            }
        }

        // Only city searches are issued, so detail results are ignored.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        // Indoor results are ignored as well.
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.tv_search:
                //关键字查询
                String key = et_key.getText().toString();
                // Only a fully empty key is rejected. A key of spaces still goes to the search.
                if (key.equals("")) {
                    Toast.makeText(MapActivity.this, "请输入地址！", Toast.LENGTH_SHORT).show();
                } else {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The decor view's window token is used so the keyboard hides whichever view
                    // has focus.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    //开始查询
                    PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
                    // Only the first page of results (pageNum 0) is requested. The answer arrives
                    // later in onGetPoiResult, not in this call.
                    poiCitySearchOption.city(CITY);
                    poiCitySearchOption.pageNum(0);
                    poiCitySearchOption.keyword(key);
                    poiSearch.searchInCity(poiCitySearchOption);
                }

                break;
            case R.id.bt_sure:
                Intent in = new Intent();
                // The coordinates are sent as strings through concatenation, so 39.9 becomes
                // "39.9" and a null Double becomes "null".
                in.putExtra("dizhi", dizhi1);
                in.putExtra("Latitude", Latitude + "");
                in.putExtra("Longitude", Longitude + "");
                setResult(RESULT_OK, in);
                finish();
                break;
        }
    }

    //百度地图
    @Override
    protected void onResume() {
        super.onResume();
        // The map view has to receive the activity's resume, pause and destroy calls to keep its
        // rendering in step.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the search and map objects are released.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        poiSearch.destroy();
        mapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);
    }

    //初始化view
    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        tv_search = (TextView) find(R.id.tv_search);
        et_key = (EditText) find(R.id.et_key);
        bt_sure = (Button) find(R.id.bt_sure);
        listView = (ListView) find(R.id.listview);

        //以下初始化百度地图相关控件
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        //以下初始化百度兴趣点查询相关控件
        poiSearch = PoiSearch.newInstance();


        l_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        bt_sure.setOnClickListener(this);

        //百度兴趣点相关监听
        poiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);

        // The list stays hidden until a search result arrives.
        listView.setVisibility(View.GONE);
    }
}
