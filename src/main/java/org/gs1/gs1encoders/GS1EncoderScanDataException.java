package org.gs1.gs1encoders;

/**
 * Exception signalling that something is wrong with scan data input.
 */
public class GS1EncoderScanDataException extends Exception {
    /**
     * Constructor; set error message.
     * @param message the error message
     */
    public GS1EncoderScanDataException(String message) {
        // This is a checked exception, so callers must catch or declare it.
        super(message);
    }

}
