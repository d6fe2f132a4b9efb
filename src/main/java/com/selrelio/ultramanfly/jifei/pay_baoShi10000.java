/*
 * Opens pay dialog 3 with background baoshi10000, price image 012 and price 2.
 */
package com.selrelio.ultramanfly.jifei;

/**
 * Pay item 3, crystals (grant: JiFeiMessage.sendSuccess(3)).
 */
public class pay_baoShi10000 extends PayDialog {
	public pay_baoShi10000() {
		super(3, "baoshi10000", "012", 0, 2);
	}
}
