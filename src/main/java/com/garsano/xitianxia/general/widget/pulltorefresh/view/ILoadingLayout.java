package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an API for an individual loading layout for {@link PullToRefreshListView}, which is made up of an Text field
 * and an Image.
 * 
 */
public interface ILoadingLayout {

	/**
	 * This sets the drawable which rotated as the user pulls down.
	 * 
	 * @param drawable - Drawable to display
	 */
	void setLoadingDrawable(Drawable drawable);

	/**
	 * This sets the text which should be displayed when the Layout is in a state clicked.
	 * 
	 * @param label - Label to display
	 */
	void setPullLabel(CharSequence label);

	/**
	 * This sets the text which should be displayed when the Layout is actively refreshing.
	 * 
	 * @param label - Label to display
	 */
	void setRefreshingLabel(CharSequence label);

	/**
	 * This sets the last update time.
	 * 
	 * @param label - Label to display
	 */
	void setLastUpdatedLabel(CharSequence label);

	/**
	 * This sets the text which should be displayed when the Layout is in a state ready to be refreshed (released).
	 * 
	 * @param label - Label to display
	 */
	void setReleaseLabel(CharSequence label);
	
	/**
	 * Set the Typeface for the Text of the Label
	 * @param tf - Typeface to use
	 */
	void setTextTypeface(Typeface tf);
	
}
