package com.velneto.model.grow;

/**
 * Reply to deleting a growth record, a community post or a community comment; callers only check its type.
 */
public class DelGrowModel {
}
