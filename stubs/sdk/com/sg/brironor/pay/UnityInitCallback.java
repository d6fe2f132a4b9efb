// Plain stand-in for the outside SDK (not shipped with the project): same names and shapes, no billing or ads.
package com.sg.brironor.pay;

public interface UnityInitCallback {
	void success();

	void fail(String msg);
}
