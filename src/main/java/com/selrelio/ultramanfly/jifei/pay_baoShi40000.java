/*
 * Opens pay dialog 5 with background baoshi40000, price image 016 and price 15.
 */
package com.selrelio.ultramanfly.jifei;

/**
 * Pay item 5, crystals (grant: JiFeiMessage.sendSuccess(5)).
 */
public class pay_baoShi40000 extends PayDialog {
	public pay_baoShi40000() {
		super(5, "baoshi40000", "016", 0, 15);
	}
}
