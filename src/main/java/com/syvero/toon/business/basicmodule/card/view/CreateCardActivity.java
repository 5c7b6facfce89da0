/*
 * Builds the create-card screen as a radio group with one button per card type from the presenter,
 * and checks the presenter's starting index. The button ids and the index are kept in step: each
 * button's id is its position plus one.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.presenter.BJQLCreateCardNewPresenter;
import com.syvero.toon.business.basicmodule.card.presenter.CreateCardNewPresenter;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 创建名片: the card types to choose from, the presenter's first one selected.
 */
public class CreateCardActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.workbench_create_card).build();
    }

    @Override
    public View onCreateContentView() {
        CreateCardNewPresenter presenter = new BJQLCreateCardNewPresenter(this);
        RadioGroup group = (RadioGroup) View.inflate(this, R.layout.activity_create_card, null);
        String[] types = presenter.getCardTypes();
        for (int i = 0; i < types.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 rather than 0, and the check below adds the same one. For example, a
            // starting index of 2 maps to id 3, the third button.
            button.setId(i + 1);
            button.setText(types[i]);
            group.addView(button);
        }
        group.check(presenter.getFirstCreateIndex() + 1);
        return group;
    }
}
