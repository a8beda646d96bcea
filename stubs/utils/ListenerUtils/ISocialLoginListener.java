// Stands in for the maker's shared sign-in listener (utils.ListenerUtils): told when the user signs in, or gives up.
package utils.ListenerUtils;

public interface ISocialLoginListener {
    void onLogin();

    void onLoginCancel();
}
