/*
 * Inflates trends_main_fragment and puts a WebviewSupportFragment into its trends_content
 * container as a child fragment.
 */
package com.syvero.trends.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.toon.R;
import com.syvero.toon.common.webH5.fragment.WebviewSupportFragment;

/**
 * The 发现 tab: hosts the web support page.
 */
public class TrendsMainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trends_main_fragment, container, false);
        // This runs only on a first creation. After a restore, the child fragment manager brings
        // back the earlier child itself, and replacing it again would discard that restored page.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.trends_content, new WebviewSupportFragment())
                    .commit();
        }
        return view;
    }
}
