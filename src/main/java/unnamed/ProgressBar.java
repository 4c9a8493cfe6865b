/*
 * Full-screen waiting canvas whose own thread repaints it about every 10 ms until running1 is
 * cleared, either by stop or by key code -7. Each paint draws MainCanvas's background, a "Please
 * Wait..." panel, a Cancel label and a bar of diagonal stripes that shifts one pixel per frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.EngineMidlet;
import ui.ResourceHandler;

public class ProgressBar extends Canvas implements Runnable {

	Thread t = null;
	boolean running1;
	public Image migitallogo;
	EngineMidlet midlet = null;
	int progressCounter;

	public ProgressBar(EngineMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);

		try {
			// A missing or unreadable image is ignored and leaves the field null.
			migitallogo = Image.createImage("/migitallogo.png");
		} catch (Exception e) {
		}

		
		running1 = true;
		t = new Thread(this);
		t.start();
	}

	public void run() {
		while (running1) {
			try {
				repaint();
				Thread.sleep(10);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stop() {
		// The loop only sees the cleared flag after its current sleep, so it ends on its next
		// check.
		running1 = false;
		t = null;
	}

	public void paint(Graphics g) {
		MainCanvas.mainC.drawBackground(g);
		
		g.setColor(96,96,96);
		g.fillRect(0,getHeight()-80,getWidth(),61);
		g.setColor(192,192,192);
		g.fillRect(10,getHeight()-70,getWidth()-20,51);
		g.setColor(0,0,0);
		g.setFont(ResourceHandler.MONOSPACE_BOLD_SMALL);
		g.drawString("Please Wait...",10,getHeight()-71,0);
		g.setColor(0,0,0);
		g.drawRect(10,getHeight()-40-10,getWidth()-22,10);
		g.setColor(138,138,138);
		g.fillRect(0,getHeight()-26,getWidth(),26);
		g.setColor(255,255,255);
		g.setFont(AppConstants.selectedFont);
		g.drawString("Cancel",(getWidth()-AppConstants.selectedFont.charWidth('C')*6),getHeight()-AppConstants.selectedFont.getHeight()-2,0);
		// Animated diagonal stripes, clipped to the bar outline
		g.setClip(10,getHeight()-40-10,getWidth()-22,10);
		g.setColor(0,0,0);
		for(int j=0;j<100;j++)
		{
		for(int i=0;i<10;i++)
		{
		// Each group j is 10 adjacent lines that slant 9 pixels to the right across the bar's
		// height. Groups sit 20 pixels apart and are all offset by progressCounter.
		g.drawLine(-280+i+j*20+progressCounter,getHeight()-39-10,-271+j*20+i+progressCounter,getHeight()-39-10+9);
		}
		}
		progressCounter++;
		// The offset wraps to 0 at width - 140; on a 240-pixel-wide screen it runs 0..99 before
		// restarting.
		if(progressCounter>=(getWidth()-140))
		{
		progressCounter=0;
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
		// Returns to the main canvas on its main screen and ends the repaint loop.
		case -7:
			MainCanvas.STATUS = AppConstants.MAIN_SCREEN;
			Display.getDisplay(midlet).setCurrent(MainCanvas.mainC);
			running1=false;
			
			break;
		}

		repaint();
	}

}
