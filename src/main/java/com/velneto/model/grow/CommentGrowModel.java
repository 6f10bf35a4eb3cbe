package com.velneto.model.grow;

/**
 * Reply to adding a comment (growth record or community post); callers only check its type.
 */
public class CommentGrowModel {
}
