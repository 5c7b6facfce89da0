/*
 * Builds the list of local plugin or app entries shown on the workbench for a card type code,
 * taking each entry from the parent's getters; list order is the order of the add calls.
 */
package com.syvero.toon.business.frame.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BJQLLocalPluginUtils extends LocalPluginUtils {

    public List getLocalPluginOrAppListForWorkbench(String localCardType) {
        List localPluginOrAppBeans = new ArrayList();

        // Types 1, 103 and 101 get the same four entries: dynamic, card, group and open event.
        if(TextUtils.equals("1",localCardType))
        {
            localPluginOrAppBeans.add(getDynamicPlugin());
            localPluginOrAppBeans.add(getCardPlugin());
            localPluginOrAppBeans.add(getGroupPlugin());
            localPluginOrAppBeans.add(getOpenEventPlugin());
        }
        else if(TextUtils.equals("103",localCardType))
        {
            localPluginOrAppBeans.add(getDynamicPlugin());
            localPluginOrAppBeans.add(getCardPlugin());
            localPluginOrAppBeans.add(getGroupPlugin());
            localPluginOrAppBeans.add(getOpenEventPlugin());

        }
        else if(TextUtils.equals("101",localCardType))
        {
            localPluginOrAppBeans.add(getDynamicPlugin());
            localPluginOrAppBeans.add(getCardPlugin());
            localPluginOrAppBeans.add(getGroupPlugin());
            localPluginOrAppBeans.add(getOpenEventPlugin());
        }
        else if(TextUtils.equals("2",localCardType))
        {
            // Type 2 leaves out the dynamic and card entries.
            localPluginOrAppBeans.add(getGroupPlugin());
            localPluginOrAppBeans.add(getOpenEventPlugin());
        }
        else if(TextUtils.equals("3",localCardType))
        {
            // Type 3 swaps the card entry for the company staff activity entry.
            localPluginOrAppBeans.add(getDynamicPlugin());
            localPluginOrAppBeans.add(getActivityStaffForCompany("我的公司"));
            localPluginOrAppBeans.add(getGroupPlugin());
            localPluginOrAppBeans.add(getOpenEventPlugin());

        }
        else if(TextUtils.equals("5",localCardType))
        {
            // Type 5 lists the open event entry first, then an activity entry.
            localPluginOrAppBeans.add(getOpenEventPlugin());
            localPluginOrAppBeans.add(getActivityPlugin("群公告"));

        }


        // An unknown or null type matches no branch and returns an empty, non-null list.
        return localPluginOrAppBeans;
    }

}
