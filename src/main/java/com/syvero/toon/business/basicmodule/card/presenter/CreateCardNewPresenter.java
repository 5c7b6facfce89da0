package com.syvero.toon.business.basicmodule.card.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;

/**
 * Card types offered by the create-card screen.
 */
public class CreateCardNewPresenter {

    protected IBaseView mView;

    /** Index of the card type selected when the screen opens. */
    protected int firstCreateIndex;

    public CreateCardNewPresenter(IBaseView mView) {
        this.mView = mView;
    }

    public String[] getCardTypes() {
        return mView.getContext().getResources().getStringArray(R.array.create_card_types);
    }

    public int getFirstCreateIndex() {
        return firstCreateIndex;
    }
}
