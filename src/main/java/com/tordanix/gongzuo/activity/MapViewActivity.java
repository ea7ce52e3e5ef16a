/*
 * Shows a single point that the caller passes in, marked with icon_star at zoom 19, and closes
 * when back is tapped. innt reads the "latitude" and "longitude" string extras, parses them into
 * Latitude1 and Longitude1, and then show draws them. This map has no selection or search, and the
 * remaining methods only forward lifecycle calls to the map view and stop the location client.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.LinearLayout;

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
import com.tordanix.BaseActivity;
import com.tordanix.R;

public class MapViewActivity extends BaseActivity {

    //百度地图
    private MapView mMapView = null;
    private String Latitude, Longitude;
    private Double Latitude1, Longitude1;

    private LinearLayout l_back;

    /**
     * 以下是百度地图相关代码
     **/
    @Override
    protected void innt() {
        setContentView(R.layout.activity_map_view);

        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }

        // Both extras must be present and numeric. parseDouble turns "31.23" into 31.23, but it
        // throws on null or on text like "abc", and innt does not catch that.
        Latitude = getIntent().getStringExtra("latitude");
        Longitude = getIntent().getStringExtra("longitude");
        Latitude1 = Double.parseDouble(Latitude);
        Longitude1 = Double.parseDouble(Longitude);
        // show finds bmapView in the layout, so it must run after setContentView and after both
        // coordinates are parsed.
        show();

        l_back=(LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void show() {
        //百度地图
        mMapView = (MapView) find(R.id.bmapView);
        // Each call adds one more marker to the map that this view returns.
        BaiduMap bm = mMapView.getMap();
        bm.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定义Maker坐标点
        LatLng point = new LatLng(Latitude1, Longitude1);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_star);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // 在地图上添加Marker，并显示
        bm.addOverlay(option);
        // 定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(19).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        bm.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed here together with the activity, after the location client has
        // been stopped.
        mLocationClient.stop();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
