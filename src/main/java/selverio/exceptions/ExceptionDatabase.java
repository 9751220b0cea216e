/*
 * Checked exception for database failures. When a cause is given, the message is replaced by text
 * that UtilityErrosMapeados derives from that cause, and the whole cause chain is kept as one
 * string. The static helper builds the message before super runs, and processStraceError fills the
 * trace text afterwards.
 */
package selverio.exceptions;

import selverio.utilities.impl.errosmapeados.UtilityErrosMapeados;

public class ExceptionDatabase extends Exception {

	private static final long serialVersionUID = -2668097896460476332L;
	/**
	 * Stays null for the no-argument and message-only constructors; only the cause constructor
	 * fills it.
	 */
	private String completeStraceError;

	public ExceptionDatabase() {
		super();
	}

	public ExceptionDatabase(String message) {
		super(processMessage(message, null));
	}

	public ExceptionDatabase(String message, Throwable cause) {
		super(processMessage(message, cause), cause);
		processStraceError(cause);
	}

	/**
	 * Without a cause the message is the given one; otherwise the text comes from the utility.
	 */
	private static String processMessage(String message, Throwable e) {
		if (e == null) {
			return message;
		}
		try {
			return UtilityErrosMapeados.getProcessedMessage(e);
		} catch (ExceptionService ex) {
			return ex.getMessage();
		}
	}

	private void processStraceError(Throwable tr) {
		if (tr == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(tr.getMessage());

		// Walks the whole cause chain, so the top message appears twice: for cause A caused by B
		// the text is A's message, A's frames, A's message, B's frames, B's message.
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

	public String getCompleteStraceError() {
		return this.completeStraceError;
	}
}
