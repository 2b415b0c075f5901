/*
 * Plays a fixed frame sequence looped over a duration; currentFrame picks the frame from time
 * elapsed since start, while size, position and rotation hold drawing data.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Animation {
	public final float duration;//ms
	
	public long start;
	public final TextureRegion [] frames;
	public final float period;
	
	public Vector2 size;
	public Vector2 position;
	public float rotation;
	
	public Animation(float duration, TextureRegion[] trs){
		this.duration = duration;
		// Each frame gets an equal share of the duration; an empty array would fail at frames[0]
		// below.
		this.period = duration/trs.length;
		this.frames = new TextureRegion[trs.length];
		int i=0;
		for(TextureRegion tr:trs){
			frames[i++] = tr;
		}
		this.start = 0;
		this.size = new Vector2(frames[0].getRegionWidth(), frames[0].getRegionHeight());
		this.position = new Vector2(0,0);
	}
	public Animation(float duration, TextureRegion[] trs, float w, float h){
		this.duration = duration;
		this.period = duration/trs.length;
		this.frames = new TextureRegion[trs.length];
		int i=0;
		for(TextureRegion tr:trs){
			frames[i++] = tr;
		}
		this.size = new Vector2(w,h);
	}
	public TextureRegion currentFrame(long time){
		long delta = time - this.start;
		// E.g. 400 ms over 8 frames gives period 50, so 175 ms after start is index 3, and 425 ms
		// wraps to index 0.
		int index = (int) (delta/period) % frames.length;
		return frames[index];
	}
}
