/*
 * Click callback for a view in a TDialog, given the view holder, the clicked view and the dialog
 * itself.
 */
package com.syvero.business.home.view.layout.mydialog.listener;

import android.view.View;

import com.syvero.business.home.view.layout.mydialog.TDialog;
import com.syvero.business.home.view.layout.mydialog.base.BindViewHolder;

public interface OnViewClickListener {
    /**
     * 点击事件
     *
     * @param viewHolder
     * @param view       当前View
     * @param tDialog
     */
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
