/*
 * Receives log4j events; LoggerAppender calls doLog once for each appended event.
 */
package selverio.loggercontrol;

import org.apache.log4j.spi.LoggingEvent;

public interface LoggerListener {

	public void doLog(LoggingEvent event);
	
	public void log(LoggingEvent event);
	
}
