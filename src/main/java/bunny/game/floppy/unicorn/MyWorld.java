/*
 * Builds a Box2D world for one level and drives it frame by frame: a player body plus static
 * one-unit ground tiles laid out from the current level's column triples. A contact listener flags
 * the player's death on any player–ground contact and starts a camera shake. Each render call
 * checks win and fall conditions, shakes the camera, draws two parallax layers around the visible
 * columns and the player, forces the horizontal speed, then steps the physics. Game state is
 * shared through the static Settings fields, which the constructor reinitialises before reading
 * the level.
 */
package bunny.game.floppy.unicorn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.HashMap;
import java.util.Map;

public class MyWorld {
    /**
     * Game (drawing) units per Box2D unit; a 1-unit ground tile is drawn 60 units wide.
     */
    public static final float boxToGame = 60;
    public static final float gameToBox = 1 / boxToGame;
    /**
     * Ground bodies fill rows up to worldTop - 1, so 13 rows, 0 to 12.
     */
    public static final int worldTop = 13;
    /**
     * Parallax factors: background1 scrolls 1.5 times the camera, background2 a tenth of it.
     */
    public static final float bg1Speed = 1.5f;
    public static final float bg2Speed = 0.1f;
    public World pWorld;
    public long time;

    public Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
    /**
     * Same 480 x 800 view as the game camera, divided by boxToGame (8 x 13.333 box units); the
     * constructor centres it on that area.
     */
    public OrthographicCamera debugCamera = new OrthographicCamera(8, 13.333334f);

    public static final String adamName = "adam";
    public static final float adamWidth = 0.6f;
    public static final float adamHeight = 0.6f;
    public static final float adamYFix = -0.0f;

    public Body adam;
    public boolean adamIsDead;

    public static final String groundName = "ground";
    public static final float groundSize = 1;
    public float worldWidth;
    public boolean isWin;
    /**
     * Holds the time passed to the render call before the one whose step caused the hit; -1 until
     * a shake starts.
     */
    public long shakeStart;
    public boolean shaking;

    public MyWorld() {
        debugCamera.position.set(4f, 6.666667f, 0);
        debugCamera.update();

        pWorld = new World(Config.gravity, true);
        time = 0;

        adam = addAdam(new Vector2(2, 6));
        adamIsDead = false;

        Settings.reInit();
        // Each level is a flat array of (x, bottom, top) triples, one per column; level numbers
        // start at 1.
        Integer[] level = LevelConfig.levels.get(Settings.level - 1);
        // The win line is 4 units past the last column, e.g. a last triple at x = 50 gives 54.
        worldWidth = level[level.length - 3] + 4;

        for (int i = 0; i < level.length; i += 3) {
            int x = level[i];
            int bottom = level[i+1];
            int top = level[i+2];
            int j;
            // Bottom is inclusive and top is the lowest upper tile: bottom 3, top 7 gives tiles at
            // rows 0–3 and 7–12, leaving a gap at rows 4–6.
            for (j = 0; j <= bottom; j ++) {
                addBackground(new Vector2(x * groundSize, j * groundSize));
            }
            for (j = top; j < worldTop; j ++) {
                addBackground(new Vector2(x * groundSize, j * groundSize));
            }
        }

        createCollisionListener();
        isWin = false;

        shakeStart = -1;
        shaking = false;
    }

    private void createCollisionListener() {
        pWorld.setContactListener(
                new ContactListener() {

                    @Override
                    public void endContact(Contact contact) {
                    }

                    @Override
                    public void beginContact(Contact contact) {
                        Body a = contact.getFixtureA().getBody();
                        Body b = contact.getFixtureB().getBody();

                        // Guards the equals calls below; both orders of the pair are checked, and
                        // adamDie ignores repeats.
                        if (null == a.getUserData() || null == b.getUserData()) return;

                        if (a.getUserData().equals(groundName) && b.getUserData().equals(adamName)) {
                            adamDie();
                        }
                        if (b.getUserData().equals(groundName) && a.getUserData().equals(adamName)) {
                            adamDie();
                        }
                    }

                    @Override
                    public void preSolve(Contact contact, Manifold oldManifold) {

                    }

                    @Override
                    public void postSolve(Contact contact, ContactImpulse impulse) {

                    }
                }
        );
    }

