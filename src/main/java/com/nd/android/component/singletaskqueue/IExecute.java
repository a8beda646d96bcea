/*
 * Single-method callback that CommonTask runs when its task executes.
 */
package com.nd.android.component.singletaskqueue;

public interface IExecute {
    void execute();
}
