package com.syvero.content.detail;

/**
 * One item of a content detail page; each kind of item has its binder.
 */
public interface IContentDetailItemBean {
}
