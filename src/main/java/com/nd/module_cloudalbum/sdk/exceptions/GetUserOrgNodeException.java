/*
 * A checked exception type that adds nothing to Exception.
 */
package com.nd.module_cloudalbum.sdk.exceptions;

public class GetUserOrgNodeException extends Exception {
}
