package com.velneto.model.home;

/**
 * Reply to a mailbox reply; callers only check its type.
 */
public class HomeMailAddModel {
}
