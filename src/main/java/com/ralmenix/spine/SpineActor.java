/*
 * Wraps a Spine skeleton in a scene2d Actor. A load call fetches SkeletonData for a scale and
 * builds the skeleton and its AnimationState; until then act, draw and the animation calls have
 * nothing to work on. Each act copies the actor's color, position, scale, rotation and flip into
 * the skeleton and advances the animation unless paused. draw hands the skeleton to a renderer
 * that, by default, is shared by every instance.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.PAK_ASSETS;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineActor extends Actor {
    boolean isLoop;
    /**
     * Animations by name, cleared and rebuilt on every load.
     */
    protected ObjectMap<String, Animation> nameMap = new ObjectMap();
    protected float spineWidth;
    protected float spineHeight;
    private SpineData data;
    private Skeleton skeleton;
    private SkeletonData skeletonData;
    /**
     * Starts as the static shared renderer; setRenderer(null) turns off skeleton drawing.
     */
    private SkeletonRenderer<Batch> renderer = getDefaultRenderer();
    private SkeletonRendererDebug debugRenderer;
    private boolean pause;
    private static SkeletonRenderer<Batch> defaultRenderer;
    private static SkeletonRendererDebug defaultRendererDebug;
    /**
     * Root bone scale from the setup pose, multiplied with the actor scale in act: actor scale 2
     * with root scale 0.5 gives a drawn scale of 1.
     */
    private float rootScaleX = 1.0F;
    private float rootScaleY = 1.0F;
    protected boolean flipX;
    protected boolean flipY;
    protected AnimationState animationState;
    protected Array<String> animationNames;
    /**
     * Crossfade seconds between any two animations, copied into each new AnimationStateData at
     * load.
     */
    private float defaultMix = 0.3F;

    public SpineActor() {
    }

    public SpineActor(int spineName) {
        setSpine(PAK_ASSETS.SPINE_NAME[spineName]);
    }

    public SpineActor(int spineName, float scale) {
        setSpine(PAK_ASSETS.SPINE_NAME[spineName], scale);
    }

    /**
     * Looks only at track 0; a looping entry never ends, and an empty track returns false.
     */
    public boolean isEnd() {
        AnimationState.TrackEntry e = animationState.getCurrent(0);
        return e != null && !e.getLoop() && e.isComplete();
    }

    public void setSpine(int spineName) {
        load(PAK_ASSETS.SPINE_NAME[spineName], 1.f);
    }

    public void setSpine(String spineName, float scale) {
        load(spineName, scale);
    }

    public void setSpine(String spineName) {
        load(spineName, 1.f);
    }

    /**
     * Created lazily once; premultiplied alpha is off to match the plain alpha blending that draw
     * restores.
     */
    public static SkeletonRenderer<Batch> getDefaultRenderer() {
        if (defaultRenderer == null) {
            defaultRenderer = new SkeletonRenderer();
            defaultRenderer.setPremultipliedAlpha(false);
        }

        return defaultRenderer;
    }

    /**
     * Configured to outline bounding boxes only; bones, regions and meshes are hidden.
     */
    public static SkeletonRendererDebug getDefaultRendererDebug() {
        if (defaultRendererDebug == null) {
            defaultRendererDebug = new SkeletonRendererDebug();
            defaultRendererDebug.setPremultipliedAlpha(false);
            defaultRendererDebug.setBones(false);
            defaultRendererDebug.setRegionAttachments(false);
            defaultRendererDebug.setBoundingBoxes(true);
            defaultRendererDebug.setMeshTriangles(false);
            defaultRendererDebug.setMeshHull(false);
        }

        return defaultRendererDebug;
    }

    public Actor debug() {
        return super.debug();
    }

    /**
     * Only installs the debug renderer; drawDebug still draws nothing unless the actor's debug
     * flag is on.
     */
    public void deBugSpine() {
        debugRenderer = getDefaultRendererDebug();
    }

    /**
     * The scale must be one the SpineData was loaded with, or its default skeleton data is used.
     */
    private void load(String spineName, float scale) {
        data = GAssetsManager.getSpineData(spineName);
        setSkeletonData(data.getSkeletonData(scale));
    }

    /**
     * Unlike the private load, this does not store the SpineData in the data field.
     */
    public void load(SpineData spineData, float scale) {
        setSkeletonData(spineData.getSkeletonData(scale));
    }

    /**
     * A new AnimationState is built on each call, so tracks and listeners added before a reload
     * are dropped.
     */
    private void setSkeletonData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        spineWidth = skeletonData.getWidth();
        spineHeight = skeletonData.getHeight();
        Gdx.app.debug("GDX", "SpineActor.setSkeletonData()" + skeletonData.getWidth() + " " + skeletonData.getHeight());

        addNameToAnimationMap(skeletonData);
        skeleton = new Skeleton(skeletonData);
        skeleton.setToSetupPose();
        // Copies the posed skeleton, so the root scale read next is the setup-pose value.
        skeleton = new Skeleton(skeleton);
        rootScaleX = skeleton.getRootBone().getScaleX();
        rootScaleY = skeleton.getRootBone().getScaleY();
        skeleton.updateWorldTransform();

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(this.defaultMix);
        this.animationState = new AnimationState(stateData);
    }

    private void addNameToAnimationMap(SkeletonData skeletonData) {
        nameMap.clear();

        for (Animation animation : skeletonData.getAnimations()) {
            nameMap.put(animation.getName(), animation);
        }

        // Taken from the map's keys, so the order need not match the skeleton file.
        animationNames = nameMap.keys().toArray();
    }

    public Array<String> getAnimationNames() {
        return this.animationNames;
    }

    public ObjectMap<String, Animation> getNameMap() {
        return nameMap;
    }

    /**
     * Calls before load are ignored, and listeners added then are not kept.
     */
    public void addStateListener(AnimationState.AnimationStateListener listener) {
        if (this.animationState != null) {
            this.animationState.addListener(listener);
        }

    }

    public void removeStateListener(AnimationState.AnimationStateListener listener) {
        if (this.animationState != null) {
            this.animationState.removeListener(listener);
        }

    }

    /**
     * Clears both the actor's scene2d listeners and the animation state's listeners.
     */
    public void clearListeners() {
        super.clearListeners();
        if (this.animationState != null) {
            this.animationState.clearListeners();
        }

    }

    public void act(float delta) {
        // Runs actions first, so their changes to color, position or scale reach the skeleton in
        // the same frame.
        super.act(delta);
        this.skeleton.setColor(getColor());
        this.skeleton.setPosition(getX(), getY());
        // While paused the pose is frozen, but the steps below still make the skeleton follow the
        // actor's transform.
        if (!this.pause) {
            this.skeleton.update(delta);
            this.animationState.update(delta);
            this.animationState.apply(this.skeleton);
        }

        Bone root = this.skeleton.getRootBone();
        root.setScale(getScaleX() * this.rootScaleX, getScaleY() * this.rootScaleY);
        root.setRotation(getRotation());
        // flipY is inverted here: with the default flipY false the skeleton is flipped vertically,
        // and true draws it unflipped.
        this.skeleton.setFlip(this.flipX, !this.flipY);
        this.skeleton.updateWorldTransform();
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) return null; // as Actor.hit
        // Tests local coordinates against a box spineWidth wide centred on x=0 and spineHeight
        // deep below y=0; with width 100 and height 200, (10,-50) hits and (10,50) falls back to
        // the actor's own bounds.
        return x > -spineWidth / 2 && x < spineWidth / 2 && y > -spineHeight && y < 0 ? this : super.hit(x, y, touchable);
    }

    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b,
                color.a * parentAlpha);
        // Hook for subclasses to draw before the skeleton; it runs even when the renderer is null.
        drawBefore(batch, parentAlpha);
        if (this.renderer != null) {
            this.renderer.draw(batch, this.skeleton);
            // Restores standard alpha blending after the renderer, which may change blend modes
            // per slot.
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    protected void drawBefore(Batch batch, float parentAlpha) {
    }

    public void drawDebug(ShapeRenderer shapes) {
        if (getDebug()) {
            if (this.debugRenderer != null) {
                debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
                debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());
                debugRenderer.draw(this.skeleton);
            }

            super.drawDebug(shapes);
        }
    }

    /**
     * Needs a loaded skeleton; updates both the stored field and the live state data.
     */
    public void setDefaultMix(float mix) {
        this.defaultMix = mix;
        this.animationState.getData().setDefaultMix(mix);
    }

    public void setMix(String fromName, String toName, float duration) {
        this.animationState.getData().setMix(fromName, toName, duration);
    }

    public void setMix(Animation from, Animation to, float duration) {
        this.animationState.getData().setMix(from, to, duration);
    }

    public AnimationStateData getAnimationStateData() {
        return this.animationState.getData();
    }

    public AnimationState getAnimationState() {
        return this.animationState;
    }

    public void setAttachment(String slotName, String attachmentName) {
        this.skeleton.setAttachment(slotName, attachmentName);
    }

    /**
     * Resetting slots to the setup pose makes the new skin's attachments show at once.
     */
    public void setSkin(String skinName) {
        this.skeleton.setSkin(skinName);
        this.skeleton.setSlotsToSetupPose();
    }

    public void setTimeScale(float timeScale) {
        this.animationState.setTimeScale(timeScale);
    }

    public float getTimeScale() {
        return this.animationState.getTimeScale();
    }

    public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        // Replaces whatever plays on the given track; addAnimation below queues after the current
        // entry instead.
        return this.animationState.setAnimation(trackIndex, animationName, loop);
    }

    public AnimationState.TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        return this.animationState.setAnimation(trackIndex, animation, loop);
    }

    public AnimationState.TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        return this.animationState.addAnimation(trackIndex, animationName, loop, delay);
    }

    public AnimationState.TrackEntry addAnimation(int trackIndex, Animation animation, boolean loop, float delay) {
        return this.animationState.addAnimation(trackIndex, animation, loop, delay);
    }

    public SkeletonData getSkeletonData() {
        return this.skeletonData;
    }

    public Skeleton getSkeleton() {
        return this.skeleton;
    }

    public SkeletonRenderer<Batch> getRenderer() {
        return this.renderer;
    }

    public void setRenderer(SkeletonRenderer<Batch> renderer) {
        this.renderer = renderer;
    }

    public void setDebugRenderer(SkeletonRendererDebug debugRenderer) {
        this.debugRenderer = debugRenderer;
    }

    public boolean getFlipX() {
        return this.flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean getFlipY() {
        return this.flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public boolean isPause() {
        return this.pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Last name given to setAnimation or setAnnimationName.
     */
    String animationName;

    public void setAnimation(String aniName, boolean isLoop) {
        // Resets bones and slots so values keyed by the previous animation do not carry over;
        // playback always uses track 0.
        skeleton.setToSetupPose();
        this.animationName = aniName;
        this.isLoop = isLoop;
        animationState.setAnimation(0, animationName, isLoop);
    }

    /**
     * Only stores the name; nothing plays until setAnimation is called.
     */
    public void setAnnimationName(String name) {
        this.animationName = name;
    }

    public String getAnnimationName() {
        return animationName;
    }
}
