package com.velneto.model.more;

/**
 * Reply to a password change; callers only check its type.
 */
public class MoreChangepswModel {
}
