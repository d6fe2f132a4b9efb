/*
 * Execute builds a fresh Group with a click listener, replacing any group from an earlier call.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.kbz.GameConstant;

/**
 * 宝箱
 */
public class GetGoodsController extends Controller implements GameConstant {
	Group group;
	boolean is_xunBao=false;//判断是不是在寻宝状态
	boolean is_duiHuanTips=true;//究竟是不是提示兑换

	@Override
	public void Execute(Event eventGoods) {
		// The pipe is escaped because split takes a regular expression, where a bare | means
		// alternation.
		eventGoods.GoodsData.split("\\|");

		group = new Group();
		group.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
	}
}
