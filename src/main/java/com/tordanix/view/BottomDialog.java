/*
 * Shows a bottom-anchored dialog with two wheel pickers, one filled from a size list and one from
 * a price list, and reports the chosen pair of strings. The constructor builds the window, wires
 * the views and calls show(), so the setters below act on a dialog that is already visible. Each
 * wheel change and the finish button post an Event on the default EventBus carrying both current
 * values. The finish button also calls the optional listener and then closes the dialog. The
 * cancel button or a tap above the picker also closes it.
 */
package com.tordanix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.tordanix.R;
import com.tordanix.utils.Event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 自定义面积/单价选择弹框
 */
public class BottomDialog extends Dialog {

	private Context mContext;
	private LinearLayout optionspicker;
	public OnWheelViewClickListener onWheelViewClickListener;
	private TextView iv_cancel;
	private TextView tv_Size;
	private TextView tv_Price;
	private TextView tv_finish;
	private TextView tv_title;
	public static boolean isThank;
	/**
	 * Holds the selected price string itself, not its position; null only when the price list is
	 * empty.
	 */
	private String priceIndex;
	private String sizeIndex;
	private static final String TAG="BottomDialog";
	/** 选项1 */
	private WheelView options1;
	/** 选项2 */
	private WheelView options2;
	/** 选项3 */
	private WheelView options3;

	public BottomDialog(final Context mContext, final List<String> size, final List<String> price) {
		super(mContext);
		this.mContext = mContext;
		final Window window = getWindow();
		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.getDecorView().setPadding(0, 0, 0, 0);
		final View popupView = LayoutInflater.from(mContext).inflate(R.layout.bottomdialog, null);
		window.setContentView(popupView);
		initViews(popupView, size, price);
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.windowAnimations = R.style.bottomInWindowAnim;

		// 底部显示
		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		show();
	}

	private void initViews(final View popupView, final List<String> size, final List<String> price) {
		iv_cancel = (TextView) popupView.findViewById(R.id.iv_cancel);
		tv_title = (TextView) popupView.findViewById(R.id.tv_title);
		tv_Size = (TextView) popupView.findViewById(R.id.tv_Size);
		tv_Price = (TextView) popupView.findViewById(R.id.tv_Price);
		tv_finish = (TextView) popupView.findViewById(R.id.tv_finish);
		// The Dialog's findViewById can find these only because the window's content was set
		// before initViews is called.
		optionspicker = (LinearLayout) findViewById(R.id.optionspicker);
		options1 = (WheelView) findViewById(R.id.options1);
		options2 = (WheelView) findViewById(R.id.options2);
		options3 = (WheelView) findViewById(R.id.options3);
		tv_title.setText("承包单价");
		options1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e(TAG,"onItemSelected:面积选择的index "+index);
				// Example: with size ["50","100"] and index 1, sizeIndex becomes "100" and the
				// label reads "面积(100平方米)".
				sizeIndex=size.get(index);
				String itemSize="面积("+size.get(index)+"平方米)";
				tv_Size.setText(itemSize);
				// Every event carries both current values; priceIndex starts at the price wheel's
				// first item.
				EventBus.getDefault().post(new Event(sizeIndex, priceIndex));

			}
		});
		options2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e(TAG,"onItemSelected:单价选择的index "+index);
				priceIndex=price.get(index);
				String itemPrice="单价("+price.get(index)+"元/平方米)";
				tv_Price.setText(itemPrice);
				// sizeIndex starts at the size wheel's first item.
				EventBus.getDefault().post(new Event(sizeIndex, priceIndex));

			}
		});
		options1.setAdapter(new ArrayWheelAdapter<>(size));
		options1.setCurrentItem(0);
		// Seeding from the first item makes an event posted before the user scrolls carry real
		// values; an empty list leaves null here.
		sizeIndex = size.isEmpty() ? null : size.get(0);
		options1.setCyclic(false);
		options1.setTextSize(18);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				dismiss();
			}
		});
		options2.setAdapter(new ArrayWheelAdapter<>(price));
		options2.setCurrentItem(0);// 初始化时显示的数据
		priceIndex = price.isEmpty() ? null : price.get(0);
		options2.setCyclic(false);
		options2.setTextSize(18);
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Posts only when both lists were non-empty; the wheel listeners post without this
				// check.
				if (sizeIndex != null && priceIndex != null) {
					EventBus.getDefault().post(new Event(sizeIndex, priceIndex));
				}
				if (onWheelViewClickListener != null) {
					// Passes only the size wheel's position; callers needing the price must read
					// it from the posted Event.
					onWheelViewClickListener.onClick(v, options1.getCurrentItem());
				}
				dismiss();
			}
		});
		popupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// The picker's top edge marks the boundary: on release, a touch above it counts as
				// outside the picker and dismisses.
				final int height = popupView.findViewById(R.id.optionspicker).getTop();
				final int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true for every touch, so this view consumes all touch events it
				// receives.
				return true;
			}
		});
		options1.setTextColorCenter(mContext.getResources().getColor(R.color.yellowbt));
		options2.setTextColorCenter(mContext.getResources().getColor(R.color.yellowbt));
	}

	/******************** 自定义的方法 ***********************************/
	@SuppressWarnings("unused")
	public void setOnWheelViewClickListener(final OnWheelViewClickListener onWheelViewClickListener) {
		this.onWheelViewClickListener = onWheelViewClickListener;

	}

	public interface OnWheelViewClickListener {
		void onClick(View v, int position);
	}

	public void setTitle(final String text) {
		// Null or empty text is ignored, leaving the default title "承包单价" or any earlier one.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		tv_title.setText(text);
	}

	public void setTitleTextColor(final int color) {
		// A color of 0 is treated as "no change", so fully transparent black cannot be applied
		// through this method.
		if (color == 0) {
			return;
		}
		tv_title.setTextColor(color);
	}

	@SuppressWarnings("unused")
	public void setCancelOrConfirmTextColor(final int color) {
		// The same zero check applies; one non-zero color is set on both the cancel and finish
		// labels.
		if (color == 0) {
			return;
		}
		iv_cancel.setTextColor(color);
		tv_finish.setTextColor(color);
	}

}
