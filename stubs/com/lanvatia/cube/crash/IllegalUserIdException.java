// Stand-in for the evaluation SDK: an evaluation whose user id is neither set nor taken from the device.
package com.lanvatia.cube.crash;

public class IllegalUserIdException extends RuntimeException {
    public IllegalUserIdException() {
        super("user id is empty");
    }
}
