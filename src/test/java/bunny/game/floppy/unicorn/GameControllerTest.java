/*
 * Drives whole rounds on a Phone with taps in the 480 x 800 view, y up, and single frames. The
 * assertions check Settings.gameStatus, adam's body, the saved level and the current screen. Fixed
 * taps land on GameController's buttons. (410, 750) falls inside pause, 360..460 by 720..780.
 * (140, 290) falls inside the box's left button, 80..200 by 260..320. (340, 290) falls inside
 * menu, 280..400 by 260..320.
 */
package bunny.game.floppy.unicorn;

import static bunny.game.floppy.unicorn.MainActivityTest.saveLevel;
import static bunny.game.floppy.unicorn.WelcomeScreenTest.tapLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.ToDoubleFunction;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
	/**
	 * Replaced by each startRound, so every test gets a freshly launched game.
	 */
	private Phone phone;

	// Starts the game with the progress saved, PLAY on the menu, then the tap at STATUS_GO that
	// starts the round.
	private Body startRound(int savedLevel) {
		saveLevel(savedLevel);
		phone = new Phone();
		// Inside the menu's PLAY button, 160..320 by 180..260, which starts Settings.level, the
		// saved level.
		phone.tap(240, 220);
		// At STATUS_GO any tap starts the round.
		phone.tap(240, 400);
		assertEquals(Config.STATUS_RUNNING, Settings.gameStatus);
		return Settings.myWorld.adam;
	}

	// Taps whenever adam falls below the height asked for, until he dies or the round ends.
	private void fly(ToDoubleFunction<Body> height) {
		Body adam = Settings.myWorld.adam;
		// The 3000-frame cap keeps the loop finite if adam neither dies nor ends the level.
		for (int i = 0; i < 3000 && Settings.gameStatus == Config.STATUS_RUNNING && !Settings.myWorld.adamIsDead; i++) {
			// Taps only while adam is falling below the target, so he gets one jump per descent
			// and not one every frame.
			if (adam.getLinearVelocity().y < 0 && adam.getPosition().y < height.applyAsDouble(adam)) {
				phone.tap(240, 400);
			} else {
				phone.frame();
			}
		}
	}

	private void waitFor(int status) {
		// Capped at 600 frames; the assert then fails if the status was never reached.
		for (int i = 0; i < 600 && Settings.gameStatus != status; i++) {
			phone.frame();
		}
		assertEquals(status, Settings.gameStatus);
	}

	private static String savedLevel() {
		// Reads the same preferences that MainActivityTest.saveLevel writes, as a string.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Config.settingsKey, 0)
				.getString(Config.levelKey, null);
	}

	private Screen screen() {
		return phone.game().getScreen();
	}

	@Test
	public void tapsStartTheRoundAndMakeAdamJump() {
		Body adam = startRound(1);
		phone.frames(10);
		// Ten frames with no tap leave adam falling.
		assertTrue(adam.getLinearVelocity().y < 0);
		phone.tap(240, 400);
		// A jump sets the vertical velocity to exactly 3, hence the tolerance of 0.
		assertEquals(3, adam.getLinearVelocity().y, 0);
		waitFor(Config.STATUS_OVER);
		assertTrue(adam.getPosition().y <= 2);
	}

	@Test
	public void flyingIntoATrunkKillsAdam() {
		Body adam = startRound(1);
		// The first column's upper trunk starts at row 9.
		fly(body -> 10.5);
		assertTrue(Settings.myWorld.adamIsDead);
		assertTrue(Settings.myWorld.shaking);
		phone.tap(240, 400);
		// Once adam is dead, a tap no longer gives him the jump velocity.
		assertNotEquals(3, adam.getLinearVelocity().y, 0);
		waitFor(Config.STATUS_OVER);
	}

	@Test
	public void pauseHoldsTheWorldUntilPlayAndMenuLeaves() {
		Body adam = startRound(1);
		phone.frames(5);
		phone.tap(410, 750);
		assertEquals(Config.STATUS_PAUSE, Settings.gameStatus);
		Vector2 held = adam.getPosition().cpy();
		// GameScreen's private clock, read by reflection.
		long worldTime = ReflectionHelpers.getField(screen(), "worldTime");
		phone.frames(30);
		assertEquals(held, adam.getPosition());
		// While paused, neither the body nor worldTime moves across 30 frames.
		assertEquals(worldTime, (long) ReflectionHelpers.getField(screen(), "worldTime"));
		phone.tap(140, 290);
		assertEquals(Config.STATUS_RUNNING, Settings.gameStatus);
		phone.frame();
		assertTrue(adam.getPosition().x > held.x);
		// After play, the clock has moved only a little, so the 30 paused frames did not count.
		assertTrue((long) ReflectionHelpers.getField(screen(), "worldTime") - worldTime < 40);
		phone.tap(410, 750);
		phone.tap(340, 290);
		assertTrue(screen() instanceof WelcomeScreen);
		assertEquals(Config.STATUS_READY, Settings.gameStatus);
	}

	@Test
	public void flyingPastTheLastColumnEndsTheLevelAndNextStartsTheNext() {
		startRound(1);
		// Keeps adam just above the bottom trunk of the column ahead.
		Integer[] level = LevelConfig.levels.get(0);
		fly(body -> {
			int i = 0;
			// Walks the level's triples, skipping any whose first value plus 1 is already behind
			// adam, and stops at the last triple.
			while (i < level.length - 3 && level[i] + 1 < body.getPosition().x) {
				i += 3;
			}
			return level[i + 1] + 1.25;
		});
		assertEquals(Config.STATUS_LEVEL_END, Settings.gameStatus);
		// Winning level 1 saves "2" as the new progress.
		assertEquals("2", savedLevel());
		phone.tap(140, 290);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(2, Settings.level);
		assertEquals(Config.STATUS_GO, Settings.gameStatus);
	}

	// Moves adam past the last column, as flying there would.
	private void winRound() {
		Settings.myWorld.adam.setTransform(Settings.myWorld.worldWidth, 6, 0);
		phone.frame();
		assertEquals(Config.STATUS_LEVEL_END, Settings.gameStatus);
	}

	@Test
	public void levelWonUnlocksTheGridAndLevelNineSavesNoTen() {
		// Level 8 is played, because the game starts at the saved level.
		startRound(8);
		winRound();
		assertEquals("9", savedLevel());
		phone.tap(340, 290);
		WelcomeScreen menu = (WelcomeScreen) screen();
		GameObject[] grid = ReflectionHelpers.getField(menu, "levels");
		// Index 7 is level 8, the current level; index 8 is level 9, now unlocked.
		assertSame(ImgResources.levelIcon2, grid[7].texture);
		assertSame(ImgResources.levelIcon, grid[8].texture);
		tapLevel(phone, 9);
		assertEquals(9, Settings.level);
		winRound();
		// Winning the last level leaves the saved value at "9", and next replays level 9.
		assertEquals("9", savedLevel());
		phone.tap(140, 290);
		assertEquals(9, Settings.level);
		assertEquals(Config.STATUS_GO, Settings.gameStatus);
	}

	@Test
	public void retryRestartsTheLevelAndMenuLeaves() {
		startRound(2);
		// With no taps, adam falls until the round is over.
		waitFor(Config.STATUS_OVER);
		Screen over = screen();
		phone.tap(140, 290);
		assertTrue(screen() instanceof GameScreen);
		// refresh builds a new GameScreen instead of reusing the ended one.
		assertFalse(screen() == over);
		assertEquals(2, Settings.level);
		assertEquals(Config.STATUS_GO, Settings.gameStatus);
		phone.tap(240, 400);
		waitFor(Config.STATUS_OVER);
		phone.tap(340, 290);
		assertTrue(screen() instanceof WelcomeScreen);
		assertEquals(Config.STATUS_READY, Settings.gameStatus);
	}

	private static int adsShown() {
		// Counts the log lines written under the two ad tags.
		return ShadowLog.getLogsForTag("StartAppAd").size() + ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void eachEndedRoundShowsOneAd() {
		startRound(1);
		waitFor(Config.STATUS_OVER);
		phone.frames(30);
		// The extra frames show that an ended round logs exactly one ad, not one per frame.
		assertEquals(1, adsShown());
		phone.tap(140, 290);
		winRound();
		phone.frames(30);
		assertEquals(2, adsShown());
	}
}
