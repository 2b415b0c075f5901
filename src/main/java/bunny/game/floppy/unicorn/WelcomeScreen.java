/*
 * The menu screen, drawn with a camera fixed at (240, 400). The constructor reloads saved progress
 * and picks each level's icon once. render draws everything, then handles at most one tap, tested
 * in this order: PLAY, the level grid, sound, more and rate.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The menu: PLAY, the level grid, sound, more apps and rate.
 */
public class WelcomeScreen implements Screen {
	private Game game;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;

	private GameObject topContainer;
	private GameObject play;
	private GameObject soundOn;
	private GameObject soundOff;
	private GameObject more;
	private GameObject good;
	private GameObject [] levels = new GameObject[Config.totalLevels];

	public WelcomeScreen(Game game){
		this.game = game;
		this.batch = new SpriteBatch();
		this.camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
		this.camera.position.set(240, 400, 0);
		camera.update();
		this.font = new BitmapFont();

		// Saved progress, so a level won just before coming back shows unlocked.
		Settings.loadMaxLevel();
		this.topContainer = new GameObject(ImgResources.topContainer, 40, 290, 400, 400);
		this.topContainer.zIndex = 0;
		// A 3 x 3 grid, level 1 at the top left.
		for(int i=0;i<Config.totalLevels;i++){
			int level = i + 1;
			TextureRegion icon = ImgResources.lockIcon;
			// The current level's icon wins over the unlocked one; any level above maxLevel keeps
			// the lock.
			if(level == Settings.level){
				icon = ImgResources.levelIcon2;
			}else if(level <= Settings.maxLevel){
				icon = ImgResources.levelIcon;
			}
			// For example, i = 4 gives x = 70 + 1 * 120 = 190 and y = 560 - 1 * 120 = 440, the
			// middle cell, with rows going down as i grows.
			levels[i] = new GameObject(icon, 70 + (i % 3) * 120, 560 - (i / 3) * 120, 100, 100);
		}
		this.play = new GameObject(ImgResources.play, 160, 180, 160, 80);
		this.soundOn = new GameObject(ImgResources.soundOn, 20, 710, 120, 60);
		this.soundOff = new GameObject(ImgResources.soundOff, 20, 710, 120, 60);
		this.more = new GameObject(ImgResources.more, 180, 710, 120, 60);
		this.good = new GameObject(ImgResources.good, 340, 710, 120, 60);
	}

	@Override
	public void render(float delta) {
		this.batch.setProjectionMatrix(camera.combined);
		this.batch.enableBlending();
		this.batch.begin();
		this.batch.draw(ImgResources.background2, 0, 0);
		this.batch.draw(ImgResources.background1, 0, 0);
		// soundOn and soundOff share one position, so only the one matching Settings.soundOn is
		// drawn.
		Util.draw(batch, topContainer, play, Settings.soundOn ? soundOn : soundOff, more, good);
		Util.draw(batch, levels);
		for(int i=0;i<Config.totalLevels;i++){
			// The offsets place the number near the top middle of each 100 x 100 cell.
			this.font.draw(batch, String.valueOf(i + 1), levels[i].position.x + 45, levels[i].position.y + 90);
		}
		this.batch.end();

		if(Util.touched(camera, play)){
			game.setScreen(new GameScreen(game));
			// Returns at once, so a tap that leaves the menu is not tested against any other
			// button.
			return;
		}
		for(int i=0;i<Config.totalLevels;i++){
			if(Util.touched(camera, levels[i])){
				// A level counts as unlocked up to maxLevel, the saved progress reloaded in the
				// constructor.
				if(i + 1 <= Settings.maxLevel){
					Settings.level = i + 1;
					game.setScreen(new GameScreen(game));
				}else{
					Settings.extListener.lockedToast();
				}
				// Returns for a locked level too, so one tap never reaches the buttons below.
				return;
			}
		}
		// Tested against soundOn even when soundOff is drawn, which works because both have the
		// same bounds.
		if(Util.touched(camera, soundOn)){
			SoundResources.setSoundOn(!Settings.soundOn);
		}else if(Util.touched(camera, more)){
			Settings.extListener.moreApp();
		}else if(Util.touched(camera, good)){
			Settings.extListener.showApp();
		}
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
