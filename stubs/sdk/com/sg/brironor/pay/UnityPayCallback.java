// Plain stand-in for the outside SDK (not shipped with the project): same names and shapes, no billing or ads.
package com.sg.brironor.pay;

public interface UnityPayCallback {
	void paySuccess(int payIndex);

	void payFail(int payIndex, String reason);

	void payCancel(int payIndex);
}
