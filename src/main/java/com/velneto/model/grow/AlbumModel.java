/*
 * Declares only an empty nested DataEntity; neither type has fields or methods.
 */
package com.velneto.model.grow;

public class AlbumModel {

	public static class DataEntity {
	}
}
