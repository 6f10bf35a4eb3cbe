package com.velneto.model.home;

/**
 * Reply to adding or deleting a task comment; callers only check its type.
 */
public class HomeAddHomeworkModel {
}
