/*
 * Runs a full-screen canvas as a small state machine driven by the static STATUS byte: 3 is the
 * splash, 4 the main menu and 6 the about screen. A background thread calls repaint every 100 ms,
 * and paint dispatches on STATUS. When the splash has been up for 3 seconds, paint calls
 * handleSplash, which builds the menu, switches to state 4 and starts the ticker request.
 * keyPressed dispatches on the same STATUS, and handleMainMenu maps the selected item's id to
 * buying, sharing, registration, web links, the about screen or starting the main app. Ticker text
 * comes back through the Listener receive callback, and destroy stops the repaint loop before the
 * midlet's exitApp runs.
 */
package ui;

import CommImpl.Connect;
import CommImpl.Listener;
import CommImpl.Request;
import CommImpl.Response;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppConstants;
import unnamed.AppMainMidlet;
import unnamed.ResourceManager;

import utils.EngineDataBase;
import utils.EngineWork;

public class EngineCanvas extends Canvas implements Runnable,Listener{

    
    /**
     * Screen state shared by paint and keyPressed: 3 splash, 4 main menu, 6 about. It is static,
     * so every instance and any other class reading it sees the same value.
     */
    public static byte STATUS=0;
    
    
    
    /**
     * Singleton from EngineWork.getEngineWork; its config flags decide which menu items and buy
     * commands appear.
     */
    EngineWork engine;
    Thread thread;
    
    /**
     * Built by handleSplash and replaced on each call; null before that and after destroy.
     */
    List mainMenu;
    
    public Image Channel;
    public Image item;
    public Image header;
    public Image migitallogo;
    public Image background;
    public Image select;
    public Image RadioButton[]=new Image[2];
    
    EngineMidlet midlet;
    
    
    
    /**
     * Ids of the pop-up buy and share commands, compared against Item.getId. They live in the
     * command list, so the overlap with menu item ids does no harm.
     */
    static byte CMD_BUY_SMS=1;
    static byte CMD_BUY_WAP=2;
    static byte CMD_BUY_CARD=3;
    
    static byte CMD_SHARE_SMS=4;
    static byte CMD_SHARE_BLUETOOTH=5;
    
    
    
    /**
     * Full-width rows 20 px high whose y is set later through setDy. Field initialisers run before
     * the constructor body, so their width is whatever ResourceManager.CANVAS_WIDTH holds when the
     * canvas is created.
     */
    Item cmd_buy_sms=new Item(2,CMD_BUY_SMS,"SMS",0,0,ResourceManager.CANVAS_WIDTH,20,null,0);
    Item cmd_buy_wap=new Item(2,CMD_BUY_WAP,"WAP",0,0,ResourceManager.CANVAS_WIDTH,20,null,0);
    Item cmd_buy_ccard=new Item(2,CMD_BUY_CARD,"Credit Card",0,0,ResourceManager.CANVAS_WIDTH,20,null,0);
    
    Item cmd_share_sms=new Item(2,CMD_SHARE_SMS,"SMS",0,0,ResourceManager.CANVAS_WIDTH,20,null,0);
    Item cmd_share_btooth=new Item(2,CMD_SHARE_BLUETOOTH,"BLUETOOTH",0,0,ResourceManager.CANVAS_WIDTH,20,null,0);
    
    
    EngineDataBase dataBase;

    /**
     * Static ticker text, empty until receive stores a response or the configured fallback
     * message.
     */
    public static String ticker="";
    
    /**
     * Keeps the repaint loop in run going; destroy clears it.
     */
    boolean threadStart=false;
    
    ResourceHandler resHandler;
    ResourceManager resourceManager;
    
    public static EngineCanvas engineCanvas;
    
    /**
     * Set only when the splash is enabled; paint measures the 3-second splash from it.
     */
    long splashStartTime;
    EngineMidlet engineMidlet;
    
