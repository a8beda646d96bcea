// Stand-in for the telephone-input widget component's builder: makes a TelephoneEditFragment from its settings.
package com.nd.sdp.android.telephone.widget;

import android.os.Bundle;

import com.nd.sdp.android.telephone.fragment.TelephoneEditFragment;

public class TelephoneEditWidget {

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setMustFill(boolean mustFill) {
            args.putBoolean(TelephoneEditFragment.KEY_MUST_FILL, mustFill);
            return this;
        }

        public Builder setContentHint(String hint) {
            args.putString(TelephoneEditFragment.KEY_HINT, hint);
            return this;
        }

        public Builder setTitleContent(String title) {
            args.putString(TelephoneEditFragment.KEY_TITLE, title);
            return this;
        }

        public Builder setMaxTextLength(Integer maxLength) {
            if (maxLength != null) {
                args.putInt(TelephoneEditFragment.KEY_MAX_LENGTH, maxLength);
            }
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            args.putInt(TelephoneEditFragment.KEY_REQUEST_CODE, requestCode);
            return this;
        }

        public Builder setMatchAddressBook(Boolean matchAddressBook) {
            args.putBoolean(TelephoneEditFragment.KEY_ADDRESS_BOOK, matchAddressBook != null && matchAddressBook);
            return this;
        }

        public TelephoneEditFragment createWidgetFragment() {
            TelephoneEditFragment fragment = new TelephoneEditFragment();
            fragment.setArguments(new Bundle(args));
            return fragment;
        }
    }
}
