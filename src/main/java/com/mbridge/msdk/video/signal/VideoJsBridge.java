/*
 * Adds string-based script and method calls, and the last result, to VideoStateListener.
 */
package com.mbridge.msdk.video.signal;

public interface VideoJsBridge extends VideoStateListener{

	void callJs(String method);

	void evaluateScript(String script);


	void invokeJsMethod(String method);


	String getLastJsResult();

}
