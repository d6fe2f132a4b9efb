// Plain stand-in for the outside SDK (not shipped with the project): same names and shapes, no billing or ads.
package com.sg.brironor.pay;

/** An ad's reward comes only with click(). */
public interface UnityAdCallback {
	void failed(String error);

	void completed();

	void close();

	void click();
}
