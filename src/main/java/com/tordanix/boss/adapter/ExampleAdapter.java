/*
 * Feeds an AnimatedExpandableListView with group titles and, under each group, child titles that
 * carry a colored verification status. Children are counted through getRealChildrenCount and drawn
 * by getRealChildView, while groups use the usual expandable-list calls. Status values come from
 * statusMap, keyed by each child's 1-based position across all groups in order. The caller must
 * supply an entry for every child that is shown.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.view.AnimatedExpandableListView;

import java.util.HashMap;

public class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{
	private LayoutInflater inflater;

	String[] groupStrings;
	/**
	 * childStrings[g] holds the child titles of group g, so groupStrings and childStrings share
	 * their first index.
	 */
	String[][] childStrings;
	Context context;
	/**
	 * The key is the running child number starting from 1. The value is a status code: -1, 0 and 1
	 * each have their own label, and anything else shows success.
	 */
	private final HashMap<Integer, Integer> statusMap;

	public ExampleAdapter(String[] groups, String[][] children, Context context,
						  HashMap<Integer, Integer> statusMap) {
		inflater = LayoutInflater.from(context);
		this.groupStrings = groups;
		this.childStrings = children;
		this.context = context;
		this.statusMap = statusMap;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return childStrings[groupPosition].length;
	}

	@Override
	public int getGroupCount() {
		return groupStrings.length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupStrings[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childStrings[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are plain positions, so they stay valid only while the arrays keep their order.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// Each view is inflated once and its holder is stored as the tag, so recycled group views
		// skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_score_message, parent, false);
			holder = new GroupViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.tvTitle.setText(groupStrings[groupPosition]);
		return convertView;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_score_message_detail, parent, false);
			holder = new ChildViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_work_type);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// 1-based position of this child across all groups, used as the status key
		int index = 0;
		// Each offset adds the child counts of all earlier groups. For example, with three
		// children in group 0, child 2 of group 1 gets 2 + 1 + 3 = 6. Only groups 0 to 4 are
		// handled, so any other group keeps index 0.
		switch (groupPosition) {
			case 0:
				index = childPosition + 1;
				break;
			case 1:
				index = childPosition + 1 + childStrings[0].length;
				break;
			case 2:
				index = childPosition + 1 + childStrings[0].length + childStrings[1].length;
				break;
			case 3:
				index = childPosition + 1 + childStrings[0].length + childStrings[1].length + childStrings[2].length;
				break;
			case 4:
				index = childPosition + 1 + childStrings[0].length + childStrings[1].length + childStrings[2].length + childStrings[3].length;
				break;
		}
		Integer value = statusMap.get(index);
		// -1 shows unverified in grey, 0 shows under review in orange and 1 shows failed in red;
		// any other value shows success in green.
		if (value == -1) {
			holder.tvStatus.setText("未认证");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.tv_9));
		} else if (value == 0) {
			holder.tvStatus.setText("审核中");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.orange));
		} else if (value == 1) {
			holder.tvStatus.setText("认证失败");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			holder.tvStatus.setText("成功");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
		}

		holder.tvTitle.setText(childStrings[groupPosition][childPosition]);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class GroupViewHolder {
		TextView tvTitle;
	}

	static class ChildViewHolder {
		TextView tvTitle;
		TextView tvStatus;
	}

}
