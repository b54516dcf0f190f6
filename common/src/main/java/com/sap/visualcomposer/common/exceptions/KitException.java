/*
 * Carries an error code and a parameter array instead of a message text. getMessage and toString
 * both return the parameters joined with no separator. The message-only and exception-only
 * constructors use the fixed code "9999999999" and wrap the text as the only parameter. The
 * wrapped exception is kept in a separate field and is not handed to Exception as its cause.
 */
package com.sap.visualcomposer.common.exceptions;

/** 
* A VC kit exception class.
*/
public class KitException extends Exception
{
	private static final long serialVersionUID = 6181989190842368977L;
	private String errorCode;
	private String[] params;
	private Exception innerException;

	public KitException(String errorCode, String[] params)
	{
		this.errorCode = errorCode;
		this.params = params;
	}
	public KitException(String errorCode, String[] params, Exception innerException) {
		this(errorCode, params);
		this.innerException = innerException;
	}
	
	public KitException(String msg) {
		// A null message becomes "" so that the joined message does not contain the text "null".
		this("9999999999", new String[] {msg == null ? "" : msg});
	}
	
	public KitException(Exception exn) {
		this("9999999999", new String[] {exn.getMessage()}, exn);
	}
	/**
	* @param errorCode the errorCode to set
	*/
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	/**
	* @param params the params to set
	*/
	public void setParams(String[] params) {
		this.params = params;
	}
	
	public String[] getParams() {
		return params;
	}

	/**
	* @return the concatenated params
	*/
	public String getErrorString() {
		// Parameters are appended back to back, e.g. {"File ", "x.xml", " missing"} gives "File
		// x.xml missing".
		StringBuffer sb = new StringBuffer();
		String param = "";
		for(int i = 0; i < params.length; i++) {
			param = params[i];
			sb.append(param);
		}
		return sb.toString();
	}
	/**
	 * @return the innerException
	 */
	public Exception getInnerException() {
		return innerException;
	}
	/**
	 * @param innerException the innerException to set
	 */
	public void setInnerException(Exception innerException) {
		this.innerException = innerException;
	}
	
	@Override
	public String getMessage() {
		return getErrorString();
	}
	
	@Override
	public String toString() {
		return getMessage();
	}
}
