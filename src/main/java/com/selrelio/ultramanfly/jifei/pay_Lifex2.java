/*
 * Opens pay dialog 6 with background shengmin, price image 012 and price 2.
 */
package com.selrelio.ultramanfly.jifei;

/**
 * Pay item 6, two lives (grant: JiFeiMessage.sendSuccess(6)).
 */
public class pay_Lifex2 extends PayDialog {
	public pay_Lifex2() {
		super(6, "shengmin", "012", 0, 2);
	}
}
