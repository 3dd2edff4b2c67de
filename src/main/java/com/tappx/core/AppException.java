/*
 * Checked exception that carries either a NetworkResponse or a wrapped cause; error stays null
 * unless the NetworkResponse constructor is used.
 */
package com.tappx.core;

public class AppException extends Exception {

	public final NetworkResponse error;

	public AppException(NetworkResponse error) {

		this.error = error;

	}

	public AppException(Exception e) {

		super(e);

		this.error = null;

	}

	public AppException() {

		this.error = null;

	}

}
