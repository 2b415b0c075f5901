/*
 * Creates the game by loading images and sounds, initialising Settings, starting background music,
 * setting READY and opening WelcomeScreen; each frame renders the current screen then logs frame
 * rate.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.FPSLogger;

public class MainGame extends Game {
	private FPSLogger fps;
	@Override
	public void create() {
		ImgResources.load();
		SoundResources.load();
		Settings.init(this);
		this.fps = new FPSLogger();
		SoundResources.playBackground();
		Settings.gameStatus = Config.STATUS_READY;
		this.setScreen(new WelcomeScreen(this));
	}
	
	@Override
	public void render(){
		super.render();
		this.fps.log();
	}

}
