package com.selrelio.ultramanfly;

public class PAK_ASSETS {
	/** Spine skeletons by GameSprite index: spine/<name>.json + .atlas. */
	public static final String[] SPINE_NAME = { "enemy2", "mengbiyousi", "sailuo", "beiliya", "yinghe",
			"jingziqishi", "cg01", "Load", "openbox", "openbox2" };

	/** Effects of com.ralmenix.Particle.GParticleSystem by index (files under particle/; null = unused). */
	public static final String[] PARTICLE_NAME = {
			"index/kaiji_center.p", // 0 start screen centre
			"index/button_back.p", // 1 bottom-left back / challenge button glow
			"index/button_strengthen.p", // 2 main menu strengthen button
			"index/button_right.p", // 3 bottom-right button glow
			"index/button_shop.p", // 4 shop button
			"index/button_plus.p", // 5 strengthen "+" buttons
			"index/button_skill.p", // 6 bomb / shield buttons in battle
			null, null, null,
			"index/rank_info.p", // 10 selected rank info
			"index/rank_marker.p", // 11 selected rank marker
			"index/pause_bomb.p", // 12 pause panel bomb button
			"index/pause_shield.p", // 13 pause panel shield button
			"index/pause_gift.p", // 14 pause panel gift button
			null,
			"index/rankup_title.p", // 16 rank-up title
			"index/rankup_burst.p", // 17 rank-up burst
			null,
			"index/shop_buy.p", // 19 shop buy button
			"index/shop_value.p", // 20 shop value pack
			"index/shop_tuhaojin.p", // 21 shop gold pack
			"index/shop_row.p", // 22 shop item rows
			"index/signin_claim.p", // 23 sign-in claim button
			"index/signin_today.p", // 24 sign-in today marker
			"index/win_starlight.p", // 25 results star glow
			"index/strengthen_success.p" // 26 strengthen success
	};
}
