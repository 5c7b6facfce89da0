/*
 * Resolves which binding class to build for an inflated layout. getLayoutId turns the tag on a
 * layout's root view into a layout id, and getDataBinder then calls the matching generated bind
 * method. convertBrIdToString maps BR ids back to their names. Any tag, layout or id that is not
 * listed gives 0 or null, so callers get no binding rather than an error.
 */
package android.databinding;

import android.view.View;

import com.syvero.search.databinding.LayoutBbsRecommendSearchBinding;
import com.syvero.search.databinding.LayoutRecommendSearchBinding;
import com.syvero.toon.BR;
import com.syvero.toon.R;

/**
 * Maps the app's binding layouts to their binding classes, as the data binding compiler would.
 * DataBindingUtil creates it and asks it for the binding of an inflated layout.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Only the two listed layouts produce a binding; any other layout id falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.layout_recommend_search:
                return LayoutRecommendSearchBinding.bind(view, bindingComponent);
            case R.layout.layout_bbs_recommend_search:
                return LayoutBbsRecommendSearchBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here is bound from several root views, so this always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag is the "layout/<name>_0" string set on a layout's root. A null or unlisted tag gives
     * 0, which is never a valid resource id.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/layout_recommend_search_0":
                return R.layout.layout_recommend_search;
            case "layout/layout_bbs_recommend_search_0":
                return R.layout.layout_bbs_recommend_search;
        }
        return 0;
    }

    /**
     * Reverse lookup of the BR constants used by the bindings; an unlisted id returns null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.data:
                return "data";
            case BR.itemP:
                return "itemP";
            case BR.name:
                return "name";
        }
        return null;
    }
}