    public EngineCanvas(EngineMidlet midlet)
    {
        this.midlet=midlet;
        engineCanvas=this;
        // Full screen is set before getHeight is read, so the stored height covers the whole
        // display.
        setFullScreenMode(true);
        AppConstants.height=getHeight();
        System.out.println("EngineCanvas.EngineCanvas()"+AppConstants.height);
        // Any load failure is swallowed and leaves that image field null.
        try
        {
            background=Image.createImage("/background.png");
            migitallogo=Image.createImage("/migitallogo.png");
            
        }
        catch (Exception e) {
        }
        
        resHandler=new ResourceHandler();
        resourceManager=new ResourceManager();
        resourceManager.load();
        engine=EngineWork.getEngineWork();
        dataBase=new EngineDataBase();
        // With fewer than three records the store is padded, so the fixed record number 2 written
        // below has a slot.
        if(dataBase.getTotalRecords()<3) {
            dataBase.addGarbageRecords();
        }
        // "-1" marks an unset time, so the current millis are stored as a decimal string in record
        // 2 only while it is unset.
        if(new String(dataBase.getTime()).equals("-1")) {
            dataBase.setRecord(System.currentTimeMillis()+"", 2);
        }
                        
        if(engine.getConfig().isSplashscreenEnabled())
        {
            STATUS=3;
            splashStartTime=System.currentTimeMillis();
        }
        else
        {
            // With no splash, handleSplash builds the menu straight away; the key code -1 is never
            // read.
            handleSplash(-1);
            STATUS=4;
        }
        
        // This runs after the splash branch, so on the no-splash path the menu built by
        // handleSplash uses the width ResourceManager held before this update.
        ResourceManager.CANVAS_WIDTH=getWidth();
        ResourceManager.CANVAS_HEIGHT=getHeight();
          
        // The thread starts last, so its first repaint finds STATUS and the menu or splash timer
        // already set.
        thread=new Thread(this);
        
        threadStart=true;
        thread.start();
    }
    
    
    //REPAINTS THE CANVAS AT REGULAR INTERVALS
    public void run() {
        // Ticks about ten times a second. Exceptions are swallowed so one failed repaint doesn't
        // end the loop, and the flag is checked once per tick.
        while(threadStart) {
            try
            {
                sleep(100);
                repaint();
            }catch(Exception ex){}
        }
    }
    
    /**
     * If interrupted, it prints the trace and returns early instead of waiting the full time.
     */
    public void sleep(long time)
    {
        try
        {
            Thread.sleep(time);
        }
        catch(InterruptedException e)
        {
          e.printStackTrace();
        }
    }
    
    
                        
    protected void paint(Graphics g)
	{
	    // Each state paints over the white clear.
	    clearScreen(g);
        switch(STATUS)
        {
            
            case 3: //splash
                // Example: once 3001 ms have passed, handleSplash switches to state 4. This frame
                // shows only the cleared screen and the next repaint draws the menu.
                if((System.currentTimeMillis()-splashStartTime)>3000)
                {
                    handleSplash(-1);
                    break;
                }
                
                drawSplash(g);
                                
                break;
        
            case 4: //main menu
                drawMainMenu(g);
                break;
                
            case 6: //about screen
                drawAboutMigital(g);
                break;
                
        }
    }
    
