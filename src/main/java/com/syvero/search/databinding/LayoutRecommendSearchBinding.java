/*
 * Binds a clickable row layout to a RecommandSearchType30.RecommendSearchTypeBean and a
 * GreatSearchPresenter click presenter: the bean's name goes into searchType, and a click on the
 * root row passes the bean to the presenter. Setters OR bits into mDirtyFlags and request a
 * rebind. executeBindings swaps the bits out under the object lock and refreshes only what they
 * mark. The bean is observed in slot 0, so a change to the whole bean or to its name also marks
 * the text dirty.
 */
package com.syvero.search.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.search.bean.RecommandSearchType30;
import com.syvero.search.presenter.GreatSearchPresenter;
import com.syvero.toon.BR;
import com.syvero.toon.R;

public class LayoutRecommendSearchBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    public final TextView searchType;
    private RecommandSearchType30.RecommendSearchTypeBean mData;
    private GreatSearchPresenter.RecommendSearchItemClickPresenter mItemP;
    private final View.OnClickListener mCallback1;
    /**
     * All bits are set at first, but invalidateAll in the constructor resets this to 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutRecommendSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed-object slots; slot 0 is used for the data bean.
        super(bindingComponent, root, 1);
        // Yields a two-entry array: the root RelativeLayout at index 0 and the TextView at index
        // 1.
        Object bindings[] = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops each view's binding tag after it has been mapped.
        this.mboundView0.setTag(null);
        this.searchType = (TextView) bindings[1];
        this.searchType.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in. Since 0x8 falls inside both masks in executeBindings,
     * the next pass attaches the listener and refreshes the text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match those passed to notifyPropertyChanged. Any other id returns false and
        // changes nothing.
        if (BR.data == variableId) {
            setData((RecommandSearchType30.RecommendSearchTypeBean) variable);
        }
        else if (BR.itemP == variableId) {
            setItemP((GreatSearchPresenter.RecommendSearchItemClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is not tested by executeBindings, so changing the presenter updates no view. The
     * click handler picks up mItemP when a click occurs.
     */
    public void setItemP(GreatSearchPresenter.RecommendSearchItemClickPresenter ItemP) {
        this.mItemP = ItemP;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemP);
        super.requestRebind();
    }
    public GreatSearchPresenter.RecommendSearchItemClickPresenter getItemP() {
        return mItemP;
    }

    public void setData(RecommandSearchType30.RecommendSearchTypeBean Data) {
        // Re-points the slot-0 observer at the new bean, so the old bean's changes stop marking
        // this binding dirty; null just empties the slot.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public RecommandSearchType30.RecommendSearchTypeBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((RecommandSearchType30.RecommendSearchTypeBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids other than the two cases return false and set no bits.
     */
    private boolean onChangeData(RecommandSearchType30.RecommendSearchTypeBean Data, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole bean changed; BR.name is its name field, flag 0x4.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means any change made mid-pass sets new bits
        // and triggers its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GreatSearchPresenter.RecommendSearchItemClickPresenter itemP = mItemP;
        java.lang.String dataName = null;
        RecommandSearchType30.RecommendSearchTypeBean data = mData;

        // 0xd combines 0x1, 0x4 and 0x8. Example: a name change alone gives 0x4 & 0xd = 0x4, so
        // the name is re-read. A new presenter alone gives 0x2 & 0xd = 0, so nothing in this step
        // runs.
        if ((dirtyFlags & 0xdL) != 0) {

                // A null bean leaves dataName null, which clears the text.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        // The single listener instance is set only when a full invalidation is pending.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.searchType, dataName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        RecommandSearchType30.RecommendSearchTypeBean data = mData;
        // itemP
        GreatSearchPresenter.RecommendSearchItemClickPresenter itemP = mItemP;
        // itemP != null
        boolean itemPObjectnull = false;



        // The fields are captured when the click happens. A missing presenter makes the click a
        // no-op, while a null bean is still forwarded.
        itemPObjectnull = (itemP) != (null);
        if (itemPObjectnull) {


            itemP.onRecommendSearchItemClick(data);
        }
    }
    /**
     * Every inflate overload reaches DataBindingUtil.inflate or bind, falling back to the default
     * component.
     */
    public static LayoutRecommendSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRecommendSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutRecommendSearchBinding>inflate(inflater, R.layout.layout_recommend_search, root, attachToRoot, bindingComponent);
    }
    public static LayoutRecommendSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRecommendSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind sees the bare root and checks its tag first.
        return bind(inflater.inflate(R.layout.layout_recommend_search, null, false), bindingComponent);
    }
    public static LayoutRecommendSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRecommendSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root, including an untagged one, causes a
        // RuntimeException.
        if (!"layout/layout_recommend_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRecommendSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemP
        flag 2 (0x4L): data.name
        flag 3 (0x8L): null
    flag mapping end*/
}
