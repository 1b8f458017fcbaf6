/*
 * Shows one dialog, built from the dialog_timer_edit layout, either to create a timer or to edit
 * an existing one, and both paths use the same widgets. The form holds a name, a widget checkbox
 * and two radio choices, a running type and a paused type. These become integer codes passed to
 * MainActivity.createNewTimer or MainActivity.editTimer. A save goes through only when the name is
 * not empty; the dialog then closes and MainActivity.informWidgetDataChanged is called. Otherwise
 * a toast is shown and the dialog stays open.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.bravanor.karimeri.timelogger.MainActivity;
import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.db.Timer;

public class EditTimerDialog
{
	/**
	 * Opens the form blank, with the create label on its button.
	 */
	public void showCreate(final MainActivity mainActivity)
	{
		final Dialog dialog = new Dialog(mainActivity);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg);
		dialog.setContentView(R.layout.dialog_timer_edit);
		String dialogTitle = mainActivity.getResources().getString(R.string.new_timer);
		dialog.setTitle(dialogTitle);
		dialog.show();
		
		final EditText nameTextbox = (EditText)dialog.findViewById(R.id.nameTimerTextbox);
		final CheckBox widgetCheckbox = (CheckBox)dialog.findViewById(R.id.widgetTimerCheckbox);
		final RadioButton timerRunning1 = (RadioButton)dialog.findViewById(R.id.timer_running_1);
		final RadioButton timerRunning2 = (RadioButton)dialog.findViewById(R.id.timer_running_2);
		final RadioButton timerRunning3 = (RadioButton)dialog.findViewById(R.id.timer_running_3);

        // Only paused types 2 and 3 have radio buttons, and with neither checked the code falls
        // back to 2.
        final RadioButton timerPaused2 = (RadioButton)dialog.findViewById(R.id.timer_paused_2);
        final RadioButton timerPaused3 = (RadioButton)dialog.findViewById(R.id.timer_paused_3);

		Button button = ((Button)dialog.findViewById(R.id.editDialogCreateButton));		
		button.setText(mainActivity.getResources().getText(R.string.create));
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty name is rejected with a toast and the dialog is left open so it can be
				// corrected.
				if(nameTextbox.getEditableText().toString().length()>0)
				{
					// Codes passed on: widget 1 if checked, else 0; running type 1, 2 or 3 by
					// which button is checked, or 1 if none is; paused type 2 or 3, or 2 if
					// neither is. For example, with timer_running_3 checked and no paused button
					// checked, the call gets 3 and 2.
					mainActivity.createNewTimer(
							nameTextbox.getEditableText().toString(),
							widgetCheckbox.isChecked() ? 1 : 0,
							timerRunning1.isChecked() ? 1 
							       					  : timerRunning2.isChecked() ? 2
							       					  							  : timerRunning3.isChecked() ? 3 : 1,
                            timerPaused2.isChecked() ? 2
                                                     : timerPaused3.isChecked() ? 3 : 2);
					dialog.dismiss();
					mainActivity.informWidgetDataChanged();
				}else{
					mainActivity.showToasterText(R.string.name_not_empty, false);
				}
			}
		});		
		
		ScrollView scrollView = (ScrollView)dialog.findViewById(R.id.editDialogScrollView);
		// Scrolls back to the top of the form once it is built.
		scrollView.fullScroll(View.FOCUS_UP);	
	}
	
	/**
	 * Opens the same form filled in from the given timer, and saves changes under timer.id.
	 */
	public void showEdit(final MainActivity mainActivity, final Timer timer)
	{
		final Dialog dialog = new Dialog(mainActivity);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg);
		dialog.setContentView(R.layout.dialog_timer_edit);
		String dialogTitle = mainActivity.getResources().getString(R.string.edit_timer);
		dialog.setTitle(dialogTitle);
		dialog.show();
		
		final EditText nameTextbox = (EditText)dialog.findViewById(R.id.nameTimerTextbox);
		nameTextbox.setText(timer.name);
		// Places the cursor after the existing name.
		nameTextbox.setSelection(timer.name.length());
		
		// Checkbox for widget visibility
		final CheckBox widgetCheckbox = (CheckBox)dialog.findViewById(R.id.widgetTimerCheckbox);
		widgetCheckbox.setChecked(timer.widget==1);
		// RB running 1
		final RadioButton timerRunning1 = (RadioButton)dialog.findViewById(R.id.timer_running_1);
		// Each running button is checked only when runningType matches its code; a runningType
		// outside 1 to 3 leaves all three unchecked, and saving then stores 1.
		timerRunning1.setChecked(timer.runningType==1);
		// RB Running 2
		final RadioButton timerRunning2 = (RadioButton)dialog.findViewById(R.id.timer_running_2);
		timerRunning2.setChecked(timer.runningType==2);
		// RB Running 3
		final RadioButton timerRunning3 = (RadioButton)dialog.findViewById(R.id.timer_running_3);
		timerRunning3.setChecked(timer.runningType==3);

        // RB paused2
        final RadioButton timerPaused2 = (RadioButton)dialog.findViewById(R.id.timer_paused_2);
        timerPaused2.setChecked(timer.pausedType==2);

        // RB paused 3
        final RadioButton timerPaused3 = (RadioButton)dialog.findViewById(R.id.timer_paused_3);
        // A pausedType other than 2 or 3 leaves both buttons unchecked, which saves as 2.
        timerPaused3.setChecked(timer.pausedType==3);

		Button button = ((Button)dialog.findViewById(R.id.editDialogCreateButton));		
		button.setText(mainActivity.getResources().getText(R.string.save));
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nameTextbox.getEditableText().toString().length()>0)
				{
					// Uses the same encoding as showCreate, keyed by the timer's existing id.
					mainActivity.editTimer(
							timer.id, 
							nameTextbox.getEditableText().toString(),
							widgetCheckbox.isChecked() ? 1 : 0,
							timerRunning1.isChecked() ? 1 
									                  : timerRunning2.isChecked() ? 2
											  	                                  : timerRunning3.isChecked() ? 3 : 1,
                            timerPaused2.isChecked() ? 2
                                    : timerPaused3.isChecked() ? 3 : 2);
					dialog.dismiss();
					mainActivity.informWidgetDataChanged();
				}else{
					mainActivity.showToasterText(R.string.name_not_empty, false);
				}
			}
		});		
		
		ScrollView scrollView = (ScrollView)dialog.findViewById(R.id.editDialogScrollView);
		scrollView.fullScroll(View.FOCUS_UP);	
	}

}
