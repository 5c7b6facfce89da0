package com.syvero.forum.router;

/**
 * Entry of the feed module's pages; the home page keeps one.
 */
public class FeedModuleRouter {
}
