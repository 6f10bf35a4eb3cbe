/*
 * Contract that CalendarView.refresh calls for each of its 42 cells, offering the child already at
 * that index.
 */
package com.common.lib.widget.flexibleCalendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 日历格子的视图。convertView为null时新建，否则复用并重新填充。
 */
public interface CaledarAdapter {

    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
