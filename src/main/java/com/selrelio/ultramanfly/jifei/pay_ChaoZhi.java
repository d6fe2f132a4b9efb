/*
 * Opens pay dialog 2 with background chaozhi, price image 018 and price 29.
 */
package com.selrelio.ultramanfly.jifei;

/**
 * Pay item 2, the value pack (grant: JiFeiMessage.sendSuccess(2)). Closes without a second prompt.
 */
public class pay_ChaoZhi extends PayDialog {
	public pay_ChaoZhi() {
		super(2, "chaozhi", "018", 0, 29);
	}
}
