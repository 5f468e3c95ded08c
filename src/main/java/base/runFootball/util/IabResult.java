package base.runFootball.util;

/**
 * Represents the result of an in-app billing operation. A result is composed of
 * a response code (an integer) and possibly a message (String). You can get
 * those by calling {@link #getResponse()} and {@link #getMessage()},
 * respectively. You can also inquire whether a result is a success or a failure
 * by calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult {
	int mResponse;
	String mMessage;
	
    /**
     * A null or blank message is replaced by IabHelper.getResponseDesc(response). Otherwise that
     * description is appended, so message "x" becomes "x (response: " + description + ")".
     */
    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        }
        else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    
    /**
     * The raw response code for this operation.
     */
    public int getResponse() {
    	return mResponse;
    }
    
    /** A human-readable message for the result. */
    public String getMessage() {
    	return mMessage;
    }
    
    /** True if this result is a success, false otherwise. */
    public boolean isSuccess() {
    	// Only code 0 is success. Every other value, negative ones included, is a failure.
    	return mResponse == 0;
    }
    
    /** True if this result is a failure, false otherwise. */
    public boolean isFailure() {
    	return !isSuccess();
    }
    
    public String toString() {
    	return "IabResult: " + getMessage();
    }
}
