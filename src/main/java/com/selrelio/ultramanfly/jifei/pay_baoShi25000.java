/*
 * Opens pay dialog 4 with background baoshi25000, price image 013 and price 10.
 */
package com.selrelio.ultramanfly.jifei;

/**
 * Pay item 4, crystals (grant: JiFeiMessage.sendSuccess(4)).
 */
public class pay_baoShi25000 extends PayDialog {
	public pay_baoShi25000() {
		super(4, "baoshi25000", "013", 0, 10);
	}
}
