/*
 * Platform hooks the game calls for ads, store pages, a locked notice and saving or loading string
 * settings.
 */
package bunny.game.floppy.unicorn;

import java.util.Map;

public interface ExtListener {
	public void showStartAppAd();
	
	public void moreApp();
	
	public void showApp();
	
	public void lockedToast();
	
	public void saveSettings(Map<String, String> keyValues);
	
	public Map<String, String> loadSettings();
}
