package com.syvero.toon.common.base;

/**
 * A view driven by a presenter that can also swap its content for the no-data view.
 */
public interface IBaseExtraView<P> extends IBaseView {

    void setPresenter(P presenter);

    /**
     * Shows the image imgResId and the string named strResName, the image sized imgW x imgH on a
     * 750 px wide design.
     */
    void showNoDataView(int imgResId, String strResName, int imgW, int imgH);

    void dismissNoDataView();
}
