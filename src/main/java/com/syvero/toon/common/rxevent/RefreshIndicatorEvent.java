/*
 * Immutable payload posted on RxBus to update one bottom-tab badge. It carries which tab, dot or
 * number style, whether the badge shows, and the count. All four values are set in the constructor
 * and only read afterwards.
 */
package com.syvero.toon.common.rxevent;

/**
 * 底部tab角标刷新事件
 */
public class RefreshIndicatorEvent {

    // 0 消息, 1 发现, 2 联系人, 3 无, 4 我的
    private int functionType;
    // "0" 圆点样式, 其他为数字
    private String type;
    private boolean isShowIndicator;
    /**
     * Count shown for the numeric style; MessageProvider posts 0 when it hides the message badge.
     */
    private long cornerCount;

    public RefreshIndicatorEvent(int functionType, String type, boolean isShowIndicator, long cornerCount) {
        this.functionType = functionType;
        this.type = type;
        this.isShowIndicator = isShowIndicator;
        this.cornerCount = cornerCount;
    }

    public int getFunctionType() {
        return functionType;
    }

    public String getType() {
        return type;
    }

    public boolean isShowIndicator() {
        return isShowIndicator;
    }

    public long getCornerCount() {
        return cornerCount;
    }
}
