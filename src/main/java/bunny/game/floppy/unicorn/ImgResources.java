/*
 * Static store of every texture and the player fly animation; load fills it from image files and
 * must run before any field is read. The fly frames come from one sprite sheet cut into equal
 * cells.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImgResources {
	public static Animation aniFly;
	public static TextureRegion adam;
	public static TextureRegion [] adamFly;
	
	
	public static TextureRegion trunk;
	public static TextureRegion trunkTop;
	public static TextureRegion trunkUp;
	public static TextureRegion trunkDown;

	public static TextureRegion background1;
	public static TextureRegion background2;

	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	public static TextureRegion goBox;
	public static TextureRegion topContainer;
	
	public static TextureRegion trophy;
	public static TextureRegion redCross;
	public static TextureRegion ok;
	
	public static TextureRegion menu;
	public static TextureRegion next;
	public static TextureRegion play;
	
	public static TextureRegion box;
	public static TextureRegion button;
	
	public static TextureRegion good;
	public static TextureRegion more;

	public static TextureRegion pause;
	public static TextureRegion refresh;
	public static TextureRegion lockIcon;
	public static TextureRegion levelIcon;
	public static TextureRegion levelIcon2;
	
	/**
	 * MainGame.create calls this first, before Settings and screens are built.
	 */
	public static void load() {
		background1 = Util.loadTexture("img/Background_1.png");
		background2 = Util.loadTexture("img/Background_2.png");
		
		
		soundOn = Util.loadTexture("img/sound-on.png");
		soundOff = Util.loadTexture("img/sound-off.png");
		goBox = Util.loadTexture("img/go-box.png");
		topContainer = Util.loadTexture("img/menu-4.png");
		
		trophy = Util.loadTexture("img/trophy.png");
		redCross = Util.loadTexture("img/cancel.png");
		ok = Util.loadTexture("img/ok.png");
		
		menu = Util.loadTexture("img/menu.png");
		next = Util.loadTexture("img/next.png");
		play = Util.loadTexture("img/play.png");
		more = Util.loadTexture("img/more.png");
		good = Util.loadTexture("img/good.png");
		pause = Util.loadTexture("img/pause.png");
		refresh = Util.loadTexture("img/refresh.png");
		levelIcon = Util.loadTexture("img/level.png");
		levelIcon2 = Util.loadTexture("img/level2.png");
		lockIcon = Util.loadTexture("img/lock.png");
		box = Util.loadTexture("img/menu-7.png");
		button = Util.loadTexture("img/menu-2.png");
		
		trunk = Util.loadTexture("img/trunk.png");
		trunkTop = Util.loadTexture("img/trunk-top.png");
		trunkUp = Util.loadTexture("img/trunk-up.png");
		trunkDown = Util.loadTexture("img/trunk-down.png");
		
		// The sheet is split into 8 cells, and frames 1 to 8 yield all eight.
		adamFly = loadFrames("img/ani/fly/fly1.png", 8, 1, 8);
		// The still player image reuses the second fly frame.
		adam = adamFly[1];
		// 400 ms over 8 frames makes each frame last 50 ms.
		aniFly = new Animation(400f, adamFly );
		aniFly.rotation = 0f;
	}
	
	/**
	 * Loads one file per frame with the index zero-padded: 5 becomes name0005.png and 12 becomes
	 * name0012.png, while 100 or more gets five digits.
	 */
	private static TextureRegion[] loadFrames(String name, int start, int end){
		TextureRegion [] frames = new TextureRegion[end-start+1];
		for(int i=start;i<=end;i++){
			frames[i-start]=Util.loadTexture(name + (i>9?"00":"000") + i +".png");
		}
		return frames;
	}
	
	// splits a horizontal sprite sheet into equally wide frames
	private static TextureRegion[] loadFrames(String name, int count, int start, int end){
		// Only the whole texture behind the loaded region is kept, so the full file width is
		// split.
		Texture texture = Util.loadTexture(name).getTexture();
		// Integer division drops leftover pixels: a 500-pixel-wide sheet with count 8 gives
		// 62-pixel cells.
		int cellWidth = texture.getWidth()/count;
		int cellHeight = texture.getHeight();
		TextureRegion [] frames = new TextureRegion[end-start+1];
		for(int i=start;i<=end;i++){
			// Offsets count from the left edge whatever start is, so start only shifts array
			// indexes, not which cells are read.
			frames[i-start]=new TextureRegion(texture, (i-start)*cellWidth, 0, cellWidth, cellHeight);
		}
		return frames;
	}
	
	
}
