/*
 * Asset name tables indexed by number: Spine skeleton names and particle effect files, each
 * position fixed by the callers that use it.
 */
package com.selrelio.ultramanfly;

/**
 * Indices are positional, so inserting an entry shifts every later index. A null slot must never
 * reach the particle system constructor, since the file path is built from it. Slots 12, 13, 14
 * and 23 share one loaded template, because templates are cached by file name.
 */
public class PAK_ASSETS {
	/** Spine skeletons by GameSprite index: spine/<name>.json + .atlas. */
	public static final String[] SPINE_NAME = { "enemy2", "mengbiyousi", "sailuo", "beiliya", "yinghe",
			"jingziqishi", "cg01", "Load", "openbox", "openbox2" };

	/**
	 * Effects of com.ralmenix.Particle.GParticleSystem by index (files under particle/, shared with
	 * GScene's named effects; null = unused). Its sprites loop whatever the file says.
	 */
	public static final String[] PARTICLE_NAME = {
			"ui_fengmian1.p", // 0 start screen centre
			"ui_xuanrenFanhui.p", // 1 bottom-left back / challenge button glow
			"ui_qianghuaShengji.p", // 2 main menu strengthen button
			"ui_zhujiemianKaishi.p", // 3 bottom-right button glow
			"shangcheng92AnNiu.p", // 4 shop button
			"ui_qianghuaBaoshi.p", // 5 strengthen "+" buttons
			"ui_zhandouNuqi2.p", // 6 bomb / shield buttons in battle
			null, null, null,
			"ui_maphalo.p", // 10 selected rank info
			"ui_tongyongHuan.p", // 11 selected rank marker
			"ui_bujiYES.p", // 12 pause panel bomb button
			"ui_bujiYES.p", // 13 pause panel shield button
			"ui_bujiYES.p", // 14 pause panel gift button
			null,
			"ui_zhujiemianPaihang.p", // 16 rank-up title
			"ui_paimingPengzhuang.p", // 17 rank-up burst
			null,
			"ui_fufeiYES.p", // 19 shop buy button
			"xinsholibaoLL.p", // 20 shop value pack
			"ui_tuhaojin.p", // 21 shop gold pack
			"shangcheng93.p", // 22 shop item rows
			"ui_bujiYES.p", // 23 sign-in claim button
			"ui_tongyongHuan.p", // 24 sign-in today marker
			"ui_liuxing.p", // 25 results star glow
			"ui_qianghuaShengji.p" // 26 strengthen success
	};
}
