/*
 * Runs one play session. Each frame it picks an update routine from Settings.gameStatus, recentres
 * the camera on the player, draws the shared world and then hands control to the shared
 * controller. Only the running state advances world time, so pausing freezes it and resuming
 * continues from the same value. Reaching the end or failing asks the platform for one ad per
 * screen.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameScreen implements Screen {
	private MyWorld myWorld;
	private GameController controller;
	
	private SpriteBatch batch;
	private Game game;
	private OrthographicCamera camera;
	private long worldTime;
	private boolean endAdShowed = false;
	/**
	 * Replaces Settings.myWorld with a fresh world, so building a screen resets the level; the
	 * controller must already be in Settings.
	 */
	public GameScreen(Game game){
		this.game = game;
		Settings.myWorld = new MyWorld();
		this.myWorld = Settings.myWorld;
		this.controller = Settings.controller;
		this.batch = new SpriteBatch();
		this.camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
		this.camera.position.set(240, 400, 0);
		camera.update();
		this.worldTime = 0;
	}
	
	@Override
	public void render(float delta) {
		switch(Settings.gameStatus){
		case Config.STATUS_GO:
			updateGo();
			break;
		case Config.STATUS_OVER:
			updateOver();
			break;
		case Config.STATUS_PAUSE:
			updatePause();
			break;
		case Config.STATUS_RUNNING:
			// Frame delta arrives in seconds and is turned into milliseconds for world time.
			updateRunning(delta*1000);
			break;
		case Config.STATUS_LEVEL_END:
			updateLevelEnd();
			break;
		}
	}
	
	private void updateRunning(float delta ){
		// The compound assignment narrows to long, so a 16.7 ms frame advances worldTime by 16.
		this.worldTime+=delta;
		
		updateCamera();
		
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		this.myWorld.render(batch, worldTime, camera);
		this.batch.end();

		this.controller.updateRunning(worldTime);
	}
	private void updateGo(){
		updateCamera();
		
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		// GO draws the world at time zero; the paused and ended states pass -1 instead.
		this.myWorld.render(batch, 0, camera);
		this.batch.end();

		this.controller.updateGo();
	}
	private void updatePause(){
		updateCamera();
		
		
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		this.myWorld.render(batch, -1, camera);
		this.batch.end();
		
		
		this.controller.updatePause(this.worldTime);
	}
	private void updateLevelEnd(){
		updateCamera();
		
		
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		this.myWorld.render(batch, -1, camera);
		this.batch.end();
		
		
		this.controller.updateLevelEnd();
		// The flag is shared by the over and level-end states and never reset, so one screen asks
		// for at most one ad.
		if(!this.endAdShowed){
			this.endAdShowed = true;
			Settings.extListener.showStartAppAd();
		}
	}
	private void updateOver(){
		updateCamera();
		
		
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		this.myWorld.render(batch, -1, camera);
		this.batch.end();
		
		
		this.controller.updateOver();
		if(!this.endAdShowed){
			this.endAdShowed = true;
			Settings.extListener.showStartAppAd();
		}
	}
	private void updateCamera(){
		// Player x is in cells, turned into pixels and led by two cells; e.g. cell 1 gives
		// 60+120=180, which the clamp raises to 240 so the view never shows left of zero.
		this.camera.position.set(this.myWorld.adam.getPosition().x * Config.cellSize + Config.cellSize*2, 400, 0);
		if(this.camera.position.x < Config.cameraWidth/2){
			this.camera.position.x = Config.cameraWidth/2;
		}
		this.camera.update();
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
