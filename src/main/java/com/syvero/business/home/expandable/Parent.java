/*
 * Generic parent row for an expandable list, exposing its child list and whether it starts
 * expanded.
 */
package com.syvero.business.home.expandable;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();
    boolean isInitiallyExpanded();
}
