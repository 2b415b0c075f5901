package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Game;

/**
 * The game's shared state; MainActivity sets extListener before the game starts.
 */
public class Settings {
	public static ExtListener extListener;
	public static MyWorld myWorld;
	public static GameController controller;
	public static int gameStatus;
	public static int level;
	public static int maxLevel;
	public static boolean soundOn = true;

	public static void init(Game game){
		controller = new GameController(game);
		loadMaxLevel();
		level = maxLevel;
	}

	// Every new MyWorld calls this, so a level won and saved counts from the next round on.
	public static void reInit(){
		loadMaxLevel();
		gameStatus = Config.STATUS_GO;
	}

	public static void loadMaxLevel(){
		maxLevel = Integer.parseInt(extListener.loadSettings().get(Config.levelKey));
	}
}