    public void render(final SpriteBatch batch, final long time, Camera cam) {

        // Both checks run every frame; win and the status test keep their sounds from replaying.
        if (adam.getPosition().x >= worldWidth) {
            win();
        }
        if (adam.getPosition().y <= 2 && (Settings.gameStatus == Config.STATUS_RUNNING)) {
            SoundResources.playOver();
            Settings.gameStatus = Config.STATUS_OVER;
        }

        if (shaking) {
            // Until the shake ends, within each 60-unit period of time, the camera sits 3 px left
            // with a 470 x 790 viewport for 30 units, then 3 px right at 480 x 800.
            if (time - shakeStart > Config.shakeDuration) {
                shaking = false;
                cam.viewportWidth = Config.cameraWidth;
                cam.viewportHeight = Config.cameraHeight;
            } else if (time % (Config.shakePeriod * 2) < Config.shakePeriod) {
                cam.position.set(cam.position.x - Config.shakeXOffset, cam.position.y, 0);
                cam.viewportWidth = Config.cameraWidth - Config.shakeVOffset;
                cam.viewportHeight = Config.cameraHeight - Config.shakeVOffset;
            } else {
                cam.position.set(cam.position.x + Config.shakeXOffset, cam.position.y, 0);
                cam.viewportWidth = Config.cameraWidth;
                cam.viewportHeight = Config.cameraHeight;
            }
        }

        // Offset of background2 within one image width, taken at a tenth of the view's left edge.
        // With the left edge at 1000 it is 100 when the width exceeds 100, so the image starts at
        // 900 and appears to move at a tenth of the camera speed.
        float bg2Left = (cam.position.x - 240) * bg2Speed % ImgResources.background2.getRegionWidth();
        float bgx = cam.position.x - 240 - bg2Left;
        float bgy;
        // The backgrounds stay at y 0 until the camera centre rises above 400, then move up with
        // it.
        if (cam.position.y > 400) {
            bgy = cam.position.y - 400;
        } else {
            bgy = 0;
        }
        batch.draw( ImgResources.background2, bgx, bgy);
        // A second copy fills the view's right side when the first one ends at or before it.
        if (bgx + ImgResources.background2.getRegionWidth() <= cam.position.x + 240){
            batch.draw(ImgResources.background2, bgx + ImgResources.background2.getRegionWidth(), bgy);
        }

        // Visible column range in box units with a 20-unit margin; camera x 600 gives sw = 340/60
        // → 5 and ew = 860/60 → 14.
        int sw = (int)((cam.position.x - 240 - 20) * gameToBox);
        int ew = (int)((cam.position.x + 240 + 20) * gameToBox);
        Integer[] level = LevelConfig.levels.get(Settings.level - 1);
        for (int i = 0; i < level.length; i += 3) {
            int x = level[i];
            int bottom = level[i+1];
            int top = level[i+2];
            if (x < sw || x > ew) {
                continue;
            }

            int j;
            for (j = 0; j < bottom; j ++) {
                batch.draw(ImgResources.trunk, x * boxToGame, j * boxToGame, boxToGame, boxToGame);
            }
            // Drawn rows go one past the tile bodies: trunk below bottom, caps at bottom and top,
            // then trunkTop from top + 1 through worldTop.
            batch.draw(ImgResources.trunkUp, x * boxToGame, bottom * boxToGame, boxToGame, boxToGame);
            batch.draw(ImgResources.trunkDown, x * boxToGame, top * boxToGame, boxToGame, boxToGame);
            for (j = top + 1; j < worldTop + 1; j ++) {
                batch.draw(ImgResources.trunkTop, x * boxToGame, j * boxToGame, boxToGame, boxToGame);
            }
        }


        // background1 is drawn after the columns, so it is the layer in front of them.
        float bg1Left = (cam.position.x - 240) * bg1Speed % ImgResources.background1.getRegionWidth();
        bgx = cam.position.x - 240 - bg1Left;
        batch.draw(ImgResources.background1, bgx, bgy);
        if (bgx + ImgResources.background1.getRegionWidth() <= cam.position.x + 240){
            batch.draw(ImgResources.background1, bgx + ImgResources.background1.getRegionWidth(), bgy);
        }

        if (Settings.gameStatus != Config.STATUS_GO) {
            final float w = 84.00001f;
            final float h = 84.00001f;
            // The 84-unit sprite is shifted 24 units left and down; the body's origin is the
            // corner of its 36-unit square, so the sprite centre (-24 + 42 = 18) lands on the
            // body's centre.
            final float x = (adam.getPosition().x - 0.4f) * boxToGame;
            final float y = (adam.getPosition().y + adamYFix - 0.4f) * boxToGame;
            final TextureRegion adamFrame = ImgResources.aniFly.currentFrame(time);
            // Half the heading angle: vy equal to vx gives atan(1) = 45°, so 22.5°.
            final float rotation = (float)Math.toDegrees(Math.atan(adam.getLinearVelocity().y / adam.getLinearVelocity().x)) / 2.0f;

            batch.draw(adamFrame, x, y, w / 2, h / 2, w, h, 1.0f, 1.0f, rotation);
        }

        // The horizontal speed is forced every frame, overriding what the solver produced; after
        // death it drops to two thirds.
        if (!adamIsDead) {
            adam.setLinearVelocity(Config.vRight, adam.getLinearVelocity().y);
        } else {
            adam.setLinearVelocity((2.0f/3.0f)*Config.vRight, adam.getLinearVelocity().y);
        }

        if (time > 0) {
            // A fixed 1/45 s step, whatever the real frame time, with 6 velocity and 2 position
            // iterations; contacts, and so adamDie, fire inside this call.
            pWorld.step(1 / 45.0f, 6, 2);
        }

        // Saved after the step, so a death during this step records the previous frame's time as
        // shakeStart.
        this.time = time;
    }

