// Stand-in for the maker's IM contact cache: a contact's display name, with whether it is the real name (true) or
// the id standing in for it (false).
package com.nd.im.contactscache;

public class NameValue {
    public final Boolean first;
    public final CharSequence second;

    public NameValue(boolean found, CharSequence name) {
        first = found;
        second = name;
    }
}
