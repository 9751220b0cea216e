/*
 * Inspects throwable chains by searching their printed traces for text, testing whether a given
 * exception class appears among the causes, and rendering the chain as text. The search methods
 * first wrap the input in a new Exception, so the input itself is the first cause they examine.
 * The text renderers recurse into getCause before writing the current throwable, so the innermost
 * cause comes first.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtilities {

    public static Boolean findMessage(Throwable ex, String findIt) {
        return findMessage(ex, findIt, false);
    }

    /**
     * Prints the wrapped trace, which holds ex and its causes, deletes every space from it and
     * looks for findIt ignoring case. findIt keeps its own spaces, so a phrase only matches if it
     * is given without them.
     */
    public static Boolean findMessage(Throwable ex, String findIt, boolean trim) {
        Throwable aux = new Exception(ex);

        StringWriter sw = new StringWriter();
        PrintWriter s = new PrintWriter(sw);
        aux.printStackTrace(s);

        String st = sw.toString().replaceAll(" ", "");
        if (st.toLowerCase().contains(findIt.toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Walks the wrapped chain and compares each cause's exact class with findIt's, so a subclass
     * does not match. A level is checked only when its own message is non-null.
     */
    public static Boolean findException(Throwable ex, Throwable findIt) {
        Exception aux = new Exception(ex);
        do {
            if (aux.getMessage() != null) {
                if (aux.getCause() != null && (aux.getCause().getClass()).equals(findIt.getClass())) {
                    return true;
                }
            }
            aux = (Exception) aux.getCause();
        } while (aux != null);

        if ((aux != null) && (aux.getMessage() != null)) {
            if ((aux.getCause().getClass()).equals(findIt.getClass())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Matches by canonical class name ignoring case, so "java.io.ioexception" finds an
     * IOException.
     */
    public static Boolean findException(Throwable ex, String expectionClass) {
        Exception aux = new Exception(ex);
        do {
            if (aux.getMessage() != null) {
                if (aux.getCause() != null && (aux.getCause().getClass().getCanonicalName()).equalsIgnoreCase(expectionClass)) {
                    return true;
                }
            }
            aux = (Exception) aux.getCause();
        } while (aux != null);

        if ((aux != null) && (aux.getMessage() != null)) {
            if (aux.getCause() != null && (aux.getCause().getClass().getCanonicalName()).equalsIgnoreCase(expectionClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes each throwable's toString after a newline, innermost cause first, so the text begins
     * with "\n"; null gives an empty string.
     */
    public static String toString(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        if (ex != null) {
            if (ex.getCause() != null) {
                sb.append(ExceptionUtilities.toString(ex.getCause()));
            }
            sb.append("\n").append(ex.toString());
        }
        return sb.toString();
    }    
    
    public static String getFullPrintStrack(Exception ex){
        StringBuilder sb = new StringBuilder();
        processStraceError(ex, sb);
        return sb.toString();
    }
    
    private static StringBuilder processStraceError(Throwable tr, StringBuilder sb) {
        if (tr == null) {
            return sb;
        }

        // causes are written first, into the same builder
        if (tr.getCause() != null) {
            processStraceError(tr.getCause(), sb);
        }

        sb.append(tr.toString());
        sb.append("\n");
        for (StackTraceElement s : tr.getStackTrace()) {
            sb.append("\t" + s);
            sb.append("\n");
        }
        return sb;
    }    
}
