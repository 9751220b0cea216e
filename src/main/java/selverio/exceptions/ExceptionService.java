/*
 * Checked exception for service failures, built like ExceptionDatabase: given a cause, the message
 * comes from UtilityErrosMapeados and the cause chain is flattened into completeStraceError.
 */
package selverio.exceptions;

import selverio.utilities.impl.errosmapeados.UtilityErrosMapeados;

public class ExceptionService extends Exception {

	private static final long serialVersionUID = -7526670093987693289L;
	private String completeStraceError;

	public ExceptionService() {
		super();
	}

	public ExceptionService(String message) {
		super(processMessage(message, null));
	}

	public ExceptionService(String message, Throwable cause) {
		super(processMessage(message, cause), cause);
		processStraceError(cause);
	}

	/**
	 * cause must not be null, since its message is read first. It goes to the message and trace
	 * helpers but not to super, so getCause returns null for exceptions built here.
	 */
	public ExceptionService(Throwable cause) {
		super(processMessage(cause.getMessage(), cause));
		processStraceError(cause);
	}

	private static String processMessage(String message, Throwable e) {
		try {
			if (e == null) {
				return message;
			}

			return UtilityErrosMapeados.getProcessedMessage(e);
		} catch (ExceptionService ex) {
			return ex.getMessage();
		}
	}

	public String getCompleteStraceError() {
		return this.completeStraceError;
	}

	private void processStraceError(Throwable tr) {
		if (tr == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(tr.getMessage());

		// Each throwable contributes its frames, one tab-prefixed line each, followed by its
		// message, before moving to its cause.
		while (tr != null) {
			for (StackTraceElement s : tr.getStackTrace()) {
				sb.append("\t" + s);
				sb.append("\n");
			}
			sb.append(tr.getMessage());
			tr = tr.getCause();
		}

		this.completeStraceError = sb.toString();
	}
}
