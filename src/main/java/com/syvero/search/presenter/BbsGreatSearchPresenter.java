package com.syvero.search.presenter;

/**
 * The forum search page's presenter: a click on a recommended item searches for the item's name,
 * as on the search page.
 */
public class BbsGreatSearchPresenter extends GreatSearchPresenter {
}
