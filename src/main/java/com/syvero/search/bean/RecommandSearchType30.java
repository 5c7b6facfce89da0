package com.syvero.search.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.syvero.toon.BR;

/**
 * A recommended-search block: its items are shown with layout_recommend_search.
 */
public class RecommandSearchType30 {

    public static class RecommendSearchTypeBean extends BaseObservable {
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
}
