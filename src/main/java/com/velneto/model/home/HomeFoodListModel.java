package com.velneto.model.home;

/**
 * Reply to the paged food list; no caller reads it.
 */
public class HomeFoodListModel {
}
