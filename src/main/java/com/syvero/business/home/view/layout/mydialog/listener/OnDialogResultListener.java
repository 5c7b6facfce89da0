package com.syvero.business.home.view.layout.mydialog.listener;

/**
 * 获取Dialog结果的接口
 */
public interface OnDialogResultListener<T> {
    /**
     * 返回对话框结果
     */
    void getDialogResult(T data);
}
