package bunny.game.floppy.unicorn;

public final class BuildConfig {

	public static final boolean DEBUG = true;
}
