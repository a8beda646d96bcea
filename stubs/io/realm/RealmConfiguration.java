// Stands in for Realm's io.realm.RealmConfiguration: names the store (a file under the app's files folder, as Realm
// places it); the schema settings are kept but the in-memory store needs no migration.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final File file;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.directory, builder.name);
        schemaVersion = builder.schemaVersion;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public String getRealmFileName() {
        return file.getName();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder() {
            directory = Realm.applicationContext().getFilesDir();
        }

        /** Realm's older builder, given the context instead of Realm.init. */
        public Builder(android.content.Context context) {
            directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
