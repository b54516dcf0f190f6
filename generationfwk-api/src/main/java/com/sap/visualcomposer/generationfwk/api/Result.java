package com.sap.visualcomposer.generationfwk.api;

import java.io.Serializable;

/**
 * Outcome of a transformer, compiler or module builder: a status and a message. Serializable, so
 * the build results of the generic Ant task can be written to a file.
 * 
 */
public class Result implements Serializable {

	public static final int STATUS_ERROR = 1;
	public static final int STATUS_ABORT = 2;

	/**
	 * 0 until set, which is neither STATUS_ERROR nor STATUS_ABORT.
	 */
	private int mStatus;
	private String mMessage;

	public Result() {
	}

	/**
	 * Copy constructor.
	 * @param result the result whose status and message are copied.
	 */
	public Result(Result result) {
		mStatus = result.mStatus;
		mMessage = result.mMessage;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
}
