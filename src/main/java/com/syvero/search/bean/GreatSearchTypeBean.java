package com.syvero.search.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.syvero.toon.BR;

/**
 * A recommended item of the forum search, shown with layout_bbs_recommend_search.
 */
public class GreatSearchTypeBean extends BaseObservable {
    private String name;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }
}
