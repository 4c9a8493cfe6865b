package unnamed;

import javax.microedition.lcdui.Display;

import ui.EngineMidlet;

/**Main Midlet Class */
public class AppMainMidlet{
	
	//Managing the Display.
	public Display n_Display;

	MainCanvas mainCanvas;
	
	/** Singleton object of Display Class.For global availability
	 * throughout the application. */
	public static Display display;
	 
	public static EngineMidlet midlet;

	public AppMainMidlet(EngineMidlet midlet){
		// midlet is static, so this replaces the shared reference for every instance.
		this.midlet = midlet;
		this.startApp();
	}
	
	
           public void startApp()
	{
		// The canvas is created here and nowhere else in this class.
		mainCanvas = new MainCanvas(midlet);
	}
	
	
	
}
