/*
 * Checked exception thrown by the service layer, carrying the session or Hibernate failure as its
 * cause.
 */
package meldezo.exceptions;

public class BinaryDataException extends Exception{
    public BinaryDataException(){
        // default constructor
    }
    
    public BinaryDataException(String msg) {
    super(msg);
  }
    
    public BinaryDataException(String message,Throwable cause){   
       super(message,cause);      
    } 
}
