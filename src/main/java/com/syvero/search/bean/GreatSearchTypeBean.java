package com.syvero.search.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.syvero.toon.BR;

/**
 * A recommended search item, shown by its name (layout_bbs_recommend_search, and
 * layout_recommend_search through RecommandSearchType30.RecommendSearchTypeBean).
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
