package com.nd.smartcan.appfactory.businessInterface;

/**
 * A piece of work that one component hands to another to run later (for example after sign-in).
 */
public interface ApfCommand {
    Boolean execute() throws Exception;
}
