/*
 * Stand-in for CityPicker 4.x's CityPickerView: province / city / district wheels over the region
 * data in the asset china_city_data.json (as the library ships it: a list of provinces, each
 * {"id","name","cityList":[cities, each {"id","name","cityList":[districts {"id","name"}]}]});
 * confirm reports the three chosen entries, cancel reports onCancel. Written from the app's calls.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    private static final String TAG = "CityPickerView";
    private static final String DATA_ASSET = "china_city_data.json";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final Map<ProvinceBean, Map<CityBean, List<DistrictBean>>> data = new LinkedHashMap<>();

    public void init(Context context) {
        this.context = context;
        data.clear();
        try {
            InputStream in = context.getAssets().open(DATA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                Map<CityBean, List<DistrictBean>> cities = new LinkedHashMap<>();
                JSONArray cityList = p.optJSONArray("cityList");
                for (int j = 0; cityList != null && j < cityList.length(); j++) {
                    JSONObject c = cityList.getJSONObject(j);
                    List<DistrictBean> districts = new ArrayList<>();
                    JSONArray districtList = c.optJSONArray("cityList");
                    for (int k = 0; districtList != null && k < districtList.length(); k++) {
                        JSONObject d = districtList.getJSONObject(k);
                        districts.add(new DistrictBean(d.optString("name")));
                    }
                    cities.put(new CityBean(c.optString("name")), districts);
                }
                data.put(new ProvinceBean(p.optString("name")), cities);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Region data " + DATA_ASSET + " could not be read", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (data.isEmpty()) {
            Log.e(TAG, "No region data to show");
            return;
        }
        final List<ProvinceBean> provinces = new ArrayList<>(data.keySet());
        final List<CityBean> cities = new ArrayList<>();
        final List<DistrictBean> districts = new ArrayList<>();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText("取消");
        TextView title = barText("选择地区");
        TextView confirm = barText("确定");
        confirm.setTextColor(Color.parseColor(config.getConfirmTextColorStr()));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        final NumberPicker provinceWheel = wheel(row);
        final NumberPicker cityWheel = wheel(row);
        final NumberPicker districtWheel = wheel(row);
        root.addView(row);

        fill(provinceWheel, provinces, config.isProvinceCyclic());
        final Runnable fillDistricts = new Runnable() {
            @Override
            public void run() {
                districts.clear();
                if (!cities.isEmpty()) {
                    districts.addAll(data.get(provinces.get(provinceWheel.getValue())).get(cities.get(cityWheel.getValue())));
                }
                fill(districtWheel, districts, config.isDistrictCyclic());
            }
        };
        final Runnable fillCities = new Runnable() {
            @Override
            public void run() {
                cities.clear();
                cities.addAll(data.get(provinces.get(provinceWheel.getValue())).keySet());
                fill(cityWheel, cities, config.isCityCyclic());
                fillDistricts.run();
            }
        };
        fillCities.run();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities.run();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts.run();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(provinces.get(provinceWheel.getValue()),
                            cities.isEmpty() ? null : cities.get(cityWheel.getValue()),
                            districts.isEmpty() ? null : districts.get(districtWheel.getValue()));
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static void fill(NumberPicker picker, List<?> items, boolean cyclic) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView barText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
