/*
 * The Builder writes straight into the fields of one TDialog, and create returns that same
 * instance. show uses the fragment manager given to the Builder. onCreateView inflates the layout,
 * runs the bind listener with a BindViewHolder over the root, then hooks each click id to the
 * view-click listener. That listener receives the holder, the clicked view and the dialog. onStart
 * applies the outside-cancel flag and the window width, and always leaves the height at wrap
 * content.
 */
package com.syvero.business.home.view.layout.mydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.syvero.business.home.view.layout.mydialog.base.BindViewHolder;
import com.syvero.business.home.view.layout.mydialog.listener.OnBindViewListener;
import com.syvero.business.home.view.layout.mydialog.listener.OnViewClickListener;

/**
 * Dialog showing one layout. The Builder sets the layout, the width as a share of the screen, the
 * listener that binds the views and the ids whose clicks go to the view-click listener.
 */
public class TDialog extends DialogFragment {

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    /**
     * Stays wrap content unless setScreenWidthAspect sets a pixel width.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mCancelOutside = true;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnBindViewListener mOnBindViewListener;
    /**
     * An empty array makes the click loop run zero times when addOnClickListener is never called.
     */
    private int[] mClickIds = new int[0];
    private OnViewClickListener mOnViewClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        if (mOnBindViewListener != null) {
            // Binding runs before the click handlers are set, so the bind listener sees the views
            // first.
            mOnBindViewListener.bindView(holder);
        }
        for (int id : mClickIds) {
            holder.getView(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so an id with no view-click
                    // listener gets a handler that does nothing.
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onViewClick(holder, v, TDialog.this);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart because the dialog and its window exist by then.
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public TDialog show() {
        // Every dialog is shown under the same fixed tag.
        show(mFragmentManager, "TDialog");
        return this;
    }

    public static class Builder {
        private final TDialog mDialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mFragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            mDialog.mLayoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            // The cast truncates: 1080px times 0.75 gives 810px.
            mDialog.mWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            mDialog.mCancelOutside = cancelOutside;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mDialog.mOnBindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... viewIds) {
            // Replaces any ids from an earlier call rather than adding to them.
            mDialog.mClickIds = viewIds;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mDialog.mOnViewClickListener = listener;
            return this;
        }

        /**
         * Each call returns the same instance the Builder has been filling.
         */
        public TDialog create() {
            return mDialog;
        }
    }
}
