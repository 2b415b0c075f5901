package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

public class Util {
	private static final Vector3 touch = new Vector3();

	public static TextureRegion loadTexture(String path){
		return new TextureRegion(new Texture(Gdx.files.internal(path)));
	}

	// Draws buttons and boxes in zIndex order; the caller has begun the batch.
	public static void draw(SpriteBatch batch, GameObject... objects){
		Arrays.sort(objects);
		for(GameObject o:objects){
			batch.draw(o.texture, o.position.x, o.position.y, o.size.x, o.size.y);
		}
	}

	// True when this frame's tap, unprojected through the camera, lands on the object.
	public static boolean touched(Camera camera, GameObject o){
		if(!Gdx.input.justTouched()){
			return false;
		}
		camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		return touch.x >= o.position.x && touch.x <= o.position.x + o.size.x
				&& touch.y >= o.position.y && touch.y <= o.position.y + o.size.y;
	}
}
