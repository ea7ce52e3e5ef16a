/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView: up to three option wheels (linked or
 * independent); submit hands the three chosen indexes to the OnOptionsSelectListener.
 * Written from the app's calls.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean linkage;
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        linkage = builder.linkage;
        TextView submit = addTopBar(builder.titleText, 18, builder.submitText, builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        // The three wheels are built in code in one weighted row, rather than inflated from the
        // library's own layout.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(builder.cyclic[i]);
            if (builder.labels[i] != null) {
                wheel.setLabel(builder.labels[i]);
            }
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(List<T> optionsItems, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(optionsItems));
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillSecond(0);
        fillThird(0, 0);
        if (linkage) {
            wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillSecond(index);
                    fillThird(index, 0);
                }
            });
            wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillThird(wheels[0].getCurrentItem(), index);
                }
            });
        }
    }

    private void fillSecond(int first) {
        if (options2Items != null && first < options2Items.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2Items.get(first)));
        }
    }

    private void fillThird(int first, int second) {
        if (options3Items != null && first < options3Items.size() && second < options3Items.get(first).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3Items.get(first).get(second)));
        }
    }

    private void returnData(View v) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    options2Items == null ? 0 : wheels[1].getCurrentItem(),
                    options3Items == null ? 0 : wheels[2].getCurrentItem(), v);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String submitText;
        private Integer submitColor;
        private String titleText;
        private final String[] labels = new String[3];
        private final boolean[] cyclic = new boolean[3];
        private boolean linkage = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1;
            labels[1] = label2;
            labels[2] = label3;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
