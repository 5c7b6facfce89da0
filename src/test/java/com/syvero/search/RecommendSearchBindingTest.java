/*
 * Robolectric tests for two generated data-binding item layouts used by search recommendations.
 * Each test inflates the binding, sets a bean and an item-click presenter, and calls
 * executePendingBindings so the text is applied before it is read. They check that the label
 * follows the bean's name, and that a click on the root hands the name to the presenter as its
 * keyword. They also check a null bean shows empty text, and a click with no presenter or no data
 * leaves the keyword null.
 */
package com.syvero.search;

import android.view.LayoutInflater;

import com.syvero.search.bean.GreatSearchTypeBean;
import com.syvero.search.bean.RecommandSearchType30;
import com.syvero.search.databinding.LayoutBbsRecommendSearchBinding;
import com.syvero.search.databinding.LayoutRecommendSearchBinding;
import com.syvero.search.presenter.BbsGreatSearchPresenter;
import com.syvero.search.presenter.GreatSearchPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RecommendSearchBindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void recommendItemShowsFollowsAndClicksItsBean() {
        LayoutRecommendSearchBinding binding = LayoutRecommendSearchBinding.inflate(inflater, null, false);
        GreatSearchPresenter presenter = new GreatSearchPresenter();
        RecommandSearchType30.RecommendSearchTypeBean bean = new RecommandSearchType30.RecommendSearchTypeBean();
        bean.setName("青年论坛");
        binding.setData(bean);
        binding.setItemP(presenter.getItemClickPresenter());
        // executePendingBindings applies the bound values at once, so the assertion after it reads
        // the new text.
        binding.executePendingBindings();
        assertEquals("青年论坛", binding.searchType.getText().toString());

        // The name is changed on the same bean without calling setData again. The updated text
        // below shows that the bean notifies the binding of the change.
        bean.setName("志愿服务");
        binding.executePendingBindings();
        assertEquals("志愿服务", binding.searchType.getText().toString());

        // The root's click goes through the presenter's item-click handler, which stores the bound
        // name as the keyword.
        binding.getRoot().performClick();
        assertEquals("志愿服务", presenter.getKeyword());
    }

    @Test
    public void bbsItemShowsItsBeanAndClickWithoutPresenterDoesNothing() {
        LayoutBbsRecommendSearchBinding binding = LayoutBbsRecommendSearchBinding.inflate(inflater);
        BbsGreatSearchPresenter presenter = new BbsGreatSearchPresenter();
        GreatSearchTypeBean bean = new GreatSearchTypeBean();
        bean.setName("精华帖");
        binding.setData(bean);
        binding.executePendingBindings();
        assertEquals("精华帖", binding.searchType.getText().toString());
        // No presenter is set yet, so this click has nothing to call and must not fail.
        binding.getRoot().performClick();

        binding.setItemP(presenter.getItemClickPresenter());
        // With a null bean the label binds to an empty string, and the click below leaves the
        // keyword null.
        binding.setData(null);
        binding.executePendingBindings();
        assertEquals("", binding.searchType.getText().toString());
        binding.getRoot().performClick();
        assertNull(presenter.getKeyword());
    }
}
