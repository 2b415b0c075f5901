// Device stand-in: the phone's GPU and render thread under Robolectric. GL calls go to a proxy that
// draws nothing; frames and taps are driven from the test, 16 ms apart, on a 480 x 800 surface.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import bunny.game.floppy.unicorn.MainActivity;

public class Phone {
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10;

	// Starts MainActivity as the launcher does; the surface comes up and the first frame is drawn.
	public Phone() {
		// An hour long: Robolectric's player doubles its pending events at each loop of the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		Object gl = Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> {
					// Shaders are created, compile and link; no extensions; every other call answers its
					// type's default.
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
						((IntBuffer) args[2]).put(0, 1);
					}
					Class<?> type = method.getReturnType();
					if (name.startsWith("glCreate")) {
						return 1;
					}
					if (type == String.class) {
						return "";
					}
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
		gl10 = (GL10) gl;
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged(gl10, 480, 800);
		frame();
	}

	public Game game() {
		return (Game) activity.getApplicationListener();
	}

	// One frame: the clock moves 16 ms, posted UI work runs, then libGDX renders.
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(gl10);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	// A tap at x, y of the game's 480 x 800 view (y up), read at the next frame.
	public void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 800 - y, 0));
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 800 - y, 0));
		frame();
	}

	private void touch(MotionEvent event) {
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
