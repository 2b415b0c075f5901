/*
 * Draws the in-level overlay through a camera fixed at the view's centre and turns this frame's
 * tap into a change of game state. Each update method serves one value of Settings.gameStatus. It
 * first draws its buttons through draw, then tests the tap against them with Util.touched. A tap
 * may write Settings.gameStatus, make Settings.myWorld's adam jump, or replace the screen with a
 * fresh GameScreen or WelcomeScreen.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Reads taps in a level and draws its overlay; GameScreen calls one update a frame by
 * Settings.gameStatus.
 */
public class GameController {
	private Game game;
	private SpriteBatch batch;
	// Fixed, unlike the world's camera, which follows adam.
	private OrthographicCamera camera;

	private GameObject goBox;
	private GameObject pause;
	private GameObject box;
	private GameObject trophy;
	private GameObject redCross;
	private GameObject play;
	private GameObject next;
	private GameObject refresh;
	private GameObject menu;

	public GameController(Game game){
		this.game = game;
		this.batch = new SpriteBatch();
		this.camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
		// Centred on (240, 400), so the button positions below are in the same coordinates that
		// Util.touched unprojects taps into.
		this.camera.position.set(240, 400, 0);
		camera.update();

		this.goBox = new GameObject(ImgResources.goBox, 120, 340, 240, 120);
		this.pause = new GameObject(ImgResources.pause, 360, 720, 100, 60);
		this.box = new GameObject(ImgResources.box, 60, 220, 360, 360);
		// Set to 0 for Util.draw's zIndex sort, since the box shares each draw call with the icon
		// and buttons laid over it.
		this.box.zIndex = 0;
		this.trophy = new GameObject(ImgResources.trophy, 180, 420, 120, 120);
		this.redCross = new GameObject(ImgResources.redCross, 180, 420, 120, 120);
		// The left button of a box: play, next or refresh; menu is on the right.
		this.play = new GameObject(ImgResources.play, 80, 260, 120, 60);
		this.next = new GameObject(ImgResources.next, 80, 260, 120, 60);
		this.refresh = new GameObject(ImgResources.refresh, 80, 260, 120, 60);
		this.menu = new GameObject(ImgResources.menu, 280, 260, 120, 60);
	}

	public void updateGo(){
		draw(goBox);
		if(Gdx.input.justTouched()){
			Settings.gameStatus = Config.STATUS_RUNNING;
		}
	}

	public void updateRunning(long worldTime){
		draw(pause);
		// The pause button is tested first, so a tap on it pauses without also making adam jump.
		if(Util.touched(camera, pause)){
			Settings.gameStatus = Config.STATUS_PAUSE;
		}else if(Gdx.input.justTouched()){
			Settings.myWorld.adamJump(worldTime);
		}
	}

	public void updatePause(long worldTime){
		draw(box, play, menu);
		if(Util.touched(camera, play)){
			Settings.gameStatus = Config.STATUS_RUNNING;
		}else{
			checkMenu();
		}
	}

	public void updateLevelEnd(){
		draw(box, trophy, next, menu);
		if(Util.touched(camera, next)){
			// Capped, so next on the last level starts that same level again.
			Settings.level = Math.min(Settings.level + 1, Config.totalLevels);
			game.setScreen(new GameScreen(game));
		}else{
			checkMenu();
		}
	}

	public void updateOver(){
		draw(box, redCross, refresh, menu);
		if(Util.touched(camera, refresh)){
			game.setScreen(new GameScreen(game));
		}else{
			checkMenu();
		}
	}

	/**
	 * Shared by the pause, level-end and over boxes; the status goes back to READY before the menu
	 * screen takes over.
	 */
	private void checkMenu(){
		if(Util.touched(camera, menu)){
			Settings.gameStatus = Config.STATUS_READY;
			game.setScreen(new WelcomeScreen(game));
		}
	}

	/**
	 * Each call begins and ends the batch itself, so the update methods never draw outside a begin
	 * and end pair.
	 */
	private void draw(GameObject... objects){
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		Util.draw(batch, objects);
		this.batch.end();
	}
}
