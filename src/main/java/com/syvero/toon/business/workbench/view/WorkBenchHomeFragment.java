/*
 * Builds the "my" tab: a header, then a content view whose event, create-card and settings entries
 * each start a screen. Each resume rebuilds the plugin rows for the current card's type.
 * getCardType finds that type by taking the saved or first feed id and looking it up among the
 * stored staff cards, then the person cards.
 */
package com.syvero.toon.business.workbench.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.business.home.utils.FeedIdUtils;
import com.syvero.business.home.utils.SpUtils;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.basicmodule.card.view.CreateCardActivity;
import com.syvero.toon.business.frame.utils.BJQLCustomerUtils;
import com.syvero.toon.business.frame.utils.BJQLLocalPluginUtils;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.user.setting.view.SettingActivity;

import java.util.List;

/**
 * 我的 tab: the plugins of the current card's type, then the event, create-card and settings entries.
 */
public class WorkBenchHomeFragment extends BaseFragment {

    private LinearLayout mPluginList;

    @Override
    protected Header onCreateHeader(RelativeLayout titleRoot) {
        return new Header.Builder(getContext(), titleRoot).setTitle(R.string.main_app_my).build();
    }

    @Override
    protected View onCreateContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_workbench_home, null);
        // BaseFragment creates the content view in onCreateView, which runs before onResume, so
        // this field is set when onResume uses it.
        mPluginList = (LinearLayout) view.findViewById(R.id.ll_workbench_plugins);
        view.findViewById(R.id.tv_workbench_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CommonWebActivity.class)
                        .putExtra("uri", new BJQLCustomerUtils().getEventUrl()));
            }
        });
        view.findViewById(R.id.tv_workbench_create_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CreateCardActivity.class));
            }
        });
        view.findViewById(R.id.tv_workbench_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on every return to the tab, so the old rows are removed first;
        // without this they would repeat.
        mPluginList.removeAllViews();
        // The card type may be null when no card is found, and it is passed on as is.
        for (Object plugin : new BJQLLocalPluginUtils().getLocalPluginOrAppListForWorkbench(getCardType())) {
            TextView row = (TextView) View.inflate(getContext(), R.layout.item_setting_row, null);
            // String.valueOf accepts entries of any type, and a null entry shows as "null".
            row.setText(String.valueOf(plugin));
            mPluginList.addView(row);
        }
    }

    /**
     * Type of the card chosen last on the workbench, else of the first card; null without cards.
     */
    private String getCardType() {
        String feedId = SpUtils.getInstance().getWorkBenchCheckedFeedId();
        if (TextUtils.isEmpty(feedId)) {
            feedId = FeedIdUtils.getFirstFeedId();
        }
        // Staff cards ("1") are searched before person cards ("0"). Each match returns that card's
        // own type.
        for (String type : new String[]{"1", "0"}) {
            List<TNPFeed> cards = FeedCardProvider.getInstance().getMyCardsByType(type);
            // Null means nothing is stored at all. That is true for both types, so the search ends
            // at once.
            if (cards == null) {
                return null;
            }
            for (TNPFeed card : cards) {
                // TextUtils.equals is null-safe, so a null feed id only matches a card whose feed
                // id is also null.
                if (TextUtils.equals(feedId, card.getFeedId())) {
                    return card.getCardType();
                }
            }
        }
        return null;
    }
}
