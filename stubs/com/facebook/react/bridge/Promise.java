// Stands in for React Native (com.facebook.react), whose engine is not served; nothing in the app runs React Native pages,
// so a module's promise is only its answer's receiver.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable error);
}
