package com.velneto.model.grow;

public class PraiseGrowModel {
	private String state;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
