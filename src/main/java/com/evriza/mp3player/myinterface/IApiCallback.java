/*
 * Receives the outcome of one ApiManager request; exactly one of the two methods runs per request.
 */
package com.evriza.mp3player.myinterface;

/**
 * Answer of an ApiManager request, on the main thread.
 */
public interface IApiCallback {

	public void responseSuccess(String response);

	// statusCode is the HTTP status, or 0 when the request failed with none
	public void responseFailWithCode(int statusCode);
}
