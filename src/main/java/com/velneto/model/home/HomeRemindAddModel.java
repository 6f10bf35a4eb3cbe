package com.velneto.model.home;

/**
 * Reply to adding a teacher message; callers only check its type.
 */
public class HomeRemindAddModel {
}
