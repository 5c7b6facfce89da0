/*
 * Row holder for a service item in the home list. It keeps the shared item list and the bottom
 * divider view, defers binding to the base holder, and then sets a click listener on the whole row
 * whose handler does nothing.
 */
package com.syvero.business.home.holder;

import android.view.View;
import android.view.ViewGroup;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.toon.R;

import java.util.List;

/**
 * 服务的holder
 */

public class QlLServerViewHolder extends BaseMainAppViewHolder {

    private final View mLine;
    private List<HomeActivityBean> datas;

    public QlLServerViewHolder(View itemView, ViewGroup parent, List<HomeActivityBean> mList) {
        super(itemView);
        this.datas = mList;
        mLine = itemView.findViewById(R.id.bottom_line);
    }

    @Override
    public void bindHolder(HomeActivityBean bean, int position) {
        super.bindHolder(bean, position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
