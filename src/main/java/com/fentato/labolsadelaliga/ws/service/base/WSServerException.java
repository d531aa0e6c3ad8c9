/*
 * Checked exception that carries a server ErrorMessage, so a failed reply can pass up through code
 * that declares IOException until it is turned back into a result.
 */
package com.fentato.labolsadelaliga.ws.service.base;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;

import java.io.IOException;

public class WSServerException extends IOException {

	private static final long serialVersionUID = 2L;
	protected ErrorMessage errorWSMessage;

	public WSServerException(ErrorMessage errorMsg) {
		this.errorWSMessage = errorMsg;
	}

	@Override
	public String toString() {

		// Prints code and extra. For example, code 5500 with extra "x" gives "5500 : x".
		StringBuilder sb = new StringBuilder(
				String.valueOf(errorWSMessage.getErrorCode()));
		sb.append(" : ");
		sb.append(errorWSMessage.getErrorExtra());

		return sb.toString();
	}

	public ErrorMessage getErrorWSMessage() {
		return errorWSMessage;
	}

}
