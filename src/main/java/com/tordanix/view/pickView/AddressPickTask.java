/*
 * Parses a province, city and county tree from the city.json text on a background thread while a
 * progress dialog shows, then chains up to three single-choice pickers on the UI thread.
 * onPostExecute dismisses the dialog, then either reports failure when no province was parsed or
 * opens the province picker. Picking a province opens its city picker, and picking a city opens
 * its county picker unless counties are hidden or there are none. The chosen levels reach the
 * Callback, with null for any level skipped. hideCounty and the callback are read only when
 * results are delivered, on the UI thread.
 */
package com.tordanix.view.pickView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tordanix.utils.ActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

/**
 * Loads the address data (assets/city.json: provinces with their cities and counties, each
 * "areaId"/"areaName") in the background, then lets the user pick a province, a city and,
 * unless hidden, a county, starting at the ones given to execute(province, city).
 */
public class AddressPickTask extends AsyncTask<String, Void, Boolean> {

    private static final String ADDRESS_FILE = "city.json";

    private Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    private String selectedProvince = "";
    private String selectedCity = "";
    private boolean hideCounty = false;
    /**
     * Filled only by doInBackground; the pickers read it afterwards through onPostExecute.
     */
    private final List<ProvinceItem> data = new ArrayList<>();

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and cancelable; onPostExecute dismisses it only if it is
        // still showing.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Both arguments are optional: the first is a province name and the second a city name. A
        // name left out, or one that matches nothing, leaves that picker starting at index 0.
        if (params != null) {
            if (params.length > 0) {
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
        }
        try {
            // A JSONException stops parsing, but provinces already added stay in data, so a partly
            // read file still counts as loaded.
            JSONArray provinces = new JSONArray(ActivityUtils.getJson(ADDRESS_FILE, activity));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                // optString yields an empty string for a missing key instead of throwing.
                ProvinceItem provinceItem = new ProvinceItem(new Province(p.optString("areaId"), p.optString("areaName")));
                JSONArray cities = p.optJSONArray("cities");
                // optJSONArray returns null when "cities" is missing or not an array. Such a
                // province keeps an empty city list, and pickCity then delivers it alone.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityItem cityItem = new CityItem(new City(c.optString("areaId"), c.optString("areaName")));
                    JSONArray counties = c.optJSONArray("counties");
                    for (int k = 0; counties != null && k < counties.length(); k++) {
                        JSONObject d = counties.getJSONObject(k);
                        cityItem.counties.add(new County(d.optString("areaId"), d.optString("areaName")));
                    }
                    provinceItem.cities.add(cityItem);
                }
                data.add(provinceItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is true only if at least one province was parsed; onPostExecute gets this as
        // loaded.
        return !data.isEmpty();
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        final List<ProvinceItem> result = data;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!loaded) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < result.size(); i++) {
            names.add(result.get(i).province.getAreaName());
            // If several provinces share the name, the last one wins the preselection.
            if (result.get(i).province.getAreaName().equals(selectedProvince)) {
                selected = i;
            }
        }
        pick("选择省份", names, selected, new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                pickCity(result.get(index));
            }
        });
    }

    private void pickCity(final ProvinceItem provinceItem) {
        // A province without cities ends the chain at once, with city and county null.
        if (provinceItem.cities.isEmpty()) {
            deliver(provinceItem.province, null, null);
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < provinceItem.cities.size(); i++) {
            names.add(provinceItem.cities.get(i).city.getAreaName());
            if (provinceItem.cities.get(i).city.getAreaName().equals(selectedCity)) {
                selected = i;
            }
        }
        pick("选择城市", names, selected, new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                final CityItem cityItem = provinceItem.cities.get(index);
                // hideCounty is read at pick time, so a value set after execute still applies.
                if (hideCounty || cityItem.counties.isEmpty()) {
                    deliver(provinceItem.province, cityItem.city, null);
                    return;
                }
                List<String> countyNames = new ArrayList<>();
                for (County county : cityItem.counties) {
                    countyNames.add(county.getAreaName());
                }
                // The county picker always starts at index 0; there is no argument to preselect a
                // county.
                pick("选择区县", countyNames, 0, new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        deliver(provinceItem.province, cityItem.city, cityItem.counties.get(index));
                    }
                });
            }
        });
    }

    private void pick(String title, List<String> names, int selected, OnItemPickListener<String> listener) {
        // A new picker is built and shown on each call. The next level opens only from the
        // previous picker's listener, so the levels appear one after another.
        SinglePicker<String> picker = new SinglePicker<>(activity, names);
        picker.setCanLoop(false);
        picker.setTitleText(title);
        picker.setSelectedIndex(selected);
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    private void deliver(Province province, City city, County county) {
        // With no callback set, the picked address is dropped.
        if (callback != null) {
            callback.onAddressPicked(province, city, county);
        }
    }

    /**
     * Holder pairing a Province with its parsed cities, in file order.
     */
    static class ProvinceItem {
        final Province province;
        final List<CityItem> cities = new ArrayList<>();

        ProvinceItem(Province province) {
            this.province = province;
        }
    }

    /**
     * Holder pairing a City with its parsed counties, in file order.
     */
    static class CityItem {
        final City city;
        final List<County> counties = new ArrayList<>();

        CityItem(City city) {
            this.city = city;
        }
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
