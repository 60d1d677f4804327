package com.mivorio.dev73506.app108178;

/**
 * Single callback that receives a refresh request.
 */
public interface RefreshListener {

	/**
	 * Receives the refresh command
	 */
	public void refresh();
}
