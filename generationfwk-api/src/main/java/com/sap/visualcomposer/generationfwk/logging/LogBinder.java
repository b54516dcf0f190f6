package com.sap.visualcomposer.generationfwk.logging;

/**
 * Utility class for binding group logger to the current thread.
 * 
 */
public class LogBinder {

    /**
     * Holds at most one logger per thread, so binding again on the same thread replaces the
     * previous one.
     */
    private static final ThreadLocal threadLocal = new ThreadLocal();
    
    private LogBinder() {
    }

    /**
     * Binds the logger to the current thread 
     * @param logger
     */
    static public void bindLoggerToThread(ILogger logger){
        threadLocal.set(logger);
    }

    /**
     * Removes the logger from the current thread 
     */
    static public void unbindLoggerFromThread(){
        // Sets null rather than removing the entry; getLogger then returns null and LogUtils falls
        // back to the generation category.
        threadLocal.set(null);
    }

    /**
     * Returns the logger associated to the current thread if exists.
     * 
     * @return
     */
    static public ILogger getLogger() {
        if (threadLocal.get() != null){
            return (ILogger) threadLocal.get();
        }
        return null;
    }

}