    public void drawAboutMigital(Graphics g)
    {
        g.setColor(0);
        g.setColor(0xffffff);
        g.fillRect(0, 0, ResourceManager.CANVAS_WIDTH, ResourceManager.CANVAS_HEIGHT);
        g.drawImage(ResourceHandler.about_migital,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
     
        // The empty left label skips that side, so only "Back" shows, matching the right soft key
        // handled in keyPressed.
        drawCommand(g,"","Back");
    }

     public void keyPressed(int key)
    {
        
        // Codes -5, -6 and -7 are the select, left soft and right soft keys, as the case comments
        // mark. In state 6 only the right soft key does anything.
        switch(STATUS)
        {
            case 3:
                // Any key skips the rest of the splash.
                handleSplash(key);
                break;
                
            case 4:
                handleMainMenu(key);
                break;
                
            case 6:
                
                switch(key)
                {
                    case -7: //right soft key
                        STATUS=4;
                        break;
                }
                break;
                
                
        }
    }
        
    
     public void clearScreen(Graphics g)
    { 
	    g.setColor(0xffffff);
        g.fillRect(0,0,ResourceManager.CANVAS_WIDTH, ResourceManager.CANVAS_HEIGHT);
    }
    
    
    //SPLASH
    public void drawSplash(Graphics g)
    {
        g.setColor(0,0,0);
        g.fillRect(0,0,ResourceManager.CANVAS_WIDTH, ResourceManager.CANVAS_HEIGHT);
        
        g.setColor(0xffffff);
        g.setFont(AppConstants.selectedFont);
        
        // Centred horizontally; anchor 0 is top-left, so the image's top edge sits at mid-height.
        // Example: a 240 px canvas and a 200 px image give x = 20.
        g.drawImage(ResourceHandler.splash_top,(ResourceManager.CANVAS_WIDTH-ResourceHandler.splash_top.getWidth())/2,(ResourceManager.CANVAS_HEIGHT/2),0);
        
    }

    /**
     * Ignores keyCode. It builds a fresh menu with rows 40 px apart and 34 px tall: "Continue..."
     * (id 1) always, and "About" (id 7) only when enabled in config. The final number argument
     * counts 1, 2, and so on.
     */
    public void handleSplash(int keyCode)
    {
                    
        mainMenu=new List();
                
        int ITEM_Y=0;

        int number=1;
        
        mainMenu.addItem(new Item(1,1,"Continue...",40,ITEM_Y,ResourceManager.CANVAS_WIDTH,34,ResourceHandler.img_continue,number++));
        ITEM_Y+=40;
        
        if(engine.getConfig().isAboutMigitalEnabled()) {
            mainMenu.addItem(new Item(1,7,"About Nimbus Apps",40,ITEM_Y,ResourceManager.CANVAS_WIDTH,34,ResourceHandler.about,number++));
            ITEM_Y+=40;
        }
        
        
        // Selects the first row, which the arrow logic in drawMainMenu treats as the top.
        mainMenu.getItem(0).setSelected(true);
            STATUS=4;
            
        // Starts the ticker request each time the menu is built.
        downloadTicker();    
        
    }
    
    
   
                    
    public void drawMainMenu(Graphics g)
    {
        g.setColor(0,0,0);
        g.fillRect(0,0,getWidth(),getHeight());
                
        
        
        //migitallogo
        g.setColor(138,138,138);
        // A 34 px header strip holding the logo at (1,1) and the title.
        g.fillRect(0, 0, getWidth(), 34); //header bar background
        
        g.drawImage(migitallogo,1,1,0);
                
        
        Font f=g.getFont();
        // The font is monospaced, so one character's width spaces the whole title. Example: wid 6
        // puts the 9-character title at width minus 78, leaving four character widths free on the
        // right.
        int wid=ResourceManager.MONOSPACE_BOLD_SMALL.charWidth('S');
                
        g.setColor(0,0,0);
        g.setFont(ResourceManager.MONOSPACE_BOLD_SMALL);
        g.drawString("LoveMatch",getWidth()-(13*wid),3,0);
        // Restores the previous font so the menu draws with it.
        g.setFont(f);
               
        mainMenu.draw(g);
               
        drawCommand(g,"Select","Exit");
        
        // The first row shows only the down arrow and the last only the up arrow. With a single
        // row, index 0 wins, so only the down arrow shows.
        if(mainMenu.getSelectedIndex()==0)
        {
               ResourceManager.drawUpArrow=false;
               ResourceManager.drawDownArrow=true;
        }
        else if(mainMenu.getSelectedIndex()==(mainMenu.getNumItems()-1))
        {
               ResourceManager.drawUpArrow=true;
               ResourceManager.drawDownArrow=false;

        }
        else
        {
               ResourceManager.drawUpArrow=true;
               ResourceManager.drawDownArrow=true;

        }
                
        ResourceManager.drawArrow(g);
    }
        
    /**
     * Draws a 23 px bar at the bottom with the left label anchored bottom-left and the right label
     * bottom-right. An empty label is skipped.
     */
    public void drawCommand(Graphics g,String left,String right) {
        g.setColor(138,138,138);
        g.fillRect(0, getHeight()-23, getWidth(), 23); //command bar background
        
        
	// The colour set here is replaced by white before each label is drawn.
	g.setColor(AppConstants.selected_TextColor);
	g.setFont(AppConstants.selectedFont);
		
	      
        if(!left.equals("")) {
            g.setColor(255,255,255);
            g.drawString(left,0,getHeight(),Graphics.BOTTOM|Graphics.LEFT);
        }
        if(!right.equals("")) {
            g.setColor(255,255,255);
            g.drawString(right,getWidth(),getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
        }
        
    }
                 
    public void handleMainMenu(int keyCode)
    {
        switch(keyCode)
        {
                
            case -7: //right soft key
                // The right soft key first closes an open command pop-up; only with none open does
                // it tear the canvas down and hand over to exitApp.
                if(mainMenu.isMenuSelected()) {
                    mainMenu.clearCommands();
                    mainMenu.setMenuSelected(false);
                }
                else
                {
                    destroy();   
                    midlet.exitApp();
                }
                
                break;
                
            case -6: //left soft key
            case -5: //select key
            
                // Left soft and select act on the highlighted row's id. handleSplash adds only ids
                // 1 and 7.
                Item item=mainMenu.getItem(mainMenu.getSelectedIndex());
                switch(item.getId())
                {
                    case 1:
                        startApp();
                        break;
                        
                    case 2:
                        startApp();
                        break;
                        
                    // The first press opens the buy pop-up and the second press runs the
                    // highlighted command.
                    case 3: //buy
                        
                        if(!mainMenu.isMenuSelected())
                        {
                            if(!mainMenu.isCommandAvailable())
                            {
                                // Each enabled command is stacked 20 px higher. Example on a 320
                                // px screen: card at 263, WAP at 243, SMS at 223.
                                int counter=1;
                                if(engine.getConfig().isBuyViaCreditCardEnabled()) {
                                    cmd_buy_ccard.setDy(ResourceManager.CANVAS_HEIGHT-(17+20)-(counter*20));
                                    mainMenu.addCommand(cmd_buy_ccard);
                                    counter++;
                                }

                                if(engine.getConfig().isBuyViaWapEnabled()) {
                                    cmd_buy_wap.setDy(ResourceManager.CANVAS_HEIGHT-(17+20)-(counter*20));
                                    mainMenu.addCommand(cmd_buy_wap);
                                    counter++;
                                }

                                if(engine.getConfig().isBuyViaSMSEnabled()) {
                                    cmd_buy_sms.setDy(ResourceManager.CANVAS_HEIGHT-(17+20)-(counter*20));
                                    mainMenu.addCommand(cmd_buy_sms);
                                    counter++;
                                }
                            }

                            // Moves the highlight to the last command added, the topmost one,
                            // after clearing the old highlight.
                            if(mainMenu.getNumCommands()>0)
                            {
                                mainMenu.getCommand(mainMenu.getCmdSelectedIndex()).setSelected(false);
                                mainMenu.getCommand(mainMenu.getNumCommands()-1).setSelected(true);
                                mainMenu.setCmdSelectedIndex(mainMenu.getNumCommands()-1);
                                mainMenu.setMenuSelected(true);
                            }
                        }
                        else
                        {
                            mainMenu.setMenuSelected(false);
                            Item selCmdItem;
                            // Any command id other than SMS or WAP is treated as credit card. The
                            // commands are then cleared, so the next press rebuilds them from
                            // config.
                            if( mainMenu.getCmdSelectedIndex()>-1)
                            {
                                selCmdItem=mainMenu.getCommand(mainMenu.getCmdSelectedIndex());

                                if(selCmdItem.getId()==CMD_BUY_SMS) {
                                    handleBuy(CMD_BUY_SMS);
                                }
                                else if(selCmdItem.getId()==CMD_BUY_WAP) {
                                    handleBuy(CMD_BUY_WAP);
                                }
                                else{
                                    handleBuy(CMD_BUY_CARD);
                                }
                            }
                            mainMenu.clearCommands();
                            
                        }
                        break;
                        
                    case 4: //registration
                        // The registration form replaces the canvas on the display; the repaint
                        // thread is not stopped.
                        RegisterForm registerForm = new RegisterForm(midlet);
                        registerForm.init(engine.isBluetoothSupported(),engine.getConfig().getRegKeyOffset());
                        Display.getDisplay(midlet).setCurrent(registerForm);
                        break;
                        
                    case 5: //share
                        handleShare(CMD_SHARE_SMS);
                        break;
                        
    
                    case 6: //more downloads
                        handleMoreDownloads();
                        break;
                        
                    case 7: //about
                        // The next repaint draws the about screen, and the right soft key returns
                        // to state 4.
                        STATUS=6;
                        break;

                    case 8:
                        engine.openWeb(midlet,engine.getConfig().getScratchCardURL());
                        break;
                        
                }
                break;
                
            default:
                mainMenu.handle(keyCode);
            
        }
           
    }
    
    /**
     * A type matching none of the three ids does nothing.
     */
    public void handleBuy(int buyType){
        if(buyType==CMD_BUY_CARD) {
            engine.openWeb(midlet,engine.getConfig().getCreditCardLink());
        }
        else if(buyType==CMD_BUY_WAP){
            engine.openWeb(midlet,engine.getConfig().getWapLink());            
        }
        else if(buyType==CMD_BUY_SMS){
            engine.sendSMS();
        }
    }
    
    /**
     * Only the SMS type opens a form; any other type, such as Bluetooth, does nothing.
     */
    public void handleShare(int shareType){
        
        
        if(shareType==CMD_SHARE_SMS) {
            ShareForm shareForm = new ShareForm(midlet,engine.getConfig().getSmsBody());
            
            Display.getDisplay(midlet).setCurrent(shareForm);
        }
    }
    
    public void handleMoreDownloads(){
        
            engine.openWeb(midlet,engine.getConfig().getMoreDownloadLink());
    }
    /**
     * The stored registration number "-1" means not registered.
     */
    private boolean isRegistered()
    {
         boolean registration = false;
         if(!new String(dataBase.getRegistrationNumber()).equals("-1"))
            registration=true;
         return registration;
    }

    public void downloadTicker()
    {
        // With the ticker disabled, no request is made and ticker keeps its current value.
        if(engine.getConfig().isTickerEnabled())
        {
            Request request = new Request(engine.getConfig().getTickerUrl(),101);
            Connect connect=new Connect(request);
            connect.send(this,true);
        }
    }
    /**
     * On HTTP 200 the text after the first '$' is kept and each '#' becomes a space. Example:
     * "x$Hi#all" becomes "Hi all". Any other code falls back to the configured ticker message.
     */
    public void receive(Request request,Response response){
        
        if(response.getResponseCode()==200){
            ticker=new String(response.getData());
            
            
            // The first test always holds, since indexOf is at least -1. With no '$' the substring
            // starts at 0 and keeps the whole text, and a trailing '$' fails the second test, so
            // the text stays as it is.
            if(ticker.indexOf('$')+1>-1 && ticker.indexOf('$')+1<ticker.length()){
                ticker=ticker.substring(ticker.indexOf('$')+1,ticker.length());
            }
            
            ticker=ticker.replace('#',' ');
            
        }
        else{
            ticker=engine.getConfig().getTickerMessage();
        }
    }
    
    /**
     * Authentication and error callbacks do nothing, so neither changes ticker.
     */
    public void authentication(Request request,Response response){
        
    }
    public void error(Request request,Exception exception){
        
    }
    
    public void startApp() {

        // The new object is not stored; its constructor does the work.
        new AppMainMidlet(midlet); 
    }
    
    public void destroy(){
        
        // The repaint loop ends at its next check, within about 100 ms.
        threadStart=false;  
        thread=null;
            
        engine=null;
            
        cmd_buy_sms=null;
        cmd_buy_wap=null;
        cmd_buy_ccard=null;
    
        cmd_share_sms=null;
        cmd_share_btooth=null;
            
            
            
        dataBase=null;

    

            
        mainMenu=null;
               
        // resHandler's own destroy runs before the reference is dropped.
        resHandler.destroy();
        resHandler=null;
    
    }
   
    
}
