/*
 * Reserves adapter position 0 for the located city, so city index i sits at position i + 1 in
 * every method. Group letters come from getLetter, and a letter header is shown when a city's
 * letter differs from the one before it, which only groups correctly if the list passed in is
 * already sorted so each letter's cities are adjacent. The locate row reads the shared
 * Constant.locationAddress both when bound and when clicked, and every click goes to the optional
 * OnCityClickListener.
 */
package com.tordanix.citychoose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.citychoose.model.City;
import com.tordanix.utils.Constant;

import java.util.List;

/**
 * City list for CityChooseActivity: a first row with the located city, then the cities, each
 * letter group headed by its letter.
 */
public class CityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOCATE = 0;
    private static final int TYPE_CITY = 1;

    private Context mContext;
    /**
     * Kept by reference, so later changes to this list show up here once the adapter is notified.
     */
    private List<City> mCities;
    private OnCityClickListener onCityClickListener;

    public CityRecyclerAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * Adapter position of the first city under the letter, or -1 when there is none.
     */
    public int getPositionForSection(String letter) {
        // Linear scan for the first match; e.g. pinyin "anshan", "baoding" with "B" returns 2, not
        // 1, because of the locate row.
        for (int i = 0; i < mCities.size(); i++) {
            if (TextUtils.equals(getLetter(mCities.get(i)), letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    private static String getLetter(City city) {
        String pinyin = city.getPinyin();
        if (!TextUtils.isEmpty(pinyin)) {
            // Only an A-Z first character keeps its own group; a digit, any other character, or
            // empty or null pinyin falls into "#".
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOCATE) {
            return new LocateViewHolder(inflater.inflate(R.layout.item_city_choose_locate, parent, false));
        }
        return new CityViewHolder(inflater.inflate(R.layout.item_city_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocateViewHolder) {
            LocateViewHolder locateHolder = (LocateViewHolder) holder;
            // An empty address shows the failure text, and a click then goes to onLocateClick
            // instead of onCityClick.
            if (TextUtils.isEmpty(Constant.locationAddress)) {
                locateHolder.tvLocateCity.setText("定位失败");
            } else {
                locateHolder.tvLocateCity.setText(Constant.locationAddress);
            }
            locateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one set after binding still
                    // receives the click.
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(Constant.locationAddress)) {
                        onCityClickListener.onLocateClick();
                    } else {
                        onCityClickListener.onCityClick(Constant.locationAddress);
                    }
                }
            });
            return;
        }
        CityViewHolder cityHolder = (CityViewHolder) holder;
        final City city = mCities.get(position - 1);
        String letter = getLetter(city);
        // Compares with the previous city at index position - 2; e.g. "anshan", "baoding",
        // "beijing" at positions 1 to 3 show headers A and B, and hide it for "beijing".
        boolean first = position == 1 || !TextUtils.equals(letter, getLetter(mCities.get(position - 2)));
        cityHolder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        cityHolder.tvLetter.setText(letter);
        cityHolder.tvCityName.setText(city.getName());
        // Only the name text takes the click here, whereas the locate row makes its whole item
        // clickable.
        cityHolder.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the locate row, which stays even when the list is null.
        return mCities == null ? 1 : mCities.size() + 1;
    }

    static class LocateViewHolder extends RecyclerView.ViewHolder {
        TextView tvLocateCity;

        LocateViewHolder(View itemView) {
            super(itemView);
            tvLocateCity = itemView.findViewById(R.id.tv_locate_city);
        }
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvCityName;

        CityViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            tvCityName = itemView.findViewById(R.id.tv_city_name);
        }
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
