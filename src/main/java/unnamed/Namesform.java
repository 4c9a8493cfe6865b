/*
 * Shows a form for two names, prefilled from AppConstants, and handles its three commands. Ok
 * checks for blanks and switches MainCanvas to its description state. When both names are present,
 * Ok then runs calc and ResultData before returning to the main canvas. Back returns to the main
 * screen, and Clear empties both fields.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ui.EngineMidlet;

public class Namesform implements CommandListener {
	public EngineMidlet midlet;
	public Display display;
	public Form matchForm;
	public TextField firstName, partnerName;
	public Command ok, back, clearFields;
	public boolean statusFlag = false;
	public Command BackAlert;

	/**
	 * Building the form also shows it, because the constructor ends by calling DisplayNameForm.
	 */
	Namesform(EngineMidlet midlet) {
		this.midlet = midlet;
		this.display = Display.getDisplay(midlet);
		matchForm = new Form("");
		firstName = new TextField("First Name", "", 100, TextField.ANY);
		partnerName = new TextField("Partner Name", "", 100, TextField.ANY);
		clearFields = new Command("Clear fields", Command.OK, 1);
		back = new Command("Back", Command.BACK, 1);
		ok = new Command("Ok", Command.OK, 0);
		BackAlert = new Command("Ok", Command.OK, 0);
		DisplayNameForm();
	}

	public void DisplayNameForm() {

		matchForm.append(firstName);
		matchForm.append(partnerName);
		// Prefilling with the last names calc stored lets the user edit a previous pair instead of
		// retyping it.
		firstName.setString(AppConstants.name1);
		partnerName.setString(AppConstants.name2);
		matchForm.addCommand(clearFields);
		matchForm.addCommand(back);
		matchForm.addCommand(ok);
		matchForm.setCommandListener(this);
		display.setCurrent(matchForm);

	}

	public void clearFormFields() {
		System.out.println("HHHHHHHHHHHHHHHHHHHHHHHHHHHHh");
		firstName.setString("");
		partnerName.setString("");

	}

	public void commandAction(Command c, Displayable d) {
		if (c == clearFields) {

			clearFormFields();

		} else if (c == ok) {

			// ToCheckBlank must run first because it sets statusFlag, which gates the calculation.
			// STATUS and state change even when a field is blank.
			ToCheckBlank();
			MainCanvas.STATUS = AppConstants.DESCRIPTION;
			MainCanvas.state= 4;
			MainCanvas.topBannerFocused=true;
			if (!statusFlag) {

				AppConstants.percentageText =MatchCalculation.calc(firstName
				 .getString(),partnerName.getString());
				MatchCalculation.ResultData();
				Display.getDisplay(midlet).setCurrent(MainCanvas.mainC);
			}
		} else if (c == back) {
			MainCanvas.STATUS= AppConstants.MAIN_SCREEN;
			MainCanvas.topBannerFocused=true;
			Display.getDisplay(midlet).setCurrent(MainCanvas.mainC);
		}

	}

	public void ToCheckBlank() {
		if (firstName.getString().equals("")
				|| partnerName.getString().equals("")) {

			statusFlag = true;
			showAlert("Fields can't be left Blank");
		} else {

			statusFlag = false;
		}

	}

	public void showAlert(String s) {
		Alert a1 = new Alert("", s, null, AlertType.INFO);
		// When called from ToCheckBlank, statusFlag is already true here, so the alert keeps its
		// default timeout and gets no command. setCurrent(Alert) then returns to the form once the
		// alert is dismissed.
		if (!statusFlag) {
			a1.setTimeout(Alert.FOREVER);
			a1.addCommand(BackAlert);
			a1.setCommandListener(this);
		}
		display.setCurrent(a1);

	}

}
