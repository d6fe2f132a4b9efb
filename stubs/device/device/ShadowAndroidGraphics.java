/*
 * Device stand-in (GPU): these machines have no OpenGL ES, so libGDX's check for GL ES 2.0 is answered "present".
 * Registered as a Robolectric shadow by the start command and the tests.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true, whereas libGDX's own checkGL20 asks EGL whether an ES 2.0 config exists.
		return true;
	}
}
