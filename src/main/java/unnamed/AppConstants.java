/*
 * Holds the application's global static state: the screen codes that MainCanvas.STATUS takes, the
 * names, percentage and result text that MatchCalculation fills and Namesform reads back, vendor
 * strings, two-slot banner arrays, menu labels and the sentence fragments that ResultData joins
 * into a result. None of it is synchronized, so the order of use matters: Namesform's Ok calls
 * calc before ResultData.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**Application Specifc Related code should come here */
public class AppConstants {
	
     /**
      * Shared state: calc writes name1, name2 and percentage, ResultData writes matchResult, and
      * Namesform reads name1 and name2 back to prefill its fields.
      */
     public static MainCanvas mainCan;
	 /**
	  * These are screen codes. Namesform sets STATUS to DESCRIPTION on Ok and to MAIN_SCREEN on
	  * Back, and ProgressBar resets it to MAIN_SCREEN on key code -7.
	  */
	 public static final byte MAIN_SCREEN = 1;
	 public static final byte LOVE_MATCH_SCREEN = 2;
	 public static final byte DESCRIPTION = 3;
     public static final byte ABOUT = 4; 
     public static final byte PROGRESS = 5;
     public static String matchResult = "";
     /**
      * Receives calc's return value, such as "27.0%", or "" if calc hit an exception.
      */
     public static String percentageText = "";
     /**
      * Holds the integer part of calc's result, clamped to 0..99; ResultData picks its text band
      * from it.
      */
     public static int percentage=0;
     /**
      * calc stores the name as typed, before upper-casing, so the result sentence and the
      * prefilled form show the names as entered.
      */
     public static String name1="";
     public static String name2="";
     
     /** **** Vendor Specific Constants ******/
 	// Application name
 	public static String AppName    = "LoveMatch";
 	//AppVersion
 	public static String AppVersion = "1.0.0";
 	//Vendor detail
 	public static String Vendor     = "Examplesoft";

 	
 	


	static public String getXMLUrl = "http://feeds.example/widgetsfeed/JavaAds.aspx?appid=APP_ID";
 	
 	//Banner Item specification
 	public static String[] bannerUrl= new String[2];
 	public static String[] bannerLinkUrl= new String[2];
 	public static Image[] bannerImg= new Image[2];
 	public static String[] bannerText= new String[2];
 	/* This array is for Text Link */
 	public static String[] bannerTextLink= new String[2];
 	public static String[] oldBannerUrl= new String[2];
 	public static String[] oldBannerLinkUrl= new String[2];
 	public static Image[] oldBannerImg= new Image[2];
 	public static String[] oldBannerText= new String[2];
 	/* This array is for Text Link */
 	public static String[] oldBannerTextLink= new String[2];

 	/** Banner counter */
 	public static int bannerCounter = 0;
 	
     
 	public static String[] MainMenuItem =
 	{
 	    "Love Match",//first ml menu
 		"About",//About item
 		"Exit"//Exit item
 	};
 	/**
 	 * Each prefix here pairs with the suffix at the same index in results_array2, and the names go
 	 * between them, so both arrays need five entries for ResultData's indices 0..4.
 	 */
 	public static String []results_array1=
     {
     		
    "Mr. Love thinks that a relationship between ",
    "Distand stars give little light. The stars resemble ",
    "Mr. Love thinks that a relationship between ",
    "The relationship between ",
    "Mr. Love sees the combination between "};
     public static	String []results_array2=
     {
     " is not so good, but if you don't go for it, you will get nowhere. If you both work really hard you could make a lovely relationship. Too have something in common is good but opposites also atract.",
    
   " and the stars resemble life and love. If you work hard, you reward shall be great. Too make the star shine more intense you got to put all your love into it.",
    " has a very good chance of being successful, but this doesn't mean that you don't have to work on the relationship. Remember that every relationship needs spending time together, talking with each other and listen to each other.",
    
    " is very likely to be one for longer existence. Keep your friends close but keep your loved one even closer!",
   
    " as one for live. This doesn't mean your relationship doesn't need any love anything more. Just let your love be well shown to your loved one and you will be happy for the rest of your life."
     };
	public static int  selected_TextColor=0;
	/**
	 * ProgressBar calls charWidth and getHeight on this font when painting, so it must be set
	 * before that canvas is shown.
	 */
	public static Font selectedFont;
	public static int height;
 	
	
	
	
	
}
