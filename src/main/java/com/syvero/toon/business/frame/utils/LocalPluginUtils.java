package com.syvero.toon.business.frame.utils;

/**
 * The plugins the workbench offers without asking the server. A plugin entry is its name.
 */
public class LocalPluginUtils {

    public String getDynamicPlugin() {
        return "动态";
    }

    public String getCardPlugin() {
        return "名片";
    }

    public String getGroupPlugin() {
        return "社群";
    }

    public String getOpenEventPlugin() {
        return "活动";
    }

    public String getActivityStaffForCompany(String name) {
        return name;
    }

    public String getActivityPlugin(String name) {
        return name;
    }
}
