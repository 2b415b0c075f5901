/*
 * Checks start-up, the back key and the level checker. Start-up covers the window flags, the
 * loaded images and sound, and the saved progress. saveLevel writes progress before a Phone
 * launches the game, and GameControllerTest and WelcomeScreenTest use it too.
 */
package bunny.game.floppy.unicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * commit writes synchronously, so the value is in place before MainActivity starts.
	 */
	static void saveLevel(int level) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Config.settingsKey, 0).edit()
				.putString(Config.levelKey, String.valueOf(level)).commit();
	}

	@Test
	public void startShowsTheMenuAtTheSavedLevel() {
		saveLevel(3);
		Phone phone = new Phone();
		assertTrue((phone.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.activity.getRequestedOrientation());
		assertTrue(phone.game() instanceof MainGame);
		assertNotNull(Settings.extListener);
		assertEquals(480, ImgResources.background2.getRegionWidth());
		assertEquals(84, ImgResources.adam.getRegionWidth());
		assertTrue(SoundResources.background.isPlaying());
		// Both maxLevel and the current level come from the saved value.
		assertEquals(3, Settings.maxLevel);
		assertEquals(3, Settings.level);
		assertEquals(Config.STATUS_READY, Settings.gameStatus);
		assertTrue(phone.game().getScreen() instanceof WelcomeScreen);
	}

	@Test
	public void backTwiceExits() {
		Phone phone = new Phone();
		// The first back press only shows a toast; the second one finishes the activity.
		phone.activity.onBackPressed();
		assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.activity.isFinishing());
		phone.activity.onBackPressed();
		assertEquals("Exiting...", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void levelCheckerPassesTheShippedLevelsAndFlagsABrokenOne() {
		assertEquals("done!\n", runLevelChecker());
		Integer[] level = LevelConfig.levels.get(4);
		// Breaks one entry of the level at index 4 so that the checker must report an error.
		level[5] = 12;
		try {
			assertTrue(runLevelChecker().startsWith("err <interval> level=4, j=3\n"));
		} finally {
			// Puts back 10, because LevelConfig.levels is static and later tests share it.
			level[5] = 10;
		}
	}

	private static String runLevelChecker() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what the checker prints; the finally restores System.out even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			LevelConfig.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
