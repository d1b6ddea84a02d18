/*
 * Holds the scroll state shared by the engine, gesture listeners and layers, and builds the scene,
 * camera and layout. Touch moves and fling tweens write scrollOffset; each updateScroll advances
 * the tweens, clamps the offset to between zero and getMaxScroll() times scrollScale, and passes
 * it to the layer group. Subclasses supply the layers, the layout for each orientation, content
 * width, display scale and start offset. The speed preference sets scrollScale in o() and whenever
 * the preference changes.
 */
package com.vellato.parallax;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.vellato.animation.TweenManager;
import com.vellato.lancia.thema.auto.hd.wallpaper.R;
import com.vellato.sync.AlarmScheduler;

import org.andengine.b.a.a_2;

public abstract class ParallaxWallpaperService extends org.andengine.d.b.a.a implements SharedPreferences.OnSharedPreferenceChangeListener 
{
	/**
	 * defaultHeight also serves as the content height that updateLayout divides the screen height
	 * by.
	 */
	public static int defaultWidth = 480, defaultHeight = 800;
	int screenWidth = defaultWidth;
	private int screenHeight = defaultHeight; 
	private a_2 camera;
	private org.andengine.c.b.e scene;
	/**
	 * The upper bound of scrollOffset is getMaxScroll() times this, and layers divide by it again;
	 * the speed preference replaces the initial 10.
	 */
	float scrollScale = 10;
	/**
	 * Screen height over content height, set by updateLayout; getMaxScroll divides the screen
	 * width by it.
	 */
	private float scaleFactor = 1.0f;
	
	private int densityDpi;	
	private ParallaxSpeed speedController;
	
	float lastTouchX = 0;
	/**
	 * Raw offset written by touch moves and fling tweens; it may leave the valid range until
	 * getScrollOffset clamps it.
	 */
	float scrollOffset = 0;
	private ParallaxLayerGroup layerGroup;
		
	private boolean isLandscape()
	{
		// A square screen counts as landscape.
		return (screenHeight <= screenWidth);
	}

	@Override
	public void a(final org.andengine.c.b.e pScene, final org.andengine.e.d pCallback)
	{		
		// Registers a ScrollUpdateListener, which calls updateScroll.
		pScene.a(new ScrollUpdateListener(this));
		if (pCallback != null)
			pCallback.a();
	}	
	
	@Override
	public final void a(org.andengine.e.c pCallback)
	{		
		// scene must be set before updateLayout runs, since updateLayout does nothing while scene
		// is null.
		scene = new org.andengine.c.b.e();
		// layerGroup exists before createLayers, so subclasses can reach it through getLayerGroup.
		layerGroup = new ParallaxLayerGroup();
		createLayers();
		updateLayout();
		if (pCallback != null)
			pCallback.a(getScene());
	}

	@Override
	public void a(org.andengine.opengl.util.f pGLState, int pWidth, int pHeight)
	{		
		// Stores the new surface size so isLandscape and updateLayout see the current dimensions.
		screenWidth = pWidth;
		screenHeight = pHeight;
		
	    camera.a(screenWidth/2f, screenHeight/2f);
	    camera.a(0f, 0f, pWidth, pHeight);
	    //onSurfaceChanged gets called if the device is rotated; also update the layout:
	    updateLayout();
	}
	
	
    @Override
    protected synchronized void b()
    {
        super.b();
        
        if (E() && D())
        	this.m();
    }

    
    protected abstract void applyPortraitLayout(float scale);
    protected abstract void applyLandscapeLayout(float scale);
    
    /**
     * Gets called when the scene is created to create the individual layer-objects.
     */
    protected abstract void createLayers();
    
    public void setScrollScale(float scale)
    {
        this.scrollScale = scale;
    }
    
	
	protected void updateScroll() 
	{
    	long currentTime = SystemClock.elapsedRealtime();
    	//cut off the deltaTime if it is too long, e.g. after a pause
    	float deltaTimeSec = Math.min(0.1f, (currentTime - lastFrameTime)/1000f);
    	lastFrameTime = currentTime;
    	
        //update animations:
    	TweenManager.getInstance().update(deltaTimeSec);
        
    	//clamp and read the current scroll offset
    	float offset = getScrollOffset();

        // layerGroup is null until the scene is built; earlier calls only advance the tweens.
        if (layerGroup != null)
        	layerGroup.updateLayers(offset);
	}

	/**
	 * Starts at zero, so the first delta is the whole uptime and gets capped at 0.1 s.
	 */
	private long lastFrameTime;
	
    protected abstract String getPreferencesName();
	
