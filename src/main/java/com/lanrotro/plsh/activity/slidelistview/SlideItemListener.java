/*
 * Callback pair that a sliding list reports to when the item at a position closes or opens.
 */
package com.lanrotro.plsh.activity.slidelistview;

public interface SlideItemListener {
	public void onClosed(int position, boolean fromEnd);
	public void onOpend(int position, boolean toEnd);

}
