/*
 * Loads four sounds into static fields and makes every playback depend on Settings.soundOn. load()
 * must run before any other method, because each of them uses the fields it fills.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Static holders filled by load(); every play is silent while Settings.soundOn is false.
 */
public class SoundResources {
	public static Music background;
	public static Sound hit;
	public static Sound win;
	public static Sound over;

	public static void load(){
		background = Gdx.audio.newMusic(Gdx.files.internal("sound/background.wav"));
		// Loops, so the music started once keeps going until setSoundOn(false) stops it.
		background.setLooping(true);
		hit = Gdx.audio.newSound(Gdx.files.internal("sound/hit.wav"));
		win = Gdx.audio.newSound(Gdx.files.internal("sound/win.wav"));
		over = Gdx.audio.newSound(Gdx.files.internal("sound/over.wav"));
	}

	public static void setSoundOn(boolean on){
		Settings.soundOn = on;
		if(on){
			playBackground();
		}else{
			background.stop();
		}
	}

	public static void playBackground(){
		if(Settings.soundOn){
			background.play();
		}
	}

	public static void playHit(){
		play(hit);
	}

	public static void playWin(){
		play(win);
	}

	public static void playOver(){
		play(over);
	}

	/**
	 * Effects are skipped while muted rather than queued, so nothing plays later when sound comes
	 * back.
	 */
	private static void play(Sound sound){
		if(Settings.soundOn){
			sound.play();
		}
	}
}
