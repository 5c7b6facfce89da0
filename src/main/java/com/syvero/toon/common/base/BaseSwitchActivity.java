/*
 * Bottom-tab host that shows one tab's fragment at a time. The subclass fills the tab list in
 * initFragment. onCreate then adds an equal-width view for each tab and shows the tab whose index
 * equals setInitIndex. showTab finds fragments by the tag "tab_" plus the tab index. It creates a
 * tab's fragment on first selection, later shows or hides it, and marks only the chosen tab view
 * as selected. TabSwitch holds one tab's settings and, once createView runs, its views.
 */
package com.syvero.toon.common.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.DragBubbleView;
import com.syvero.toon.common.utils.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab切换页: 一次只显示一个tab的fragment
 */
public abstract class BaseSwitchActivity extends FragmentActivity {

    private final List<TabSwitch> mTabSwitches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_switch);
        // Only tabs in the list when initFragment returns get a view and a click handler.
        initFragment(mTabSwitches);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.switch_tab_bar);
        for (final TabSwitch tab : mTabSwitches) {
            View tabView = tab.createView(tabBar);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        for (TabSwitch tab : mTabSwitches) {
            // The match is against each tab's own index field, not its position in the list. If no
            // tab matches, no fragment is shown until a tap.
            if (tab.index == setInitIndex()) {
                showTab(tab);
            }
        }
    }

    public abstract void initFragment(List<TabSwitch> tabs);

    public int setInitIndex() {
        return 0;
    }

    private void showTab(TabSwitch selected) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (TabSwitch tab : mTabSwitches) {
            // The tag comes from the index, so indexes must be unique; two tabs with the same
            // index would share one fragment.
            String tag = "tab_" + tab.index;
            Fragment fragment = manager.findFragmentByTag(tag);
            if (tab == selected) {
                if (fragment == null) {
                    // Fragment.instantiate creates the fragment by class name, which needs a
                    // public no-argument constructor. Later selections only show it again, so its
                    // state is kept.
                    transaction.add(R.id.switch_content, Fragment.instantiate(this, tab.fragment.getName()), tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The selected state drives the tab's state-based drawables and text colours, such as
            // the selected icon set by BottomTabResHelper.
            tab.iconTextView.setSelected(tab == selected);
        }
        // commitAllowingStateLoss avoids an exception for a tap after onSaveInstanceState, at the
        // cost of the change being lost if state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static class TabSwitch {

        private int titleResId;
        private String title;
        private Drawable icon;
        private int index;
        private Class<? extends Fragment> fragment;
        private DragBubbleView.DragBubbleViewListener dragBubbleViewListener;

        /**
         * These views stay null until createView runs. getIconTextView, setIndicator and
         * setCornerNum need it to have run.
         */
        private TextView iconTextView;
        private View indicatorView;
        private DragBubbleView cornerView;

        public TabSwitch(int titleResId, String title, Drawable icon, int index, Class<? extends Fragment> fragment) {
            this.titleResId = titleResId;
            this.title = title;
            this.icon = icon;
            this.index = index;
            this.fragment = fragment;
        }

        View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_tab, parent, false);
            iconTextView = (TextView) view.findViewById(R.id.tab_icon_text);
            indicatorView = view.findViewById(R.id.tab_indicator);
            cornerView = (DragBubbleView) view.findViewById(R.id.tab_corner);
            // A non-null title string takes precedence over titleResId.
            iconTextView.setText(title != null ? title : parent.getContext().getString(titleResId));
            iconTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            iconTextView.setTextColor(ThemeUtil.getTabTextSelector());
            // The listener is copied to the view only here. setDragBubbleViewListener must be
            // called before createView, or the view never gets the listener.
            cornerView.setDragBubbleViewListener(dragBubbleViewListener);
            return view;
        }

        public void setDragBubbleViewListener(DragBubbleView.DragBubbleViewListener listener) {
            dragBubbleViewListener = listener;
        }

        public TextView getIconTextView() {
            return iconTextView;
        }

        /**
         * 圆点
         */
        public void setIndicator(boolean show) {
            indicatorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        /**
         * 数字角标, 0 隐藏
         */
        public void setCornerNum(long num) {
            cornerView.setText(String.valueOf(num));
            // A count of 0 or below hides the badge, although its text is still set.
            cornerView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
