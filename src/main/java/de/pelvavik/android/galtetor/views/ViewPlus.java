package de.pelvavik.android.galtetor.views;

import android.content.Context;
import android.view.View;

/**
 * Base view holding an integer mode; subclasses override setMode to configure themselves.
 */
public class ViewPlus extends View {

	private int mode;
	
	
	public ViewPlus (Context aContext) {
		
		super(aContext);
		
		mode = 0;
	}
	
	public void setMode (int newMode) {
		
		mode = newMode;
	}
}
