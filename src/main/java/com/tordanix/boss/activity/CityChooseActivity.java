/*
 * Shows a scrollable list of cities read from a local database, with a letter side bar that jumps
 * to each letter's section, and hands the tapped city back to the calling activity. A tap looks
 * the name up in "china.db" for its code, puts both into the result intent and finishes. The back
 * key and the back icon finish with RESULT_CANCELED instead. A second path reads a bundled JSON
 * city file with Gson, keeps the level-2 entries and inserts them into a table when the test
 * button is clicked, once dataBaseMethod has attached that listener.
 */
package com.tordanix.boss.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.boss.bean.CityListBean;
import com.tordanix.citychoose.SideBar;
import com.tordanix.citychoose.adapter.CityRecyclerAdapter;
import com.tordanix.citychoose.db.DBManager;
import com.tordanix.citychoose.model.City;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.DataBaseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
 * 选择城市活动界面
 * */
public class CityChooseActivity extends AppCompatActivity implements View.OnClickListener {
	private DBManager dbManager;
	private RecyclerView mRecyCity;
	private List<City> allCities;
	private CityRecyclerAdapter adapter;
	private LinearLayoutManager linearLayoutManager;
	private SideBar mContactSideber;
	/**
	 * Set to -1 when the starting intent has no "from" extra.
	 */
	private int from; //从哪个页面调转进来
	private SQLiteDatabase sqLiteDatabase;
	private ImageView ivBack;
	private Button button;
	private static final String TAG = "CityChooseActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choose);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//透明状态栏和导航栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		}
		// Looked up here rather than in initView because dataBaseMethod attaches its insert
		// listener to this button.
		button = (Button) findViewById(R.id.bt_test);
		from = getIntent().getIntExtra("from", -1);

		// Order matters: initData uses dbManager, mRecyCity and mContactSideber, which initView
		// creates or looks up.
		initView();
		initData();
	}

	public void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		dbManager = new DBManager(this);
		mRecyCity = (RecyclerView) findViewById(R.id.recy_city);

		TextView dialog = (TextView) findViewById(R.id.contact_dialog);
		mContactSideber = (SideBar) findViewById(R.id.contact_sidebar);
		mContactSideber.setTextView(dialog);
		ivBack.setOnClickListener(this);
	}

	public void initData() {
		// The adapter and getPositionForSection work from this list exactly as the database
		// returns it.
		allCities = dbManager.getAllCities();
		adapter = new CityRecyclerAdapter(this, allCities);
		linearLayoutManager = new LinearLayoutManager(this);
		mRecyCity.setLayoutManager(linearLayoutManager);
		mRecyCity.setAdapter(adapter);
		adapter.setOnCityClickListener(new CityRecyclerAdapter.OnCityClickListener() {
			//普通城市Item的点击事件
			@Override
			public void onCityClick(String name) {
				Log.e("MainActivity", "onCityClick:" + name);
				Toast.makeText(CityChooseActivity.this, name, Toast.LENGTH_SHORT).show();
				// The code comes from a name lookup, so the tapped text must match the stored city
				// name for a code to come back.
				String cityCode = DataBaseUtils.queryCityData(CityChooseActivity.this,"china.db",name);
				Log.e(TAG, "onCityClick: 城市码"+name+"===="+cityCode );
				//Activity之间的通信，返回值setResult
				Bundle bundle = new Bundle();
				bundle.putString("cityName", name);
				bundle.putString("cityCode",cityCode);
				Intent intent = new Intent();
				intent.putExtras(bundle);

				// Result code 1 with both extras marks a picked city. The back button and the back
				// icon return RESULT_CANCELED with no data, so the caller can tell a pick from a cancel.
				// finish() follows so the result reaches the caller immediately.
				setResult(1, intent);
				CityChooseActivity.this.finish();

			}

			//定位城市Item的点击事件
			@Override
			public void onLocateClick() {

			}

		});
		//右侧字母表的点击事件
		mContactSideber.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Returns -1 when no city belongs to the touched letter, and then the list does
				// not move. An offset of 0 puts that section's first row at the top of the view.
				int position = adapter.getPositionForSection(s);
				if (position != -1) {
					linearLayoutManager.scrollToPositionWithOffset(position, 0);
				}
			}
		});
	}

	/**
	 * Reads ty_city.json as text and parses it into CityListBean objects. The TypeToken carries
	 * the generic list type, which Gson cannot get from ArrayList.class alone. Only entries whose
	 * level parses to 2 are returned, and a non-numeric level throws NumberFormatException.
	 */
	public List<CityListBean> jsonData() {
		//转换成String类型的json 文件,并且打印出来
		String cityJson = ActivityUtils.getJson("ty_city.json", this);
		Log.e(TAG, "jsonData: 未转换时的json数据"+cityJson);
		//给定String类型的json ,将它转换成List<Bean对象>
		Type listType = new TypeToken<ArrayList<CityListBean>>() {
		}.getType();
		Gson gson = new Gson();
		ArrayList<CityListBean> cityListBeans = gson.fromJson(cityJson, listType);

		ArrayList<CityListBean> listBeen = new ArrayList<>();
		for (CityListBean listBean : cityListBeans) {
			int level = Integer.valueOf(listBean.getLevel());
			if (level == 2){
				listBeen.add(listBean);
			}
		}
		return listBeen;
	}

	//传入List<bean>,转换成一个String类型的json格式数据
	public String getStringFromJson(List<CityListBean> cityListBeans) {
		//初始化Gson
		Gson gson = new Gson();

		// Serialises the list back to a JSON array string; the button handler uses it only to log
		// the filtered result.
		return gson.toJson(cityListBeans);
	}

	//将数据添加到数据库中
	public void dataBaseMethod() {
		//获取一个数据库,并且建表
		sqLiteDatabase = DataBaseUtils.creatTable(this);
		//添加数据
		button.setOnClickListener(new View.OnClickListener() {
			// Each bean becomes one row with its name, city code and province code, and the
			// literal "pinyin" is written in the pinyin column. The handle from creatTable is
			// closed after the loop.
			@Override
			public void onClick(View v) {

				//得到List<bean>
				List<CityListBean> cityListBeans = jsonData();
				//将数据放入到数据库中
				for (CityListBean cityListBean : cityListBeans) {
					String cityName = cityListBean.getName();
					String cityCode = cityListBean.getCity_code();
					String  provinceCode = cityListBean.getPcode();
					DataBaseUtils.insertDataFast(sqLiteDatabase, cityName, "pinyin",cityCode, provinceCode);
				}
				//关闭数据库
				sqLiteDatabase.close();
				Toast.makeText(CityChooseActivity.this, "转换完成", Toast.LENGTH_SHORT).show();
				Log.e(TAG, "onClick:打印出筛选后的json数据 "+getStringFromJson(cityListBeans));
			}
		});
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED, null);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener, so other ids fall through with no
		// effect.
		if (v.getId() == R.id.iv_back){
			setResult(RESULT_CANCELED, null);
			finish();
		}
	}
}
