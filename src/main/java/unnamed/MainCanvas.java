/*
 * A full-screen canvas that draws a menu, a match result, an about page and a loading bar, and
 * fetches a '#'-separated banner list and up to two banner images over HTTP. The constructor
 * clears the banner fields and sends request 16. receive parses that reply with processDataList,
 * then chains request 10 for each banner image URL not "0", one at a time, using
 * AppConstants.bannerCounter to pick the slot. Key presses move focus between the top banner, the
 * menu rows and the bottom banner. Starting a load saves the banner fields, clears them, sets
 * STATUS to PROGRESS and resends the list; Cancel puts the saved fields back. paint shifts disp_x
 * and calls repaint every frame, so banner text scrolls without pause.
 */
package unnamed;

import CommImpl.Connect;
import CommImpl.Listener;
import CommImpl.Request;
import CommImpl.Response;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import ui.EngineMidlet;
import ui.ResourceHandler;
import ui.VservManager;

/**
 * Full-screen canvas for the main menu, result text, about screen and a loading bar. It also
 * fetches and shows two banner slots. STATUS holds the screen shown, one of the AppConstants
 * screen constants.
 */
public class MainCanvas extends Canvas implements Listener,Runnable{
    /**
     * Midlet used for platformRequest, destroyApp, the Display lookups in receive and for opening
     * Namesform.
     */
    EngineMidlet mid;

	/**
	 * Y of the next menu row. drawMainMenu resets it to 55 and adds 30 per row.
	 */
	public int top_pos=55;
	/**
	 * Y of the menu highlight bar: 53 for row 0 and 30 more per row, so 53, 83 and 113 for rows 0
	 * to 2, two pixels above the row text at 55, 85 and 115.
	 */
	public int selectY=53;

	public static byte STATUS;
	/**
	 * Screen to go back to when Cancel is pressed during a load. It is saved just before STATUS
	 * becomes PROGRESS.
	 */
	public static byte OLDSTATUS;

	/**
	 * Selected menu row. keyPressed keeps it within 0 to 2.
	 */
	public int main_index=0;
	public int yoga_index=0;

	public static Image migitallogo;
	public static Image []yogaImages;
	public static Image abtMigital;
	
	public static MainCanvas mainC;
	/**
	 * While a banner has focus, fire or soft keys open link1 (top) or link2 (bottom) instead of
	 * acting on the screen.
	 */
	public static   boolean topBannerFocused=false;
	public static boolean bottomBannerFocused=false;

	/**
	 * Set by drawAds on every frame to match the banners drawn, so a key press opens the links of
	 * the last frame painted.
	 */
	public String link1="";
	public String link2="";
	 
	 /**
	  * Width in pixels of the filled part of the loading bar. It grows by one each frame and
	  * resets when the bar is full.
	  */
	 int progressCounter=0;

	 /**
	  * Marks what started the current load and is read by receive: 2 from menu row 1, 1 from Back
	  * on the about screen, 4 from Back on the result screen. Only keyPressed sets it.
	  */
	 public static int state=0;
	 
	Thread thread; 
	int temp=1;

	 
	 /**
	  * X of the scrolling banner text. It falls by one pixel per paint and wraps back to the right
	  * edge.
	  */
	 int disp_x=0;


	 /**
	  * Constructor.
	  * @param midlet
	  */
	public MainCanvas(EngineMidlet midlet) {
	    mid = midlet;
	    
	     mainC=this;
	   setFullScreenMode(true);
		main_index=0;
		// Read after setFullScreenMode, so the text starts at the full-screen width.
		disp_x=getWidth();
		STATUS=AppConstants.MAIN_SCREEN;

	    // Every banner field is set to "0" before the list request goes out, so drawAds draws no
	    // banner until a reply arrives.
	    destroyValues();
		sendData();
		
		loadImages();
		
		 // With the top banner focused, the first Down key on the menu only drops that focus and
		 // leaves row 0 selected.
		 topBannerFocused=true;
		thread=new Thread(this);
	}
	
	/** Loads the Images from resources
	 * 
	 */
	
