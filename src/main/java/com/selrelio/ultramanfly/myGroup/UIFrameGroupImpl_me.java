/*
 * Builds an animated scene2d frame around a clipped content area: two background images, a top
 * banner with a title, a bottom bar group, two action buttons, a gift button, a dimming mask and
 * two looping particle effects. init() runs the setup steps in a fixed order. It loads the atlases
 * first because every later step takes regions from them, and it ends by starting slide-in
 * animations from off-screen positions. setTitle and setButton create imgText, btn1 and btn2,
 * which initParticle, initAction and run then read, so both calls belong after initFrame and
 * before those steps. setActionOutWhileEnd slides the frame back out, switches to the next screen
 * and notifies the exit listener.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BackgroundData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class UIFrameGroupImpl_me extends CommonGroup implements UIFrame {

	private Image imgBg1, imgBg2, imgTop, imgScreen, imgText, imgTopBase, imgBottomBase, imgLeft, imgRight, imgLeftbottom, imgRightBottom;

	private Group groupBottom, screenG;
	/**
	 * deltax and deltay shift btn2's slide-in target in initAction and start at 0. topActionDis is
	 * imgTopBase's target y, computed in initFrame and replaceable through setTopActionDis before
	 * initAction runs.
	 */
	private float deltax, deltay, topActionDis;

	private TextureAtlas achievementAltas, planetAtlas, shop, chengjiu;


	/**
	 * Created with the object, so getScreenGroup never returns null before initFrame; initFrame
	 * gives it 397x289 bounds and places it inside screenG.
	 */
	private GClipGroup screenGroup = new GClipGroup();

	private SimpleButton btn1, btn2, xsGiftBtn;
	/**
	 * Targets that btn1 and btn2 forward their clicks to; either may stay null, and the click then
	 * only plays its sound.
	 */
	private BtnClickListener listener1, listener2;
	private GShapeSprite mask;
	private GParticleSprite pCicle, pBtn1;

	public GShapeSprite getMask() {
		return mask;
	}

	public void setMask(GShapeSprite mask) {
		this.mask = mask;
	}

	public Group getScreenG() {
		return screenG;
	}

	public void setScreenG(Group screenG) {
		this.screenG = screenG;
	}

	public GClipGroup getScreenGroup() {
		return screenGroup;
	}

	public SimpleButton getBtn1() {
		return btn1;
	}

	public void setBtn1(SimpleButton btn1) {
		this.btn1 = btn1;
	}

	public SimpleButton getBtn2() {
		return btn2;
	}

	public void setBtn2(SimpleButton btn2) {
		this.btn2 = btn2;
	}

	public void setScreenGroup(GClipGroup screenGroup) {
		this.screenGroup = screenGroup;
	}

	public float getTopActionDis() {
		return topActionDis;
	}

	public void setTopActionDis(float topActionDis) {
		this.topActionDis = topActionDis;
	}

	public UIFrameGroupImpl_me(GScreen screen) {
		this.screen = screen;
	}

	/**
	 * Screen passed to the constructor; it performs the switch in setActionOutWhileEnd and is
	 * handed to the SupplyGroup opened by the gift button.
	 */
	private GScreen screen;

	@Override
	public void initData() {
	}

	@Override
	public void initRes() {
		// Every image built later finds its region in these atlases, so this step has to run
		// before initBackground, initFrame and initButton. Only this atlas is registered with
		// DisposeTools here.
		achievementAltas= GAssetsManager.getTextureAtlas("ui/ui_achievement.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
		planetAtlas= GAssetsManager.getTextureAtlas("ui/ui_planet.pack");
		shop = GAssetsManager.getTextureAtlas("myui/shop.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");

	}

	private onExitEndListener listener;

	/**
	 * The listener is called once, right after the screen switch at the end of
	 * setActionOutWhileEnd.
	 */
	public void setOnExitEndListener(onExitEndListener lis) {
		listener = lis;
	}

	/**
	 * Starts the exit animation: each piece moves for 0.5 s in the direction it came from.
	 * imgTop's move is chained to an action that switches to nextScreen and then calls the exit
	 * listener. The gift button is removed at once rather than animated. Needs initFrame, setTitle
	 * and setButton to have run, because it reads all of their actors.
	 */
	public void setActionOutWhileEnd(final GScreen nextScreen) {
		if (xsGiftBtn != null)
			xsGiftBtn.remove();
		// The second action returns true, so it runs once after imgTop has moved left and down by
		// its own width and height, and the sequence then finishes.
		imgTop.addAction(Actions.sequence(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5F), new Action() {

			@Override
			public boolean act(float delta) {
				System.out.println("act");
				screen.setScreen(nextScreen);
				if (listener != null)
					listener.onExitEnd();

				return true;
			}
		}));

		// Uses imgTop's size rather than its own, so the title keeps the same offset from the
		// banner while both move.
		imgText.addAction(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5F));
		// Moves up by the bar's height; btn1 and btn2 use that same height so the three stay
		// aligned.
		groupBottom.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5F));
		btn1.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5F));
		btn2.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5F));
		imgBottomBase.addAction(Actions.moveBy(0, imgBottomBase.getHeight(), 0.5F));
		imgTopBase.addAction(Actions.moveBy(0, -imgTopBase.getHeight(), 0.5F));
		System.out.println("setActionOutWhileEnd");
		// Only y changes; the content panel returns to the off-screen-top position it started from
		// in initFrame.
		screenG.addAction(Actions.moveTo(screenG.getX(), CoordTools.getOutScreenTop(screenG).y, 0.5F));

	}

	@Override
	public void initBackground() {
		// Both copies use the same region and start where BackgroundData places them; moveBg wraps
		// whichever one has gone fully off the left edge.
		imgBg1 = new Image(achievementAltas.findRegion("03"));
		addActor(imgBg1);
		imgBg2 = new Image(achievementAltas.findRegion("03"));
		addActor(imgBg2);
		setBgPosition();


		// Actors are drawn in the order they are added, so bj covers the two background images and
		// kuang is drawn on top of bj.
		Image bj = new Image(chengjiu.findRegion("bg"));
		bj.setPosition(0,0);
		addActor(bj);

		Image kuang = new Image(chengjiu.findRegion("chengjiu004"));
		kuang.setPosition(0,0);
		// Stretched 1% vertically on top of its own height.
		kuang.setScaleY(1.01f);
		addActor(kuang);
	}

	private void setBgPosition() {
		imgBg1.setPosition(BackgroundData.bg1X, BackgroundData.bg1Y);
		imgBg2.setPosition(BackgroundData.bg2X, BackgroundData.bg2Y);
	}

	/**
	 * Does nothing while ChargingConfig.xinshou_gift is false, or before initButton has created
	 * the button.
	 */
	public void showXinshouGift() {
		if (!ChargingConfig.xinshou_gift)
			return;
		if (xsGiftBtn != null)
			xsGiftBtn.setVisible(true);
	}

	public void setTitle(TextureAtlas.AtlasRegion region) {
		imgText = new Image(region);
		// Placed at imgTop's off-screen-left x plus 30 and off-screen-top y plus 15, so imgTop
		// must already exist from initFrame. initAction later moves it into place.
		imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x + 30, CoordTools.getOutScreenTop(imgTop).y + 15);
		addActor(imgText);

	}

	@Override
	public void initFrame() {
		imgTopBase = new Image(achievementAltas.findRegion("03"));
		// Each piece starts outside the screen; initAction moves it into view.
		CoordTools.setOutScreenTop(imgTopBase);
		imgTop = new Image(shop.findRegion("shangcheng001"));
		CoordTools.setOutScreenTop(imgTop);

		imgScreen = new Image(achievementAltas.findRegion("03"));

		screenG = new Group();
		// The content panel and its clip group share 397x289 bounds from (0,0), so the clip area
		// covers the whole panel.
		screenGroup.setBounds(0, 0, 397, 289);
		screenG.setBounds(0, 0, 397, 289);
		screenG.addActor(imgScreen);
		screenG.addActor(screenGroup);
		CoordTools.horizontalCenter(screenG);
		CoordTools.setOutScreenTop(screenG);
		// Puts the origin at the panel's centre, so any scale or rotation applied to screenG turns
		// around the middle.
		screenG.setOrigin(screenGroup.getWidth() / 2, screenGroup.getHeight() / 2);

		imgBottomBase = new Image(achievementAltas.findRegion("03"));
		CoordTools.setOutScreenBottom(imgBottomBase);

		groupBottom = new Group();
		imgLeft = new Image(achievementAltas.findRegion("03"));
		imgRight = new Image(achievementAltas.findRegion("03"));
		imgLeftbottom = new Image(achievementAltas.findRegion("03"));
		imgRightBottom = new Image(achievementAltas.findRegion("03"));

		groupBottom.addActor(imgLeft);
		groupBottom.addActor(imgRight);
		groupBottom.addActor(imgLeftbottom);
		groupBottom.addActor(imgRightBottom);
		// The bar spans the full game width and takes imgLeft's height. imgLeft stays at the
		// group's (0,0), and the other three images are pinned to the bottom-left or bottom-right
		// corner.
		groupBottom.setWidth(GMain.GAME_WIDTH);
		groupBottom.setHeight(imgLeft.getHeight());
		CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);

		CoordTools.setOutScreenBottom(groupBottom);
		// The decorative bar ignores touches, so it cannot take input meant for the buttons.
		groupBottom.setTouchable(Touchable.disabled);

		// Records the y that imgTopBase should slide to before initAction uses it.
		topActionDis = CoordTools.getInnerScreenTop(imgTopBase).y;

		// Dimming overlay at alpha 0.8, hidden until showMask(true). It is added after the
		// background, so it covers it; btn1 and btn2 are added later in setButton and are drawn
		// above it.
		mask = CommonUtils.createMask(0.8f);
		addActor(mask);
		showMask(false);
	}

	public Image getImgLeft() {
		return imgLeft;
	}

	public void setImgLeft(Image imgLeft) {
		this.imgLeft = imgLeft;
	}

	public Image getImgRight() {
		return imgRight;
	}

	public void setImgRight(Image imgRight) {
		this.imgRight = imgRight;
	}

	public Image getImgLeftbottom() {
		return imgLeftbottom;
	}

	public void setImgLeftbottom(Image imgLeftbottom) {
		this.imgLeftbottom = imgLeftbottom;
	}

	public Image getImgRightBottom() {
		return imgRightBottom;
	}

	public void setImgRightBottom(Image imgRightBottom) {
		this.imgRightBottom = imgRightBottom;
	}

	public void showMask(boolean b) {
		if (b) {
			mask.setVisible(true);
		} else {
			mask.setVisible(false);
		}

	}



	@Override
	public void initButton() {
		// The gift button starts hidden and at alpha 0. initAction fades it in over 1.5 s, but it
		// only appears once showXinshouGift makes it visible.
		xsGiftBtn = new SimpleButton(achievementAltas.findRegion("03")).create(260, -40).addListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				// Opens a SupplyGroup for GiftID.XINSHOU_GIFT on the top layer; after a successful
				// purchase the gift button is removed, so it cannot be offered again.
				new SupplyGroup(screen).setGiftId(GiftID.XINSHOU_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {


					@Override
					public void onBuySuccess() {
						xsGiftBtn.remove();
						super.onBuySuccess();
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
					}
				});
				GSound.playSound("sure.ogg");

			}
		});
		xsGiftBtn.setVisible(false);
		CommonUtils.setAlpha(xsGiftBtn, 0);
	}

	/**
	 * Creates btn1 and btn2 from normal and pressed regions. This reads groupBottom's height, so
	 * initFrame must already have run. Both buttons start above the top edge, at GAME_HEIGHT plus
	 * the bar height, and initAction slides them down.
	 */
	protected void setButton(TextureRegion regionBtn1, TextureRegion regionBtn11, TextureRegion regionBtn2, TextureRegion regionBtn21) {
		btn1 = new SimpleButton(regionBtn1).setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				System.out.println("click1");
				GSound.playSound("back.ogg");
				// Each button plays its own sound first, then hands the event to the listener set
				// through setListener, if there is one.
				if (listener1 != null) {
					listener1.onClick(event);
				} else
					System.out.println("setListener");

			}
		}).setMode(1).setDownImage(regionBtn11).create();
		btn2 = new SimpleButton(regionBtn2).setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				System.out.println("click2");
				GSound.playSound("sure.ogg");
				if (listener2 != null) {
					listener2.onClick(event);
				} else
					System.out.println("setListener");
			}
		}).setMode(1).setDownImage(regionBtn21).create();
		// btn1 keeps a 10-unit margin from the left edge and btn2 a 12-unit margin from the right;
		// initAction keeps these x values, apart from btn1's -2 and btn2's deltax.
		CoordTools.MarginScreenLeft(btn1, 10);
		btn1.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
		CoordTools.MarginScreenRight(btn2, 12);
		btn2.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
		addActor(btn1);
		addActor(btn2);

	}

	/**
	 * Callback fired once the exit animation has switched screens.
	 */
	public interface onExitEndListener {
		public void onExitEnd();
	}

	@Override
	public void initListener() {
	}


	/**
	 * The steps run in this order because each one reads actors built by an earlier one. initRes
	 * supplies the atlases, initFrame builds imgTop and groupBottom, and initParticle, initAction
	 * and run use them together with btn1 and imgText.
	 */
	public void init() {
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initParticle();
		initListener();
		initAction();
		run();

        // Hides the gift button again when the gift is turned off, so it stays hidden whatever
        // happened during setup.
        if(!ChargingConfig.xinshou_gift){
            if(xsGiftBtn != null)
                xsGiftBtn.setVisible(false);
        }

	}

	private void initParticle() {
		// Both effects loop. The creation coordinates are replaced right away by the centring
		// against imgTop (offset -15, -98) and btn1; pBtn1 stays hidden.
		pCicle = GScene.getParticleSystem("ui_tongyongHuan").create(this, 225, 39);
		pCicle.setLoop(true);
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(this, 0, 0);
		pBtn1.setLoop(true);
		CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);
		pBtn1.setVisible(false);

	}

	protected void setListener(BtnClickListener l1, BtnClickListener l2) {
		listener1 = l1;
		listener2 = l2;
	}

	/**
	 * moveBg is called only once, when run starts; the per-frame action below only moves the
	 * particles.
	 */
	public void run() {
		moveBg();
		// Keeps the particles following their actors every frame; never finishes
		addAction(new Action() {

			@Override
			public boolean act(float delta) {
				CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);
				CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
				return false;
			}
		});

	}

	/**
	 * If a copy's right edge is at or left of x = 0, it is placed right after the other copy. For
	 * example, with imgBg1 at x = -800 and width 800, its right edge is 0, so with imgBg2 at 0 and
	 * width 800 it moves to x = 800.
	 */
	private void moveBg() {
		if (imgBg1.getX() + imgBg1.getWidth() <= 0) {
			imgBg1.setX(imgBg2.getX() + imgBg2.getWidth());
		}
		if (imgBg2.getX() + imgBg2.getWidth() <= 0) {
			imgBg2.setX(imgBg1.getX() + imgBg1.getWidth());
		}
	}




	@Override
	public void initAction() {
		// All slides take 0.5 s and start in the same frame; the gift button's fade-in takes 1.5
		// s.
		xsGiftBtn.addAction(Actions.alpha(1, 1.5f));
		imgTop.addAction(Actions.moveTo(CoordTools.getInnerScreenLeft(imgTop).x, CoordTools.getInnerScreenTop(imgTop).y, 0.5F));
		// The target point is computed twice, once for x and once for y, both from
		// CoordTools.getPositionByCenter with (128, 64).
		imgText.addAction(Actions.moveTo(CoordTools.getPositionByCenter(imgText, 128, 64).x, CoordTools.getPositionByCenter(imgText, 128, 64).y, 0.5F));
		groupBottom.addAction(Actions.moveTo(CoordTools.getInnerScreenBottom(groupBottom).x, CoordTools.getInnerScreenBottom(groupBottom).y, 0.5F));
		// btn1 ends 2 units left of its start and 3 above a 7-unit bottom margin. btn2 ends deltax
		// right of its start and deltay above a 6-unit margin; with both at 0, btn2 drops straight
		// down.
		btn1.addAction(Actions.moveTo(btn1.getX() - 2, CoordTools.getMarginScreenBottom(btn1, 7).y + 3, 0.5F));
		btn2.addAction(Actions.moveTo(btn2.getX() + deltax, CoordTools.getMarginScreenBottom(btn2, 6).y + deltay, 0.5F));
		imgBottomBase.addAction(Actions.moveTo(CoordTools.getInnerScreenBottom(imgBottomBase).x, CoordTools.getInnerScreenBottom(imgBottomBase).y, 0.5F));
		imgTopBase.addAction(Actions.moveTo(CoordTools.getInnerScreenTop(imgTopBase).x, topActionDis, 0.5F));
		// Only y changes: the content panel drops from above the screen to y = 70.
		screenG.addAction(Actions.moveTo(screenG.getX(), 70, 0.5F));

	}

	public float getDeltax() {
		return deltax;
	}

	public void setDeltax(float deltax) {
		this.deltax = deltax;
	}

	public float getDeltay() {
		return deltay;
	}

	public void setDeltay(float deltay) {
		this.deltay = deltay;
	}

	public TextureAtlas getPlanetAtlas() {
		return planetAtlas;
	}

	public void setPlanetAtlas(TextureAtlas planetAtlas) {
		this.planetAtlas = planetAtlas;
	}

	public Image getImgBg1() {
		return imgBg1;
	}

	public void setImgBg1(Image imgBg1) {
		this.imgBg1 = imgBg1;
	}

	public Image getImgBg2() {
		return imgBg2;
	}

	public void setImgBg2(Image imgBg2) {
		this.imgBg2 = imgBg2;
	}

	public Image getImgTop() {
		return imgTop;
	}

	public void setImgTop(Image imgTop) {
		this.imgTop = imgTop;
	}

	/**
	 * Returns the bottom bar group, not an Image.
	 */
	public Group getImgBottom() {
		return groupBottom;
	}

	public void setImgBottom(Group groupBottom) {
		this.groupBottom = groupBottom;
	}

	public Image getImgScreen() {
		return imgScreen;
	}

	public void setImgScreen(Image imgScreen) {
		this.imgScreen = imgScreen;
	}

	public Image getImgText() {
		return imgText;
	}

	public void setImgText(Image imgText) {
		this.imgText = imgText;
	}

	public Image getImgTopBase() {
		return imgTopBase;
	}

	public void setImgTopBase(Image imgTopBase) {
		this.imgTopBase = imgTopBase;
	}

	public Image getImgBottomBase() {
		return imgBottomBase;
	}

	public void setImgBottomBase(Image imgBottomBase) {
		this.imgBottomBase = imgBottomBase;
	}

}
