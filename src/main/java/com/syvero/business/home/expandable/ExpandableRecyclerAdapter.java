/*
 * Turns a list of parents into a flat list of visible rows. The constructor seeds that list from
 * each parent's isInitiallyExpanded. getItemViewType and onBindViewHolder read a pair from it to
 * pick and bind a parent or child holder. A click on a parent holder calls toggleParent, which
 * splices that parent's child pairs in or out and tells the RecyclerView the exact range.
 * mExpanded runs parallel to mParentList by index.
 */
package com.syvero.business.home.expandable;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of parent rows that show or hide their child rows when clicked. The shown
 * rows are kept as a flat list of {parentPosition, childPosition} pairs; childPosition is -1 for a
 * parent row.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Kept by reference; rows are built from it only in the constructor and in toggles, so parents
     * added later get no rows.
     */
    private final List<P> mParentList;
    private final List<int[]> mFlatItems = new ArrayList<>();
    private final List<Boolean> mExpanded = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        for (int i = 0; i < parentList.size(); i++) {
            boolean expanded = parentList.get(i).isInitiallyExpanded();
            mExpanded.add(expanded);
            mFlatItems.add(new int[]{i, -1});
            if (expanded) {
                // Example: parent 0 expanded with two children, then parent 1, gives
                // {0,-1},{0,0},{0,1},{1,-1}.
                mFlatItems.addAll(childItems(i));
            }
        }
    }

    @NonNull
    public List<P> getParentList() {
        return mParentList;
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_PARENT gets a child holder.
        if (viewType != TYPE_PARENT) {
            return onCreateChildViewHolder(viewGroup, viewType);
        }
        final PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        // The listener is attached once, when the holder is created, and reads the position at
        // click time, because a recycled holder moves between rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION while the holder is being removed or before layout; skipping it
                // avoids a lookup at index -1.
                if (position != RecyclerView.NO_POSITION) {
                    toggleParent(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] item = mFlatItems.get(position);
        P parent = mParentList.get(item[0]);
        if (item[1] < 0) {
            onBindParentViewHolder((PVH) holder, item[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, item[0], item[1], parent.getChildList().get(item[1]));
        }
    }

    @Override
    public int getItemCount() {
        return mFlatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mFlatItems.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Trace: rows {0,-1},{0,0},{0,1},{1,-1}, click at 0 while expanded: clears rows 1 and 2,
     * notifies removal of 2 rows at 1, leaving {0,-1},{1,-1}. Collapsing relies on the children
     * sitting right after the parent and on the child count being unchanged since expansion.
     */
    private void toggleParent(int flatPosition) {
        int parentPosition = mFlatItems.get(flatPosition)[0];
        List<int[]> children = childItems(parentPosition);
        if (mExpanded.get(parentPosition)) {
            mFlatItems.subList(flatPosition + 1, flatPosition + 1 + children.size()).clear();
            notifyItemRangeRemoved(flatPosition + 1, children.size());
        } else {
            mFlatItems.addAll(flatPosition + 1, children);
            notifyItemRangeInserted(flatPosition + 1, children.size());
        }
        // Flipped only after the rows change, so the branch above reads the state from before the
        // click.
        mExpanded.set(parentPosition, !mExpanded.get(parentPosition));
    }

    private List<int[]> childItems(int parentPosition) {
        List<int[]> items = new ArrayList<>();
        List<C> children = mParentList.get(parentPosition).getChildList();
        // A null child list counts as no children, so such a parent toggles with no rows added.
        int count = children == null ? 0 : children.size();
        for (int i = 0; i < count; i++) {
            items.add(new int[]{parentPosition, i});
        }
        return items;
    }
}
