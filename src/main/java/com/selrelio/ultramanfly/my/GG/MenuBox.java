/*
 * Puts the box button at (86, 85) in event.group, records it in event.actor and adds a number
 * badge beside it. Tapping the button plays a sound, sets ShopGroup.isInShop and runs a new
 * TimeBox. The badge counts the Time.timeNum entries whose timeToMiao is zero or less, once here
 * and again on every frame. ggNewAtlas and event.group must be set before Execute runs.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myGroup.ShopGroup;

public class MenuBox extends Controller {
	public static TextureAtlas ggNewAtlas;
	int num = 0;
	@Override
	public void Execute(Event event) {
		SimpleButton img_box = new SimpleButton(ggNewAtlas.findRegion("main_box")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {						
						GSound.playSound("sure.ogg");				
						ShopGroup.isInShop = true;						
						new TimeBox().Execute(new Event(""));
					}
				});
		img_box.setPosition(86, 85);
		event.actor = img_box;
		event.group.addActor(img_box);
		for (int i = 0; i < Time.timeNum.length; i++) {
			if (Time.timeToMiao(Time.timeNum[i]) <= 0) {
				num++;
			}
		}
		GNumSprite gnum = new GNumSprite(ggNewAtlas.findRegion("main_no"), num, -2);
		gnum.setPosition(img_box.getX() + 64, img_box.getY() + 4);
		event.group.addActor(gnum);
		gnum.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// num is reset before each recount; otherwise it would grow every frame. Returning
				// false keeps the action attached, so the badge follows timers as they expire.
				num = 0;
				for (int i = 0; i < Time.timeNum.length; i++) {
					if (Time.timeToMiao(Time.timeNum[i]) <= 0) {
						num++;
					}
				}
				gnum.setNum(num);
				return false;
			}
			
		});
	}

}
