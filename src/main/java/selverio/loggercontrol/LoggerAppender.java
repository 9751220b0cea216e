/*
 * A single shared log4j appender that hands each logging event to the registered LoggerListener
 * objects instead of writing to the console. getInstance creates it lazily on its first call.
 */
package selverio.loggercontrol;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.spi.LoggingEvent;

public class LoggerAppender extends ConsoleAppender {
	
	private List<LoggerListener> listeners = new ArrayList<LoggerListener>();
	private static LoggerAppender instance;
	
	private LoggerAppender(){
		
	}
	
	/**
	 * Synchronized, so listeners receive events one at a time. Each listener gets the raw event,
	 * and no layout is applied here.
	 */
	public synchronized void doAppend(LoggingEvent event) {
		for (LoggerListener l : listeners) {
			l.doLog(event);
		}
	}
	
	public void close() {
		
	}
	
	public boolean requiresLayout(){
		return true;
	}
	
	public void addListener(LoggerListener log){
		listeners.add(log);
	}
	
	public void removeListener(LoggerListener log){
		listeners.remove(log);
	}
	
	
	public static LoggerAppender getInstance(){
		if (instance == null){
			instance = new LoggerAppender();
		}
		return instance;
	}
}