	public void loadImages(){
	 	yogaImages=new Image[20];
	 	
	
		// If either image fails to load, the stack trace is printed and that field stays as it
		// was.
		try {
			migitallogo =Image.createImage("/migitallogo.png");
			abtMigital=Image.createImage("/engine/about_migital.png");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Draws the screen chosen by STATUS. Any other value draws nothing, but the scroll position
	 * still moves.
	 */
	public void paint(Graphics g) {
		switch(STATUS){
		case AppConstants.MAIN_SCREEN:
	
			drawBackground(g);
			drawMainMenu(g);
			 break;
			 
		 
		case AppConstants.DESCRIPTION:
			
			drawDescription(g);
			break;
		 
			 
		case AppConstants.ABOUT:		drawAboutMigital(g);
					 
			break;
		case AppConstants.PROGRESS: drawBackground(g); drawProgressBar(g); break;
		}
		// Example with width 240: disp_x runs from 240 down to -231. -231 is below -230, so it
		// jumps back to 240 and the text enters again from the right.
		disp_x--;
		if(disp_x < -getWidth()+10){
		disp_x = getWidth();
		}
		// Asks for the next frame at once, so the scroll and the loading bar keep moving for as
		// long as the canvas is shown.
		repaint();
		
	}

	int aXBegin =5;
	int aYBegin = 82;
	int fh;
	
				/**
				 * Draws the percentage, the two names and the wrapped result. keyPressed scrolls
				 * the result by moving aYBegin up or down by fh+1 per line.
				 */
				public void drawDescription(Graphics g) {
						drawBackground(g);
						drawAds(g);

			g.setFont(ResourceManager.MONOSPACE_BOLD_SMALL);
			g.drawString("Match - "+AppConstants.percentage+"%", (getWidth()/2), 50, Graphics.TOP | Graphics.HCENTER);
			g.drawString(AppConstants.name1+" + "+AppConstants.name2, (getWidth()/2), 65, Graphics.TOP | Graphics.HCENTER);
			 Font f = g.getFont(); 
				 // Kept in a field because keyPressed uses fh as the scroll step. It is read while
				 // the bold font is set, not the plain font used for the text.
				 fh = f.getHeight(); 
			
			 // The clip starts at y 82 and stops 52 pixels short of the bottom, where the bottom
			 // banner starts. Scrolled lines then stay off the bottom banner and the command bar.
			 g.setClip(aXBegin -2, 82, getWidth(),getHeight()-82-52);
			  g.setFont(ResourceManager.MONOSPACE_PLAIN_SMALL);
				// The first wrapped line lands one line step below aYBegin, not at aYBegin itself.
				drawMultiLineString(AppConstants.matchResult, g, aXBegin,  aYBegin, 0);	
				g.setClip(0,0,getWidth(), getHeight());	
				// The soft-key labels follow focus. On either banner, Select opens its link, with
				// an arrow showing the way back to the text. While scrolling text, only Back is
				// shown and both arrows are drawn, one above the other.
				if(topBannerFocused){
								
				
			drawCommand(g,"Select", "Back");
			g.drawImage(ResourceManager.arrow_down, getWidth()/2, getHeight()-10, 0);
				}else if(bottomBannerFocused){
						drawCommand(g,"Select", "Back");
					g.drawImage(ResourceManager.arrow_up, getWidth()/2, getHeight()-10, 0);
					
				}else{
					
			drawCommand(g,"", "Back");	
		   g.drawImage(ResourceManager.arrow_down, getWidth()/2, getHeight()-10, 0);
		    // The up arrow sits its own height plus two pixels above the down arrow, so the two do
		    // not overlap.
		    g.drawImage(ResourceManager.arrow_up, getWidth()/2, getHeight()-(10+ResourceManager.arrow_up.getHeight()+2), 0);
		  
				}
				}
		
		/**
		 * Draws the Scrolling adds and Image.. 
		 * @param g
		 */

    	
				 public void drawAds(Graphics g){
			
				
		 
			// Checks six layouts in order and uses the first that fits: two text banners; text 0
			// with image 0; text 0 with image 1; text 1 with image 0; text 1 with image 1; then
			// two images. Text scrolls at disp_x and images are centred. If none fits, nothing is
			// drawn and link1 and link2 keep their old values.
			g.setColor(0, 200, 145);
			// The focus highlight is filled before the colour switches to black for the text. It
			// goes at y 28 for the top banner, near the bottom for bottomBannerFocused, and otherwise on
			// the menu row at selectY.
			if(!AppConstants.bannerText[0].equalsIgnoreCase("0") && !AppConstants.bannerText[1].equalsIgnoreCase("0")){
				 if( topBannerFocused  ){
					 	g.fillRect(0,28 , getWidth(), 23);
					}else if(bottomBannerFocused){
						g.fillRect(0,getHeight()-42 , getWidth(), 23);
					}else{
						if(STATUS != AppConstants.DESCRIPTION)g.fillRect(0,selectY , getWidth(), 23);
					}				
				
				g.setColor(0, 0, 0);
				 g.drawString(AppConstants.bannerText[0],disp_x, 30, 0);
				 g.drawString(AppConstants.bannerText[1],disp_x, (getHeight()-40), 0);
				 // link1 always follows the top slot and link2 the bottom slot, whatever kind of
				 // banner fills each one.
				 link1=AppConstants.bannerTextLink[0];
				 link2=AppConstants.bannerTextLink[1];
				
			}else if(!AppConstants.bannerText[0].equalsIgnoreCase("0") && AppConstants.bannerImg[0] != null){
				 if( topBannerFocused  ){
					 	g.fillRect(0,28 , getWidth(), 23);
					}else if(bottomBannerFocused){
						g.fillRect(0,getHeight()-52 , getWidth(), AppConstants.bannerImg[0].getHeight());
					}else{
							if(STATUS != AppConstants.DESCRIPTION)g.fillRect(0,selectY , getWidth(), 23);
					}			
				 
				 
				g.setColor(0, 0, 0);
				 g.drawString(AppConstants.bannerText[0],disp_x, 30, 0);
				 g.drawImage(AppConstants.bannerImg[0], getWidth()/2, getHeight()-52, Graphics.TOP|Graphics.HCENTER);
				 link1=AppConstants.bannerTextLink[0];
				 link2=AppConstants.bannerLinkUrl[0];
		
				
				
			}else if(!AppConstants.bannerText[0].equalsIgnoreCase("0") && AppConstants.bannerImg[1] != null){
				 if( topBannerFocused  ){
					 g.fillRect(0,28 , getWidth(), 23);
				 }else if(bottomBannerFocused){
						g.fillRect(0,getHeight()-52 , getWidth(), AppConstants.bannerImg[1].getHeight());
					}else{
						if(STATUS != AppConstants.DESCRIPTION){
					 g.fillRect(0,selectY , getWidth(), 23);
						}
					}		
				 g.setColor(0, 0, 0);
				 g.drawString(AppConstants.bannerText[0],disp_x, 30, 0);					 
				 
				 g.drawImage(AppConstants.bannerImg[1], getWidth()/2, getHeight()-52, Graphics.TOP|Graphics.HCENTER);
				 link1=AppConstants.bannerTextLink[0];
				 link2=AppConstants.bannerLinkUrl[1];
			}
			else if(!AppConstants.bannerText[1].equalsIgnoreCase("0")&& AppConstants.bannerImg[0] != null){
				 if(topBannerFocused){
					 g.fillRect(0,28 , getWidth(), 23);
				 }else if(bottomBannerFocused){
						g.fillRect(0,getHeight()-52 , getWidth(), AppConstants.bannerImg[0].getHeight());
					}else{
						if(STATUS != AppConstants.DESCRIPTION){
					 g.fillRect(0,selectY , getWidth(), 23);
					 	}
					}	
				 	 g.setColor(0, 0, 0);
				 	 
				 g.drawString(AppConstants.bannerText[1],disp_x, 30, 0);
				
				
				 g.drawImage(AppConstants.bannerImg[0], getWidth()/2, getHeight()-52, Graphics.TOP|Graphics.HCENTER);
				 link1=AppConstants.bannerTextLink[1];
				 link2=AppConstants.bannerLinkUrl[0];
			}
			else if(!AppConstants.bannerText[1].equalsIgnoreCase("0") && AppConstants.bannerImg[1] != null ){
				 if(topBannerFocused){
					 g.fillRect(0,28 , getWidth(), 23);
				 }else if(bottomBannerFocused){
						g.fillRect(0,getHeight()-52 , getWidth(), AppConstants.bannerImg[1].getHeight());
					
					}else{
						if(STATUS != AppConstants.DESCRIPTION){
					 g.fillRect(0,selectY , getWidth(), 23);
						}
					}	
				 
				 g.setColor(0, 0, 0);
				 
				 g.drawString(AppConstants.bannerText[1],disp_x, 30, 0);
					
					 
				 g.drawImage(AppConstants.bannerImg[1], getWidth()/2, getHeight()-52, Graphics.TOP|Graphics.HCENTER);
				 link1=AppConstants.bannerTextLink[1];
				 link2=AppConstants.bannerLinkUrl[1];
			}
			
				 else if(AppConstants.bannerImg[0] != null && AppConstants.bannerImg[1] != null){
					  if(topBannerFocused){
						 g.fillRect(0, 30, getWidth(),  AppConstants.bannerImg[0].getHeight());
					 }else if(bottomBannerFocused){
							g.fillRect(0,getHeight()-52 , getWidth(), AppConstants.bannerImg[0].getHeight());
						}else{
							if(STATUS != AppConstants.DESCRIPTION){
						 g.fillRect(0,selectY , getWidth(), 23);
							}
						}	
			 			g.setColor(0, 0, 0);
								 
			 				g.drawImage(AppConstants.bannerImg[0], getWidth()/2,30, Graphics.TOP|Graphics.HCENTER);
			 				 g.drawImage(AppConstants.bannerImg[1], getWidth()/2, getHeight()-52, Graphics.TOP|Graphics.HCENTER);
			 				
			 				 link1=AppConstants.bannerLinkUrl[0];
							 link2=AppConstants.bannerLinkUrl[1];
					  }
		}



	  /**
	   * Fills the screen white, then draws a grey 25-pixel header with the logo at its left and
	   * the title text near its right.
	   */
	  public void drawBackground(Graphics g){
		  	/**
			 * draws the background and the head bar for the app
			 * 
			 */
			g.setColor(255, 255, 255 );	
		 
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(138, 138, 138);	
			g.fillRect(0, 0, getWidth(), 25);
			
			// The title starts eleven monospace character widths from the right edge, leaving room
			// for its nine letters plus a margin.
			int wid=ResourceManager.MONOSPACE_BOLD_SMALL.charWidth('S');
			g.setColor(0, 0, 0);	
			g.setFont(ResourceManager.MONOSPACE_BOLD_SMALL);
			g.drawString("LoveMatch",getWidth()-(wid*11), 4, 0);
			g.drawImage(migitallogo,1,1,0);
			g.setColor(0,0,0);	
	  }


	public void drawMainMenu(Graphics g){
		g.setColor(255, 255, 255 );	
		top_pos=55;

		// The banners and the highlight bar are drawn before the rows, so the bar lies behind the
		// row text.
		drawAds(g);
		for(int ct=0;ct<AppConstants.MainMenuItem.length;ct++){	
			g.setColor(0, 0, 0);
			g.drawString(AppConstants.MainMenuItem[ct],5,top_pos,0);
			top_pos+=30;
		}

		// The menu shows only a left label. Leaving the app goes through row 2 instead of a Back
		// key.
		drawCommand(g,"Select", "");
	}
	/**
	 * Fills a grey 17-pixel bar at the bottom and draws each non-empty label in white at the left
	 * or right corner.
	 */
	public void drawCommand(Graphics g, String left , String right){
		g.setColor(138, 138, 138);	
		g.fillRect(0, getHeight()-17, getWidth(), 21);
		
		g.setColor(AppConstants.selected_TextColor);
		g.setFont(ResourceManager.MONOSPACE_BOLD_SMALL);
		if(!left.equals("")){
		g.setColor(255, 255, 255);
		g.drawString(left, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
		if(!right.equals("")){
		g.setColor(255, 255, 255);
		g.drawString(right, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
	
	
	
	 /**
	  * Calls destroyApp first, then builds the settings table and hands it, with the midlet, to
	  * the manager imported from ui for its end screen.
	  */
	 public void exit() throws MIDletStateChangeException {
		 mid.destroyApp(true);
		 
		 vservMidlet = mid;
		 if(isEndInstanceRunning)
		 {
			 return;
		 }
		 // The flag is set before the table is built, so a second call stops after destroyApp
		 // without building it again.
		 isEndInstanceRunning = true;
		 configHashTable = new Hashtable();
		 
		 configHashTable.put(  "staticAdOnlyOnFailure",    "false");
		 configHashTable.put(  "zoneId", "YOUR_ZONE_ID");
		 configHashTable.put("viewMandatory", "true");
		 configHashTable.put(  "staticAdResource","Your_Resource_Name.Extention");
		 configHashTable.put( "supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		 configHashTable.put(  "staticAdPosition","0");
		 configHashTable.put(  "staticAdTemplate","staticAd_end.txt");
		 configHashTable.put(   "showAds", "true");
		  
		 
		 new VservManager(vservMidlet, configHashTable).showAtEnd();
		 
	 }
	  
	  	 
		public void drawAboutMigital(Graphics g){
			 drawBackground(g);
				g.setColor(0x000000);
				g.fillRect(0, 0, ResourceManager.CANVAS_WIDTH, ResourceManager.CANVAS_HEIGHT);
				drawBackground(g);
			
			
			g.setColor(255, 255, 255 );	
			top_pos=55;

			g.setColor(0, 200, 145);

				g.setColor(0, 0, 0);
			
				
				drawAds(g);
				
				// Centred by the fixed ResourceManager canvas size rather than by getWidth and
				// getHeight.
				g.drawImage(abtMigital, ResourceManager.CANVAS_WIDTH/2, ResourceManager.CANVAS_HEIGHT/2, Graphics.VCENTER|Graphics.HCENTER);

			drawCommand(g,"Select", "Back");
		}
	    
	
		public static int drawMultiLineString(String aText, Graphics aGraphics, int aXBegin, int aYBegin, int aAnchor) {
	        
	        // Wraps to the canvas width minus five pixels.
	        return drawMultiLineString(aText, aGraphics, ResourceManager.CANVAS_WIDTH-5, aXBegin, aYBegin, aAnchor);
			
	    }	
		
		/**
		 * Line count of the last wrapped text drawn. keyPressed uses it to limit scrolling.
		 */
		public static int total_lines =0;
		/**
		 * Lines scrolled so far, counted as zero or below: -3 means the text has moved up three
		 * lines.
		 */
		public static int current_line=0;

	    /** Draws a string wrapped into lines of the given width and returns the y of the last line.
	    */	 
	   public static int drawMultiLineString(String aText, Graphics aGraphics, int aWidth, int aXBegin, int aYBegin, int aAnchor) {
	    	 aGraphics.setFont( ResourceManager.MONOSPACE_PLAIN_SMALL);
	    		
			 Font f = aGraphics.getFont(); 
			 int fh = f.getHeight(); 
	    	// TextUtils.splitString breaks the text so each piece fits aWidth in font f.
	    	String[] lText  = TextUtils.splitString(aText,aWidth,f);
	    	
	    	total_lines=lText.length;
	    	int bLineYBegin=aYBegin;
	    	for(int i = 0; i < lText.length; i++) {
	            // Example with aYBegin 82 and fh 12: lines go at y 95, 108, 121 and so on. With no
	            // lines, aYBegin itself is returned.
	            bLineYBegin = (i+1) * (fh + 1) + aYBegin; 
	            aGraphics.setColor(0, 0, 0);
	            aGraphics.drawString(lText[i], aXBegin, bLineYBegin, aAnchor);
	        }
	        return bLineYBegin;

	    }
		static Hashtable configHashTable;
		static MIDlet vservMidlet;
		static boolean isEndInstanceRunning;
		
		/**
		 * -2 moves focus down and -1 moves it up. -5 and -6 act on what is focused. -7 is the Back
		 * or Cancel key shown at the right of the command bar.
		 */
		public void keyPressed(int keyCode) {
			
			 switch(STATUS){
			 
			 case AppConstants.MAIN_SCREEN:
				 
			 
	    		switch (keyCode) {
 
	    		// Trace from the start (top banner focused, row 0): the first Down only clears the
	    		// focus; the next two take the row to 1 and 2, with selectY at 83 and 113; one
	    		// more focuses the bottom banner.
	    		case -2:
	    			if(main_index >=2 ){
	    				bottomBannerFocused=true;
	    				main_index=2;
	    			}
	    			else{
	    				if(!topBannerFocused){
	    				main_index++;
	    				selectY+=30;
	    				}
	    				topBannerFocused=false;
	    			}
	    			break;
	    			
	    		// On row 0, Up focuses the top banner and resets the bar. With the bottom banner
	    		// focused, it only drops that focus, and row 2 stays selected.
	    		case -1:
	    			if(main_index <=0){
	    			main_index=0;			
	    			topBannerFocused=true;
	    			selectY=53;		}
	    			else if(bottomBannerFocused){
	    				bottomBannerFocused=false;
	    			}
	    			else{
	    			main_index--; 
	    			selectY-=30; }
				break;
	    			
	    			
	    		// Row 0 starts a load that receive turns into Namesform. Row 1 starts a load with
	    		// state 2 that ends on the about screen. Row 2 exits. On any row, a focused banner
	    		// opens its link instead.
	    		case -5:
	    		case -6:
		    			  switch(main_index){
		    			  case 0:
		    				 if(topBannerFocused){
		    					try {
		    						mid.platformRequest(link1);
		    					} catch (Exception e) {
		    						e.printStackTrace();
		    					}
		    				}else if(bottomBannerFocused){
		    					try {
		    						mid.platformRequest(link2);
		    					} catch (Exception e) {
		    						e.printStackTrace();
		    					}
		    				}else{
		    					 AppConstants.name1="";
								AppConstants.name2="";
								disp_x=getWidth();
						        progressCounter=0;
								// Each load runs these steps in order: remember the screen, show
								// PROGRESS, copy the banner fields, clear them, then request the
								// list again. Cancel relies on the copy made here.
								OLDSTATUS=STATUS;
								STATUS=AppConstants.PROGRESS; 
								storeOldValues();
								destroyValues();
								 sendData();
		    				}
					          break;
		    			  case 1:
		    				  state=2;
		    				  disp_x=getWidth();
							        progressCounter=0;
									OLDSTATUS=STATUS;
									STATUS=AppConstants.PROGRESS; 
									storeOldValues();
									destroyValues();
									 sendData();
		    				  break;
		    			  case 2:
		    				 if(bottomBannerFocused){
		    					try {
		    						mid.platformRequest(link2);
		    					} catch (Exception e) {
		    						e.printStackTrace();
		    					}
		    				}else{
		    					
		    					 // Any exception from exit is dropped, and the canvas stays as it
		    					 // is.
		    					 try {
										exit();
									} catch (Exception e) {
									}
		    				}
		    				 break;
		    			}
		    			  	
	    			break;
	    		
	    		}  break;
	    		
	    	
			 // On the about screen, Up and Down only move focus between the two banners. Back
			 // resets the row and the bar, then loads with state 1, which receive turns into the
			 // main menu.
			 case AppConstants.ABOUT:	
					 
					 switch(keyCode){
						 case -7:
							 
							 state=1;
							 selectY=53;	 main_index=0;
							 
							 disp_x=getWidth();															
						        progressCounter=0;
								OLDSTATUS=STATUS;
								STATUS=AppConstants.PROGRESS; 
								storeOldValues();
								destroyValues();
								 sendData();
								 topBannerFocused=true;
							 	bottomBannerFocused=false;
							 
						 break;
						
			    		case -2:
			    			if(topBannerFocused){
			    				topBannerFocused=false;
			    				bottomBannerFocused=true;
			    			}else{
			    				bottomBannerFocused=true;
			    				}
			    			break;
			    			
			    			case -1:
				    	if(bottomBannerFocused){
				    		topBannerFocused=true;
		    				bottomBannerFocused=false;
				    	}else{
				    		topBannerFocused=true;
				    	}
									break;
			    		case -5:     
			    		case -6:
			    		if(topBannerFocused){
									try {
										mid.platformRequest(link1);
									} catch (Exception e) {
										e.printStackTrace();
									}
									}else if(bottomBannerFocused){
										try {
											mid.platformRequest(link2);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
			    		break;
					 
					 }
					 break;
					
        
	                 // Down scrolls one line by moving aYBegin up by fh+1 until current_line
	                 // reaches -(total_lines-1). After that it focuses the bottom banner. Example
	                 // with 5 lines: current_line stops at -4. Up undoes one step at a time and,
	                 // at 0, focuses the top banner.
	                 case AppConstants.DESCRIPTION:
	                	 switch(keyCode){
 					    	case -2:
 					    		if(current_line<=-(total_lines-1)){
				    					current_line=-(total_lines-1);
				    					bottomBannerFocused=true;
				    					}
 					    		else{
				    						topBannerFocused=false;
				    						aYBegin-=(fh+1);
				    						current_line--;
				    						}
 					    		
 					            break;
 					 
 					    	case -1:
 					    	
				    				if(current_line < 0){
				    					current_line++;
				    					aYBegin+=(fh+1);
				    					bottomBannerFocused=false;
				    					}
				    				else{
				    					current_line=0;
				    					topBannerFocused=true;
				    					}
				    				
 					           break;
 					           
	 			    		case -5:
	 			    		case -6:
	 			    			if(topBannerFocused){
	 			    					try {
	 			    					mid.platformRequest(link1);
	 			    				} catch (Exception e) {
	 			    					e.printStackTrace();
	 			    				}
	 			    				}else if(bottomBannerFocused){
	 			    				try {
	 			    					mid.platformRequest(link2);
	 			    				} catch (Exception e) {
	 			    					e.printStackTrace();
	 			    				}
	 			    				}
	 			    			break;
	 			    			
	 			    		// Back clears the scroll state and starts a load with state 4, which
	 			    		// receive turns into Namesform.
	 			    		case -7:
	 							  selectY=53;
	 							 main_index=0; 
	 							 current_line=0;
	 							aYBegin=75;
	 			    			 disp_x=getWidth();
	 		      				   progressCounter=0;
	 		      				   OLDSTATUS=STATUS;
	 		      				   state=4;
	 					    	STATUS=AppConstants.PROGRESS;
	 					    	 storeOldValues();
	 							 destroyValues();
	 							 sendData();
	 					    	break;
	 			    		}
	 						break;
	 						
		 			
    			  
			    		case AppConstants.PROGRESS:
			    			switch (keyCode) {
			    			case -7:
			    				// Puts back the banners copied when the load began and returns to
			    				// the saved screen.
			    				restoreOldValues();
								STATUS = OLDSTATUS;
								break;
								
								}
			    			break;
			    			
			    }
			    
	              repaint();
			 }
		 
		 /**
		  * Copies the references of all ten banner fields into the old arrays, so Cancel can bring
		  * back what destroyValues is about to clear.
		  */
		 public void storeOldValues(){
			 
			 AppConstants.oldBannerText[0] = AppConstants.bannerText[0];
			 AppConstants.oldBannerTextLink[0] = AppConstants.bannerTextLink[0]; 
			 AppConstants.oldBannerText[1] = AppConstants.bannerText[1];
			 AppConstants.oldBannerTextLink[1] = AppConstants.bannerTextLink[1];
			 
			 AppConstants.oldBannerUrl[0] = AppConstants.bannerUrl[0];
			 AppConstants.oldBannerLinkUrl[0] = AppConstants.bannerLinkUrl[0]; 
			 AppConstants.oldBannerUrl[1] = AppConstants.bannerUrl[1];
			 AppConstants.oldBannerLinkUrl[1] = AppConstants.bannerLinkUrl[1];
			 
			 AppConstants.oldBannerImg[0] = AppConstants.bannerImg[0];
			 AppConstants.oldBannerImg[1] = AppConstants.bannerImg[1];
			 
			 
		 }
		 public void restoreOldValues(){
			 
			 AppConstants.bannerText[0] = AppConstants.oldBannerText[0];
			 AppConstants.bannerTextLink[0] = AppConstants.oldBannerTextLink[0]; 
			 AppConstants.bannerText[1] = AppConstants.oldBannerText[1];
			 AppConstants.bannerTextLink[1] = AppConstants.oldBannerTextLink[1];
			 
			 AppConstants.bannerUrl[0] = AppConstants.oldBannerUrl[0];
			 AppConstants.bannerLinkUrl[0] = AppConstants.oldBannerLinkUrl[0]; 
			 AppConstants.bannerUrl[1] = AppConstants.oldBannerUrl[1];
			 AppConstants.bannerLinkUrl[1] = AppConstants.oldBannerLinkUrl[1];
			 
			 AppConstants.bannerImg[0] = AppConstants.oldBannerImg[0];
			 AppConstants.bannerImg[1] = AppConstants.oldBannerImg[1];
			 
			 
		 }
		    
			/**
			 * Expects eight fields split by seven '#' marks: text 0, text link 0, text 1, text
			 * link 1, URL 0, link URL 0, URL 1, link URL 1. An 11th '#' overflows dol before any
			 * field is set. With too few marks, a substring call throws, and only the fields
			 * before it are set. In both cases the exception is caught and printed.
			 */
			public void processDataList(String st) {
				int[] dol = new int[10];
				int temp = 0;
				try {
		 
					for (int i = 0; i < st.length(); i++) {
						if (st.charAt(i) == '#') {
							dol[temp] = i;
							temp++;
						}
					}
		           System.out.println(" XXXXXXXXXXXXXXXXXX "+st);
		           
					
					AppConstants.bannerText[0]  =st.substring(0, dol[0]);
					AppConstants.bannerTextLink[0] =st.substring((dol[0] + 1), dol[1]);
					AppConstants.bannerText[1]  =st.substring(dol[1] + 1, dol[2]);
					AppConstants.bannerTextLink[1] =st.substring((dol[2] + 1), dol[3]);
					AppConstants.bannerUrl[0]=st.substring(dol[3] + 1, dol[4]);
					AppConstants.bannerLinkUrl[0]=st.substring(dol[4] + 1, dol[5]);
					AppConstants.bannerUrl[1]=st.substring(dol[5] + 1, dol[6]);
					// The last field runs to the end of the reply, so it may itself contain '#'
					// marks.
					AppConstants.bannerLinkUrl[1]=st.substring(dol[6] + 1,st.length());
					
					
		          } catch (Exception e) {
		        	  System.out.println("Error  : " + e);
		          }
			}
			public void sendData() {

	    		// Id 16 is the value receive switches on to parse the list. Replies come back
	    		// through this canvas as the Listener.
	    		Request browseBannerRequest = new Request(AppConstants.getXMLUrl,
	    				16);
	    		Connect conn = new Connect(browseBannerRequest);
	    		conn.send(this, true);
	    	}
			
			public void sendBanner(String st){
				

				// Id 10 marks an image reply. The URL passed in is fetched as it stands.
				Request browseBannerRequest = new Request(st,
						10);
				Connect tickerconnect = new Connect(browseBannerRequest);
				tickerconnect.send(this, true);
			}
	    	
	        public void receive(Request request, Response response) {
	            int reqId = request.getId();
	            int respCode = response.getResponseCode();
	            byte[] resp_data = response.getData();
	            // The whole reply body is turned into a String with the platform's default
	            // encoding.
	            String res = new String(resp_data);
	            
	            

				if (respCode == 200) {
	                switch (reqId) {	    
	                case 16:
	                	processDataList(res);
	                	
						// Fetches the first image whose URL is not "0". bannerCounter records
						// which slot the coming image reply fills.
						if(!AppConstants.bannerUrl[0].equalsIgnoreCase("0"))
						{
							AppConstants.bannerCounter=0;
							sendBanner(AppConstants.bannerUrl[0].trim());
					            
						}else if(!AppConstants.bannerUrl[1].equalsIgnoreCase("0"))
						{
							AppConstants.bannerCounter=1;
							sendBanner(AppConstants.bannerUrl[1].trim()); 
						}
	                  break;
	                  
	                case 10:   
	               
	                	// Example with both URLs set: the list reply fetches URL 0 with counter 0;
	                	// that reply fills image 0 and fetches URL 1 with counter 1; the next
	                	// reply fills image 1 and returns.
	                	if(!AppConstants.bannerUrl[0].equalsIgnoreCase("0") && AppConstants.bannerCounter==0){
		                	AppConstants.bannerImg[0]=Image.createImage(resp_data, 0, resp_data.length);
		                	
		                	
		                }else if(!AppConstants.bannerUrl[1].equalsIgnoreCase("0")	&& AppConstants.bannerCounter==1){
		                	
		                	AppConstants.bannerImg[1]=Image.createImage(resp_data, 0, resp_data.length);
		                }
	                	// An image reply returns here, so the screen-switching code below runs
	                	// only for the list reply.
	                	if(AppConstants.bannerCounter==1){
	                		return;	
	                	}
	                	else if(!AppConstants.bannerUrl[0].equalsIgnoreCase("0") && !AppConstants.bannerUrl[1].equalsIgnoreCase("0")){
                		 sendBanner(AppConstants.bannerUrl[1].trim());
                		 AppConstants.bannerCounter=1;
                	}
	                	
	                	 repaint();	    
	                        return;
	                }
	                
	                // Runs after the list reply alone. A load from the menu's first row with no banner
	                // focused, or one started with state 4, opens Namesform. Otherwise this canvas is
	                // shown again.
	                if(STATUS==AppConstants.PROGRESS && main_index==0 && !topBannerFocused){
	                		new Namesform(mid);
	                }
	                else if(STATUS==AppConstants.PROGRESS && state==4){
	                	new Namesform(mid);
	                
	                }else if(state==2){
	                	// state keeps its value after this; only keyPressed changes it.
	                	STATUS=AppConstants.ABOUT;
							topBannerFocused=true;
						
						    Display.getDisplay(mid).setCurrent(this);
	                	                	
	                }else if(state==1){
	                	STATUS=AppConstants.MAIN_SCREEN;
								 topBannerFocused=true;
						
						    Display.getDisplay(mid).setCurrent(this);
	                	                	
	                }else
	                Display.getDisplay(mid).setCurrent(this);
	                
	              
	            } else {
	                   
					// A reply with any code other than 200 only drops the top banner focus. The
					// screen stays as it is.
					topBannerFocused=false;
	            }
	            repaint();
	            return;
	        }

			/**
			 * Both handlers are empty. A request that ends here leaves STATUS unchanged, so a load
			 * in progress keeps showing the bar until Cancel.
			 */
			public void authentication(Request request, Response response) {
			}

			public void error(Request request, Exception exception) {
			}
		

			/**
			 * "0" is the marker drawAds and receive read as "no banner".
			 */
			public void destroyValues(){
		    	AppConstants.bannerText[0]  ="0";
				AppConstants.bannerTextLink[0] ="0";
				AppConstants.bannerText[1]  ="0";
				AppConstants.bannerTextLink[1] ="0";
				AppConstants.bannerUrl[0]="0";
				AppConstants.bannerLinkUrl[0]="0";
				AppConstants.bannerUrl[1]="0";
				AppConstants.bannerLinkUrl[1]="0";
				// Clearing the images stops every image layout in drawAds from matching.
				AppConstants.bannerImg[0]=null;
	    		AppConstants.bannerImg[1]=null;
			    }
			
			
			/**
			 * Draws a green panel 70 pixels high just above a bottom strip one font line tall.
			 * Inside it are a white box, the wait text and a 10-pixel bar whose fill is
			 * progressCounter wide.
			 */
			public void drawProgressBar(Graphics g) {
				g.setColor(0, 200, 145);
				g.drawRect(1, getHeight()-70-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth()-1, 70);
				g.setColor(0, 200, 145);
				g.fillRect(2, getHeight()-69-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth()-2, 70);

				g.setColor(255, 255, 255);
				g.fillRect(6, getHeight()-64-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth()-10, 60);
				g.setColor(0, 0, 0);
				g.setFont(ResourceHandler.MONOSPACE_BOLD_SMALL);
				g.drawString("Please Wait...", 20, getHeight()-59-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(),0);
				g.setColor(0, 200, 145);
				g.drawRect(10, getHeight()-40-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth()-20, 10);
				g.setColor(255, 255, 255);
				g.fillRect(11, getHeight()-39-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth()-21, 9);
				g.setColor(0, 200, 145);
				// The post-increment draws the old width and then grows it by one for the next
				// frame.
				g.fillRect(11, getHeight()-39-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), progressCounter++, 9);
				g.fillRect(0, getHeight()-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), getWidth(), ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight());
				
				g.setFont(ResourceHandler.MONOSPACE_PLAIN_SMALL);
				g.setColor(0, 0, 0);
				// Right-aligned to match the -7 key, which cancels the load.
				g.drawString("Cancel", getWidth()-ResourceHandler.MONOSPACE_PLAIN_SMALL.stringWidth("Cancel"), getHeight()-ResourceHandler.MONOSPACE_PLAIN_SMALL.getHeight(), 0);
				
				// Example with width 240: the fill grows to 219 pixels, then restarts from 0 when
				// the counter reaches 220.
				if(progressCounter >= getWidth()-20){
					progressCounter=0;
				}
			}
			/**
			 * Each call makes a new thread on this canvas, counts a tick in temp, repaints, sleeps
			 * one second and then starts that thread. Once started, it keeps a repaint going once
			 * a second.
			 */
			public void run()
			{
				Thread t1 = new Thread(this);
		
					temp++;
					repaint();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				t1.start();
			}
		
	    
	}
