/*
 * Shared constants for gravity, camera and grid size, screen shake timing, player speeds,
 * stored-setting keys and game status codes.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.math.Vector2;

public class Config {
	public static final Vector2 gravity = new Vector2(0f, -5f);
	public static final String devName = "ExampleDev";
	public static final String settingsKey="settingsKey";
	public static final String levelKey="level";
	
	/**
	 * GameScreen keeps the camera centre at y 400 and at x no less than 240, half of these values.
	 */
	public static final long cameraWidth = 480l;
	public static final long cameraHeight = 800l;
	public static final long cellSize = 60l ;
	
	public static final long cameraLeftMargin = 160l;
	public static final int totalLevels = 9;
	public static final long shakeXOffset = 3l;
	public static final long shakeVOffset = 10l;
	public static final long shakePeriod = 30l;
	public static final float shakeDuration = 800f;//ms
	
	public static final float vUp = 3;
	public static final float vRight = 2;
	
	/**
	 * These values are held in Settings.gameStatus; GameScreen.render dispatches on every one
	 * except READY.
	 */
	public static final int STATUS_READY = 10;//ready
	public static final int STATUS_GO =  13;//ready for go
	public static final int STATUS_RUNNING = 20;
	public static final int STATUS_PAUSE = 30;
	public static final int STATUS_LEVEL_END = 40;//success
	public static final int STATUS_OVER = 50;//fail
}
