/*
 * A GridView that takes its full content height, so that every row lays out when it sits inside a
 * scrolling parent. Each measure pass keeps the width spec and replaces the height spec with a
 * large AT_MOST limit.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 is needed because MeasureSpec keeps the mode in the top two bits, so the
		// size must fit in the remaining 30 bits; Integer.MAX_VALUE >> 2 is the largest value that
		// does.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
