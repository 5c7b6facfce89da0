/*
 * Card creation presenter that keeps the parent's behaviour but sets firstCreateIndex to 2 after
 * the parent constructor has run.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import com.syvero.toon.common.base.IBaseView;

public class BJQLCreateCardNewPresenter extends CreateCardNewPresenter {

    public BJQLCreateCardNewPresenter(IBaseView myCreateCardActivity) {
        super(myCreateCardActivity);
        firstCreateIndex = 2;
    }
}