    private void renderDebug() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Keeps the debug camera's x between adam.x - 0.1 and adam.x + 2.
        if (debugCamera.position.x - adam.getPosition().x > 2) {
            debugCamera.position.set(adam.getPosition().x + 2, debugCamera.position.y, 0);
        }
        if (adam.getPosition().x - debugCamera.position.x > 0.1f) {
            debugCamera.position.set(adam.getPosition().x - 0.1f, debugCamera.position.y, 0);
        }
        debugCamera.update();
        debugRenderer.render(pWorld, debugCamera.combined);

    }

    public void adamDie() {
        if (!adamIsDead) {
            adamIsDead = true;
            shaking = true;
            shakeStart = time;
            SoundResources.playHit();
        }
    }

    public void win() {
        if (!isWin) {
            isWin = true;
            SoundResources.playWin();
            Settings.gameStatus = Config.STATUS_LEVEL_END;
            // nextLevel is level + 1 capped at totalLevels; finishing the last level yields the
            // same level.
            int nextLevel = Config.totalLevels;
            if (Settings.level + 1 <= Config.totalLevels) {
                nextLevel = Settings.level + 1;
            }
            // Progress is sent to the external listener only when it passes the best level
            // reached.
            if (nextLevel > Settings.maxLevel) {
                Map<String, String> extSave = new HashMap<String, String>();
                extSave.put(Config.levelKey, String.valueOf(nextLevel));
                Settings.extListener.saveSettings(extSave);
            }
        }
    }

    public void adamJump(long time) {
        // A dead player cannot jump.
        if (!adamIsDead) {
            // A jump replaces the vertical velocity with vUp instead of adding to it.
            adam.setLinearVelocity(adam.getLinearVelocity().x, Config.vUp);
        }
    }

    public Body addAdam(Vector2 pos) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(pos);

        Body body = pWorld.createBody(bodyDef);
        body.setUserData(adamName);
        // The body never turns from contacts; the drawn tilt comes from its velocity in render.
        body.setFixedRotation(true);

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.15f);

        final float cornerCut = 0.2f;
        PolygonShape rect = new PolygonShape();
        Vector2[] vertices = new Vector2[8];
        // An octagon: a 0.6-unit square with 0.2 cut off each corner, and its origin at the
        // bottom-left, so the body position is that corner.
        vertices[0] = new Vector2(cornerCut, 0);
        vertices[1] = new Vector2(adamWidth - cornerCut, 0);
        vertices[2] = new Vector2(adamWidth, cornerCut);
        vertices[3] = new Vector2(adamWidth, adamHeight - cornerCut);
        vertices[4] = new Vector2(adamWidth - cornerCut, adamHeight);
        vertices[5] = new Vector2(cornerCut, adamHeight);
        vertices[6] = new Vector2(0, adamHeight - cornerCut);
        vertices[7] = new Vector2(0, cornerCut);
        rect.set(vertices);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = rect;
        fixtureDef.density = 1.0f;
        // No friction or bounce; any touch of ground ends the run anyway through the contact
        // listener.
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 0f;

        body.createFixture(fixtureDef);
        // Shapes may be disposed once the fixture is created, as libGDX copies them into Box2D.
        circleShape.dispose();
        rect.dispose();

        return body;
    }

    public void addBackground(Vector2 pos) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(pos);

        Body body = pWorld.createBody(bodyDef);
        body.setUserData(groundName);

        PolygonShape rect = new PolygonShape();
        Vector2[] vertices = new Vector2[4];
        // 0.95-unit square from the tile's bottom-left corner, so neighbouring tiles are 0.05
        // apart and each body is smaller than its drawn 1-unit tile on the top and right.
        vertices[3] = new Vector2(0, 0);
        vertices[2] = new Vector2(groundSize * 0.95f, 0);
        vertices[1] = new Vector2(groundSize * 0.95f, groundSize * 0.95f);
        vertices[0] = new Vector2(0, groundSize * 0.95f);
        rect.set(vertices);

        // Density 0 suits a static body, which has no mass.
        Fixture groundBox = body.createFixture(rect, 0f);
        groundBox.setFriction(0.0f);
        rect.dispose();
    }
}
