/*
 * Callback that receives a BindViewHolder so it can bind a layout's views.
 */
package com.syvero.business.home.view.layout.mydialog.listener;

import com.syvero.business.home.view.layout.mydialog.base.BindViewHolder;

/**
 * 布局监听
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
