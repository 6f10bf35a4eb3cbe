package com.velneto.model.home;

/**
 * Reply to the sign detail of a date; no caller reads it.
 */
public class HomeSignDetailModel {
}
