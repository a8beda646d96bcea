/*
 * Implements the empty DegradeCmp. The builder will not build until a non-null CommonCmp has been
 * set; without one, build() throws IllegalStateException.
 */
package com.nd.uc.account.internal.di.cmp;

import dagger.internal.Preconditions;

public final class DaggerDegradeCmp implements DegradeCmp {

    private DaggerDegradeCmp() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CommonCmp commonCmp;

        private Builder() {
        }

        public DegradeCmp build() {
            if (commonCmp == null) {
                throw new IllegalStateException("commonCmp must be set");
            }
            return new DaggerDegradeCmp();
        }

        public Builder commonCmp(CommonCmp commonCmp) {
            this.commonCmp = Preconditions.checkNotNull(commonCmp);
            return this;
        }
    }
}
