/*
 * Holds ten independent int values, each with a getter and a setter; nothing here checks ranges or
 * combines them, so negative or large numbers pass through unchanged. Because the class is
 * Serializable, an instance can be stored or passed whole through Java serialization.
 */
package com.velneto.model.common;

import java.io.Serializable;

public class HomeRemindModel implements Serializable {
	/**
	 * Any field that is never set reads 0, so a missing value and a real 0 cannot be told apart.
	 */
	private int home;
	private int safe;
	private int online;
	private int community;
	private int course;
	private int food;
	private int game;
	private int notice;
	private int mailbox;
	private int realtime;

	public int getHome() {
		return home;
	}

	public void setHome(int home) {
		this.home = home;
	}

	public int getSafe() {
		return safe;
	}

	public void setSafe(int safe) {
		this.safe = safe;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getCommunity() {
		return community;
	}

	public void setCommunity(int community) {
		this.community = community;
	}

	public int getCourse() {
		return course;
	}

	public void setCourse(int course) {
		this.course = course;
	}

	public int getFood() {
		return food;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public int getGame() {
		return game;
	}

	public void setGame(int game) {
		this.game = game;
	}

	public int getNotice() {
		return notice;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public int getMailbox() {
		return mailbox;
	}

	public void setMailbox(int mailbox) {
		this.mailbox = mailbox;
	}

	public int getRealtime() {
		return realtime;
	}

	public void setRealtime(int realtime) {
		this.realtime = realtime;
	}
}
