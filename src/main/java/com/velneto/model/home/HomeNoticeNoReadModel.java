/*
 * Holds one int in data, which reads 0 until setData runs.
 */
package com.velneto.model.home;

public class HomeNoticeNoReadModel {
	private int data;

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}
}
