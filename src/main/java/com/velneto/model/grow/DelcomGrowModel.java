package com.velneto.model.grow;

/**
 * Reply to deleting a growth-record comment; callers only check its type.
 */
public class DelcomGrowModel {
}
