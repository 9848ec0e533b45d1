package com.cyrezo.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Wraps one AlertDialog.Builder. The set methods only configure it, and show must be called to
 * display anything. Titles are shown as given.
 */
public class Dialog {
	
	Context activity_context;
	AlertDialog.Builder alert;

	public Dialog(Context context){
		activity_context = context;
		alert = new AlertDialog.Builder(activity_context);
	}
	
	/**
	 * 
	 * Setup's a Dialog with a premade layout
	 * 
	 * @param title Text to show as title
	 * @param textyes Text of positive button
	 * @param textNeutral Text of center button
	 * @param textno Text of negative button
	 * @param onclickyes Event when positive button is selected
	 * @param onclickNeutral Event when center button is selected
	 * @param onclickno Event when negative button is selected
	 */
	public void setDialogTripleOption(String title, String textyes, String textNeutral, String textno, DialogInterface.OnClickListener onclickyes, DialogInterface.OnClickListener onclickNeutral, DialogInterface.OnClickListener onclickno){
		//Mostrar Dialog con información
		alert.setTitle(title);
		// Calling another set method later on the same instance overwrites these buttons on the
		// shared builder.
		alert.setPositiveButton(textyes, onclickyes);    
		alert.setNeutralButton(textNeutral, onclickNeutral);
		alert.setNegativeButton(textno, onclickno);
	}
	
	/**
	 * 
	 * Setup's a Dialog with a premade layout
	 * 
	 * @param title Text to show as title
	 * @param textyes Text of yes button
	 * @param textno Text of no button
	 * @param onclickyes Event when yes button is selected
	 * @param onclickno Event when no button is selected
	 */
	public void setDialogDoubleOption(String title, String textyes, String textno, DialogInterface.OnClickListener onclickyes, DialogInterface.OnClickListener onclickno){
		//Mostrar Dialog con información
		alert.setTitle(title);
		alert.setPositiveButton(textyes, onclickyes);    
		alert.setNegativeButton(textno, onclickno);
	}
	
	/**
	 * 
	 * Setup's a Dialog with a premade layout only with one button
	 * 
	 * @param title Text to show as title
	 * @param neutraltext Text to show as button text
	 * @param onclickyes Event when yes button is selected
	 */
	public void setDialogNeutralOption(String title, String neutraltext, DialogInterface.OnClickListener onclickyes){
		//Mostrar Dialog con información
		alert.setTitle(title);
		// Sets only the neutral button; any buttons set earlier on this builder remain.
		alert.setNeutralButton(neutraltext, onclickyes);
	}

	/**
	 * 
	 * Setup's a Dialog with a premade layout whose button only closes it
	 * 
	 * @param title Text to show as title
	 * @param neutraltext Text to show as button text
	 */
	public void setDialogNeutralOption(String title, String neutraltext){
		//Mostrar Dialog con información
		alert.setTitle(title);
		// The listener is empty, but tapping the button still dismisses the dialog, as for any
		// AlertDialog button.
		alert.setNeutralButton(neutraltext,
			    new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
			    });
		
	}
	
	/**
	 * Use it always when setting up a Dialog 
	 */
	public void show(){
		// Each call creates and shows a new dialog from the builder's current state.
		alert.show();
	}
}
