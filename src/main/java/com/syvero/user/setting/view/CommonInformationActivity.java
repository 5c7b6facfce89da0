/*
 * Keeps the user's common information as one stored string under KEY_INFORMATION, with entries
 * joined by newlines. onResume redraws the list from that string. The add dialog appends a trimmed
 * entry and redraws. An empty string switches to the no-data view, whose callback also opens the
 * dialog. The footer wraps the add text view so its color and click can be set.
 */
package com.syvero.user.setting.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.RippleView;

/**
 * 常用信息管理: the signed-in user's common information, one line each, with an add entry below.
 * Without any, the no-data view shows instead.
 */
public class CommonInformationActivity extends BaseTitleActivity {

    /**
     * Storage key for the newline-joined entries.
     */
    private static final String KEY_INFORMATION = "com.syvero.user.setting.common.information";

    protected InformationFooter footerView;

    private LinearLayout mInformationList;

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.common_information).build();
    }

    @Override
    public View onCreateContentView() {
        mContentView = View.inflate(this, R.layout.activity_common_information, null);
        mInformationList = (LinearLayout) mContentView.findViewById(R.id.ll_information_list);
        // The footer must exist before setAddTextColor runs, because that method reads its text
        // view.
        footerView = new InformationFooter((TextView) mContentView.findViewById(R.id.tv_add));
        footerView.getTvAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        setAddTextColor();
        return mContentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list follows the stored string after returning from
        // another screen.
        showInformation();
    }

    private void showInformation() {
        String saved = SpUtils.getInstance().getStringByUser(KEY_INFORMATION, "");
        // Cleared first, so a redraw never appends rows to the ones already shown.
        mInformationList.removeAllViews();
        // An empty stored string, which is also the default when nothing is stored, means there
        // are no entries.
        if (TextUtils.isEmpty(saved)) {
            // 210 and 174 go in as the empty image's width and height.
            setNoDataView(R.drawable.common_information_empty, "common_information_empty",
                    "common_information_add", 210, 174, new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            showAddDialog();
                        }
                    });
            return;
        }
        dismissNoDataView();
        // Made visible explicitly once the list has entries again.
        mContentView.setVisibility(View.VISIBLE);
        // Each line becomes one row; for example "a\nb" gives two rows, a and b.
        for (String information : saved.split("\n")) {
            TextView row = (TextView) View.inflate(this, R.layout.item_setting_row, null);
            row.setText(information);
            mInformationList.addView(row);
        }
    }

    private void showAddDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.common_information_add).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String information = input.getText().toString().trim();
                        // Input that is blank after trimming is dropped without saving, and the
                        // dialog still closes.
                        if (information.isEmpty()) {
                            return;
                        }
                        // Read again at click time instead of cached, so the append works on the
                        // latest stored value.
                        String saved = SpUtils.getInstance().getStringByUser(KEY_INFORMATION, "");
                        // The first entry is stored alone, and later ones follow a newline; for
                        // example "a", then "b", gives "a\nb".
                        SpUtils.getInstance().setString(KEY_INFORMATION,
                                saved.isEmpty() ? information : saved + "\n" + information);
                        // Redrawn right away, so the new entry shows without waiting for a resume.
                        showInformation();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setAddTextColor() {
        footerView.getTvAdd().setTextColor(ContextCompat.getColor(this, R.color.settings_text));
    }

    /**
     * Shows the empty state; the button's text and click are left to builds that lay it out.
     */
    public void setNoDataView(int imgResId, String strResName, String btnResName, int imgW, int imgH,
                              RippleView.OnRippleCompleteListener listener) {
        showNoDataView(imgResId, strResName, imgW, imgH);
    }

    /**
     * The add entry below the list.
     */
    public static class InformationFooter {

        /**
         * Final, so the footer always refers to the one view given at construction.
         */
        private final TextView tvAdd;

        InformationFooter(TextView tvAdd) {
            this.tvAdd = tvAdd;
        }

        public TextView getTvAdd() {
            return tvAdd;
        }
    }
}
