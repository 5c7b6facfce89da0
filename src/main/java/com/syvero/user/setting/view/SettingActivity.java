/*
 * Builds the settings list from BJQLSettingPresenter's rows and dispatches clicks by the id stored
 * in each row's tag. showItems is the shared row builder that SetUpActivity and AboutToonActivity
 * also call, so a change to it reaches all three screens.
 */
package com.syvero.user.setting.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.presenter.BJQLSettingPresenter;

import java.util.List;

/**
 * 设置: the rows of BJQLSettingPresenter; 通用 opens the common setting screen, 关于 the about screen.
 */
public class SettingActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.setting_title).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_setting_list, null);
        showItems((LinearLayout) view.findViewById(R.id.ll_setting_list),
                new BJQLSettingPresenter(this).getListData(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is the Integer id set in showItems. Unboxing it means every row
                        // passed to this listener must carry one. Id 7 leads to the common
                        // settings and id 9 to the about screen.
                        switch ((Integer) v.getTag()) {
                            case 7:
                                startActivity(new Intent(SettingActivity.this, SetUpActivity.class));
                                break;
                            case 9:
                                startActivity(new Intent(SettingActivity.this, BJQLAboutToonActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                });
        return view;
    }

    /**
     * One row per item, tagged with the item's id; an item with show starts a new group.
     */
    static void showItems(LinearLayout list, List<TNPUserCommonSettingItem> items, View.OnClickListener listener) {
        // Clearing first lets a caller rebuild the same list without doubling its rows.
        list.removeAllViews();
        for (TNPUserCommonSettingItem item : items) {
            TextView row = (TextView) View.inflate(list.getContext(), R.layout.item_setting_row, null);
            row.setText(item.getName());
            // The tag carries the id that each screen's listener checks, so one listener serves
            // all rows.
            row.setTag(item.getId());
            row.setOnClickListener(listener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A group's first row gets a 10 dp gap, converted to pixels. The other rows get a raw
            // 1, which is pixels and not scaled by density.
            lp.topMargin = item.isShow() ? ScreenUtil.dp2px(10) : 1;
            list.addView(row, lp);
        }
    }
}
