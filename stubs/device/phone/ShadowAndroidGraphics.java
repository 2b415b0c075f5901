// Device stand-in: the phone answers that it has OpenGL ES 2.0, which libGDX asks EGL (not
// shadowable under Robolectric) before it builds its view.
package phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
