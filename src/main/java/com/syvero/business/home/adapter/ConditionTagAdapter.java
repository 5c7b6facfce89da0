/*
 * Turns each Condition in the inherited data list into one inflated tag item that shows its name.
 * Whether a tag counts as selected is read from the Condition's own selected flag, not kept in the
 * adapter.
 */
package com.syvero.business.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.business.home.bean.Condition;
import com.syvero.business.home.view.layout.TagAdapter;
import com.syvero.toon.R;

public class ConditionTagAdapter extends TagAdapter<Condition> {

    private int mWide;

    public ConditionTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Condition data = mDataList.get(position);
        // A new view is inflated on every call and convertView is not reused. With a null parent,
        // the layout's root layout params are not applied.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) root.findViewById(R.id.tv_tag);
        // A null or empty name is shown as an empty string.
        tv.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        return root;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        Condition data = getItem(position);
        return data.isSelected();
    }
}
