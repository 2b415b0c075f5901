/*
 * A drawable sprite with position, size and velocity vectors, plus a z-index that sets its sort
 * order.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class GameObject implements Comparable<GameObject>{
	public final TextureRegion texture;
	public final Vector2 size;
	public final Vector2 position;
	public Vector2 velocity;
	public int zIndex = 1000;
	public long lastUpdated = -1l;
	public boolean log = false;
	/**
	 * Size defaults to the region's pixel size, while the other constructor takes it as given;
	 * velocity starts at zero.
	 */
	public GameObject(TextureRegion tr, float x, float y ){
		this.texture = tr;
		this.position = new Vector2(x,y);
		this.size = new Vector2(this.texture.getRegionWidth(), this.texture.getRegionHeight());
		this.velocity = new Vector2(0,0);
	}
	public GameObject(TextureRegion tr, float x, float y, float width,float height ){
		this.texture = tr;
		this.position = new Vector2(x,y);
		this.size = new Vector2(width, height);
		this.velocity = new Vector2(0,0);
	}
	public void debug(){
		System.out.println("size "+this.size.x + ":" + this.size.y);
		System.out.println("position "+this.position.x + ":" + this.position.y + ", velocity " +this. velocity.x + ":" +this. velocity.y );
	}
	/**
	 * Sorting ascends by zIndex, so an object with zIndex 5 comes before one left at the default
	 * 1000.
	 */
	@Override
	public int compareTo(GameObject o) {
		return this.zIndex - o.zIndex;
	}
}
