/*
 * Callback telling whether the tag at a position starts out selected.
 */
package com.syvero.business.home.view.layout;

/**
 * 用来处理流式标签的已经选择过的item位置的
 */

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