	protected void loadPreferences()
	{		
		final SharedPreferences sharedPreferences = getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);		
		final Resources resources = this.getResources();
		// Falls back to the resource default when the key is absent.
		final int savedSpeed = sharedPreferences.getInt("parallax_speed_preference", resources.getInteger(R.integer.parallax_speed_preference_default_value));	
		speedController.setSpeed(savedSpeed);
		// e.g. a saved speed of 50 gives scrollScale 16.
		setScrollScale(speedController.getSpeed());
	}
	
	protected ParallaxSpeed createSpeedController()
	{
		return new ParallaxSpeed(this);
	}
	
	//Get the width of this parallax scroller's background content 
    public abstract int getContentWidth();    
    
    /**
     * @return the initial offset of the horizontal parallax scroll
     */
    protected abstract float getStartOffset();
		
	@Override
	public synchronized void m()
	{
		if (D())
			super.m();
	}


	protected void updateLayout() 
	{
		if (scene != null) 
		{ //TODO <-- init check aufräumen
    		float contentHeight = defaultHeight;			
    		
			// e.g. a screen 1280 pixels high gives scale 1280 / 800 = 1.6.
			float scale = (float)screenHeight / contentHeight;
			
			scaleFactor = scale;
			
			if (!isLandscape()) {
				applyPortraitLayout(scale);
			}
			else {
				applyLandscapeLayout(scale);
			}	    			
		}
	}	
	
	@Override
	public org.andengine.b.c.b o()
    {
    	// Display metrics give a first size; a(pGLState, pWidth, pHeight) overwrites it later.
    	screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    	screenHeight = this.getResources().getDisplayMetrics().heightPixels;
    	
		camera = org.andengine.b.a.b.a(this, screenWidth / 2f, screenHeight / 2f);
        camera.a(true);
   
        densityDpi = this.getResources().getDisplayMetrics().densityDpi;

        scaleFactor = 1.0f;
		//adjust initial scroll position
        scrollOffset = getStartOffset();

        // speedController must exist before loadPreferences, which calls it.
        speedController = createSpeedController();
		loadPreferences();
    	
    	org.andengine.b.c.b opt = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_SENSOR, new org.andengine.b.c.a.c(defaultWidth, defaultHeight), camera);
    	opt.d().a(true);
    	return opt;
    }
	
	
	@Override
	public void onCreate() 
	{
		super.onCreate();	
		
		SharedPreferences preferences = getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE) ;
        // Unregistered in onDestroy with the same preferences name.
        preferences.registerOnSharedPreferenceChangeListener(this);
        
        AlarmScheduler.scheduleDataReceiver(this);
        AlarmScheduler.scheduleDataUpdater(this);
	}



	@Override
	public WallpaperService.Engine onCreateEngine() 
	{
		return new ParallaxEngine(this, this);
	}
	

	@Override
	public void onDestroy() {
    	getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
        final Resources resources = this.getResources();

		// Other keys are ignored.
		if (key.equals("parallax_speed_preference"))
		{
            this.speedController.setSpeed(sharedPreferences.getInt(key, resources.getInteger(R.integer.parallax_speed_preference_default_value)));
			//apply the new speed as scroll scale
			setScrollScale(this.speedController.getSpeed());
		}
	}
	
	
    /**
     * return current scroll offset, clamped to the scroller's minimum and maximum scroll position.
     **/
    public float getScrollOffset() 
    {
		//avoid ghost scrolling past borders
		if (scrollOffset < 0)
			scrollOffset = 0;
		// e.g. content width 1600, screen width 480, scaleFactor 1 and display scale 1 give a max
		// scroll of 1120, so with scrollScale 10 the offset is capped at 11200.
		if (scrollOffset > getMaxScroll() * scrollScale)
			scrollOffset = getMaxScroll()* scrollScale;
		
		return scrollOffset;
	}
    
    public float getMaxScroll()
    {
    	return (getContentWidth() - screenWidth/scaleFactor)/Math.abs(getDisplayScale());   
    }
    
    public float getParallaxFactor()
    {
    	// Layers divide by this, so a layer's end position is its factor times getMaxScroll()
    	// whatever the scale; a larger scale only takes more scrolling to get there.
    	return scrollScale;
    }
    
    public int getScreenWidth()
    {
    	return screenWidth;
    }
    
    public org.andengine.c.b.e getScene()
	{
		return scene;
	}
    
    
    /**
     * returns raw scroll offset without clamping it to the scroller's minimum or maximum scroll position.
     */
    public float getRawScrollOffset()
    {
		return scrollOffset;
    }


    public abstract float getDisplayScale();


	public ParallaxLayerGroup getLayerGroup()
	{
		return layerGroup;
	}

}
