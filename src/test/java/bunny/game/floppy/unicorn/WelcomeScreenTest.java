/*
 * Tests the menu's taps through a Phone in the 480 x 800 view, y up. The buttons covered are PLAY,
 * the level grid, the sound button, and the more and rate buttons, which open market links.
 * tapLevel is also used by GameControllerTest.
 */
package bunny.game.floppy.unicorn;

import static bunny.game.floppy.unicorn.MainActivityTest.saveLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
	// Centre of level n's cell in the 3 x 3 grid.
	static void tapLevel(Phone phone, int n) {
		// For example, n = 5 gives x = 120 + 1 * 120 = 240 and y = 610 - 1 * 120 = 490, the centre
		// of the cell spanning 190..290 by 440..540.
		phone.tap(120 + (n - 1) % 3 * 120, 610 - (n - 1) / 3 * 120);
	}

	@Test
	public void playStartsTheSavedLevel() {
		saveLevel(4);
		Phone phone = new Phone();
		// Inside PLAY, 160..320 by 180..260.
		phone.tap(240, 220);
		assertTrue(phone.game().getScreen() instanceof GameScreen);
		assertEquals(4, Settings.level);
		assertEquals(Config.STATUS_GO, Settings.gameStatus);
	}

	@Test
	public void unlockedLevelStartsAndLockedLevelToasts() {
		saveLevel(2);
		Phone phone = new Phone();
		tapLevel(phone, 3);
		// One more frame lets posted UI work run before the toast text is read.
		phone.frame();
		assertEquals("Locked", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.game().getScreen() instanceof WelcomeScreen);
		tapLevel(phone, 1);
		assertTrue(phone.game().getScreen() instanceof GameScreen);
		assertEquals(1, Settings.level);
		assertEquals(Config.STATUS_GO, Settings.gameStatus);
	}

	@Test
	public void soundButtonMutesAndRestoresAllSound() {
		Phone phone = new Phone();
		// Inside the sound button, 20..140 by 710..770; the same spot toggles in both states.
		phone.tap(80, 740);
		assertFalse(Settings.soundOn);
		assertFalse(SoundResources.background.isPlaying());
		// While muted, playHit reaches no sound at all.
		assertEquals(0, effectsPlayedBy(SoundResources::playHit));
		phone.tap(80, 740);
		assertTrue(Settings.soundOn);
		assertTrue(SoundResources.background.isPlaying());
		assertEquals(1, effectsPlayedBy(SoundResources::playHit));
	}

	private static int effectsPlayedBy(Runnable play) {
		// Reads libGDX's SoundPool and its Robolectric shadow's list of played sounds by
		// reflection.
		SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		int before = played.size();
		play.run();
		return played.size() - before;
	}

	@Test
	public void moreAndRateOpenTheMarket() {
		Phone phone = new Phone();
		// (240, 740) lands inside more, 180..300, and (400, 740) lands inside rate, 340..460.
		phone.tap(240, 740);
		assertEquals("market://search?q=pub:" + Config.devName,
				shadowOf(phone.activity).getNextStartedActivity().getDataString());
		phone.tap(400, 740);
		assertEquals("market://details?id=bunny.game.floppy.unicorn",
				shadowOf(phone.activity).getNextStartedActivity().getDataString());
	}
}
