/*
 * Builds a bottom-anchored dialog with three non-cyclic wheels, copies the city database into
 * place, opens it read-only, and fills the wheels in cascade. Choosing a province reloads the
 * cities, which reloads the districts, and each reload resets the lower wheel to its first entry.
 * The three Region lists hold the data behind the wheels, and wheel indexes are read back into
 * them when Finish is tapped. dismiss closes the database, so the same instance cannot query after
 * it has been dismissed.
 */
package com.obritor.library.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.obritor.library.R;
import com.obritor.library.db.DBManager;
import com.obritor.library.model.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the region table of china.db (columns CityCode, AdCode,
 * Name, AreaLevel). A city's AdCode starts with the first two digits of its province's, a
 * district's with the first four of its city's. Shows itself on construction.
 */
public class SelectCityDialog extends Dialog {
    private TextView tvCancel, tvTitle, tvFinish;
    private WheelView options1, options2, options3;
    /**
     * Opened in the constructor and closed in dismiss(); every query() runs on this handle.
     */
    private SQLiteDatabase db;
    /**
     * Parallel to the three wheels: entry i of a wheel's adapter is the Region at index i of its
     * list. Each reload replaces the list rather than mutating it.
     */
    private List<Region> provinces = new ArrayList<>();
    private List<Region> cities = new ArrayList<>();
    private List<Region> areas = new ArrayList<>();
    private OnSelectedAreaListener onSelectedAreaListener;

    public SelectCityDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.layout_bottom_wheel_option, null);
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.bottomInWindowAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The copy must come before openDatabase, because on first launch the file is not yet in
        // the database directory and opening a missing read-only database throws.
        DBManager.copyDB(context);
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DBManager.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        initViews(view);
        // The dialog is already visible when the constructor returns, so the title and listener
        // are set on a showing dialog.
        show();
    }

    private void initViews(View view) {
        tvCancel = (TextView) view.findViewById(R.id.iv_cancel);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        options1 = (WheelView) view.findViewById(R.id.options1);
        options2 = (WheelView) view.findViewById(R.id.options2);
        options3 = (WheelView) view.findViewById(R.id.options3);
        options1.setCyclic(false);
        options2.setCyclic(false);
        options3.setCyclic(false);

        // A null prefix selects every province with no AdCode filter.
        provinces = query("province", null);
        options1.setAdapter(new ArrayWheelAdapter(names(provinces)));
        options1.setCurrentItem(0);
        // Fills the city and district wheels for province 0, so all three wheels are populated
        // before any scroll.
        loadCities(0);

        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                loadCities(index);
            }
        });
        options2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                loadAreas(index);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or with no provinces to report, Finish only closes the
                // dialog. The reporting path below does not dismiss it.
                if (onSelectedAreaListener == null || provinces.isEmpty()) {
                    dismiss();
                    return;
                }
                Region province = provinces.get(options1.getCurrentItem());
                // An empty city or district list is reported as empty strings for both code and
                // name, not as a null Region.
                Region city = cities.isEmpty() ? null : cities.get(options2.getCurrentItem());
                Region area = areas.isEmpty() ? null : areas.get(options3.getCurrentItem());
                String[] codes = new String[]{province.AdCode,
                        city == null ? "" : city.AdCode, area == null ? "" : area.AdCode};
                onSelectedAreaListener.onSelectedAreaSuccess(codes, province.Name,
                        city == null ? "" : city.Name, area == null ? "" : area.Name);
            }
        });
    }

    private void loadCities(int provinceIndex) {
        // Cities match the first two characters of the province AdCode. For example, province
        // 110000 gives the pattern "11%". AdCode must have at least two characters for substring.
        cities = provinces.isEmpty() ? new ArrayList<Region>()
                : query("city", provinces.get(provinceIndex).AdCode.substring(0, 2));
        options2.setAdapter(new ArrayWheelAdapter(names(cities)));
        options2.setCurrentItem(0);
        // Always reloads districts for city 0, because the city wheel was just reset to its first
        // item.
        loadAreas(0);
    }

    private void loadAreas(int cityIndex) {
        // Districts match the city's first four characters. For example, city 110100 gives the
        // pattern "1101%".
        areas = cities.isEmpty() ? new ArrayList<Region>()
                : query("district", cities.get(cityIndex).AdCode.substring(0, 4));
        options3.setAdapter(new ArrayWheelAdapter(names(areas)));
        options3.setCurrentItem(0);
    }

    /**
     * Picks one of two parameterized queries by AreaLevel. The prefix is bound as an argument with
     * "%" appended, so LIKE acts as a starts-with match. Ordering by AdCode fixes the wheel order.
     */
    private List<Region> query(String level, String codePrefix) {
        Cursor cursor;
        if (codePrefix == null) {
            cursor = db.rawQuery("select CityCode, AdCode, Name, AreaLevel from region where AreaLevel = ? order by AdCode",
                    new String[]{level});
        } else {
            cursor = db.rawQuery("select CityCode, AdCode, Name, AreaLevel from region where AreaLevel = ? and AdCode like ? order by AdCode",
                    new String[]{level, codePrefix + "%"});
        }
        List<Region> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Region region = new Region();
            region.CityCode = cursor.getString(0);
            region.AdCode = cursor.getString(1);
            region.Name = cursor.getString(2);
            region.AreaLevel = cursor.getString(3);
            list.add(region);
        }
        cursor.close();
        return list;
    }

    /**
     * Keeps the order of the input, so the wheel positions line up with the Region list.
     */
    private static List<String> names(List<Region> regions) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.Name);
        }
        return names;
    }

    public void setTitleMes(String title) {
        // A null or empty title leaves the layout's title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setOnSelectedAreaListener(OnSelectedAreaListener listener) {
        this.onSelectedAreaListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isOpen check lets dismiss run more than once without closing the database twice.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public interface OnSelectedAreaListener {
        void onSelectedAreaSuccess(String[] codes, String provinceName, String cityName, String areaName);
    }
}
