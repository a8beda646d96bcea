// Stands in for Realm's io.realm.Realm: Realm's native core does not load on a desktop JVM. Each configuration (its file's
// path) gets an object store kept in memory for the life of the process: the model objects by class, found by their
// fields, matched by their @PrimaryKey field, copied in and out field by field (linked models and RealmLists with
// them); writes happen in transactions, one at a time.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    private static Context context;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Object, Store> MANAGED = new IdentityHashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    static synchronized Context applicationContext() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return context;
    }

    /**
     * Each call gives a new instance over the path's shared store, unlike Realm, which hands a
     * thread its cached, reference-counted instance and checks on each use that it stays on that
     * thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getPath(), store);
            }
        }
        return new Realm(store, configuration);
    }

    private static RealmConfiguration defaultConfiguration;

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.setDefaultConfiguration(RealmConfiguration)` first");
        }
        return getInstance(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * A second beginTransaction on the same thread re-enters the lock and retakes the snapshot,
     * unlike Realm, which throws IllegalStateException for a nested write transaction.
     */
    public void beginTransaction() {
        checkIfValid();
        store.lock.lock();
        store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        // Every listener of every kept object is told after each commit, whether or not the
        // transaction touched that object, unlike Realm, which calls an object's listener only
        // when that object changed.
        List<Runnable> notifications = store.notifications();
        store.lock.unlock();
        for (Runnable notification : notifications) {
            notification.run();
        }
    }

    /** Undoes the transaction's adds and removals (changes of a kept object's fields stay). */
    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    /** An unmanaged copy, with unmanaged copies of the models it links. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // An object that no store keeps is copied as well, unlike Realm, which throws
        // IllegalArgumentException when asked to copy an object it does not manage.
        return (E) copyOut(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add((E) copyOut(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        for (Object object : store.objects(clazz)) {
            store.remove(object);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    /** Runs the transaction on a background thread, then the callback on this thread's looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        // On a thread without a looper the callbacks go to the main looper, unlike Realm, which
        // throws IllegalStateException when callbacks are given on such a thread.
        final Handler handler = handler();
        ASYNC.execute(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
                if (onSuccess != null) {
                    handler.post(onSuccess::onSuccess);
                }
            } catch (final RuntimeException e) {
                if (onError != null) {
                    handler.post(() -> onError.onError(e));
                }
            } finally {
                realm.close();
            }
        });
    }

    @Override
    public void close() {
        // Closing only marks this instance, with no thread check; the store and other instances
        // stay usable, unlike Realm, which throws when close is called from a thread other than
        // the one that opened the instance.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private static Handler handler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    static Store storeOf(Object object) {
        synchronized (MANAGED) {
            return MANAGED.get(object);
        }
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The fields that the store keeps: all instance fields but transient and backlink ones. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && !field.isAnnotationPresent(LinkingObjects.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model class needs a constructor without arguments: " + type, e);
        }
    }

    private static Object copyOut(Object object, Map<Object, Object> done) {
        if (!(object instanceof RealmModel)) {
            if (object instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) object) {
                    list.add(copyOut(element, done));
                }
                return list;
            }
            return object;
        }
        Object copy = done.get(object);
        if (copy == null) {
            copy = newInstance(object.getClass());
            done.put(object, copy);
            for (Field field : fields(object.getClass())) {
                set(field, copy, copyOut(get(field, object), done));
            }
        }
        return copy;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one configuration, by class. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<Object>> tables = new HashMap<>();
        private final Map<Object, List<RealmChangeListener<Object>>> listeners = new IdentityHashMap<>();
        private final Map<Object, Handler> listenerHandlers = new IdentityHashMap<>();
        private Map<Class<?>, List<Object>> snapshot;

        synchronized <E> List<E> objects(Class<E> clazz) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        }

        private synchronized List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        synchronized void snapshot() {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }

        synchronized void rollback() {
            for (List<Object> table : tables.values()) {
                for (Object object : table) {
                    forget(object);
                }
            }
            tables.clear();
            tables.putAll(snapshot);
            for (List<Object> table : tables.values()) {
                for (Object object : table) {
                    synchronized (MANAGED) {
                        MANAGED.put(object, this);
                    }
                }
            }
        }

        private void forget(Object object) {
            synchronized (MANAGED) {
                MANAGED.remove(object);
            }
        }

        synchronized void remove(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = table.size() - 1; i >= 0; i--) {
                    if (table.get(i) == object) {
                        table.remove(i);
                    }
                }
            }
            forget(object);
            listeners.remove(object);
            listenerHandlers.remove(object);
        }

        synchronized <E> void addListener(E object, RealmChangeListener<E> listener) {
            List<RealmChangeListener<Object>> list = listeners.get(object);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(object, list);
                // A listener added on a thread without a looper is told on the main looper, unlike
                // Realm, which throws IllegalStateException for a change listener on such a
                // thread.
                listenerHandlers.put(object, handler());
            }
            list.add((RealmChangeListener<Object>) listener);
        }

        synchronized void removeListener(Object object, RealmChangeListener<?> listener) {
            List<RealmChangeListener<Object>> list = listeners.get(object);
            if (list != null && list.remove(listener) && list.isEmpty()) {
                listeners.remove(object);
                listenerHandlers.remove(object);
            }
        }

        /** Each listener of a kept object, to be told on its own looper after a commit. */
        synchronized List<Runnable> notifications() {
            List<Runnable> notifications = new ArrayList<>();
            for (final Map.Entry<Object, List<RealmChangeListener<Object>>> entry : listeners.entrySet()) {
                final Handler handler = listenerHandlers.get(entry.getKey());
                for (final RealmChangeListener<Object> listener : entry.getValue()) {
                    notifications.add(() -> handler.post(() -> listener.onChange(entry.getKey())));
                }
            }
            return notifications;
        }

        synchronized <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
            if (storeOf(object) == this) {
                return object;
            }
            Object target = done.get(object);
            if (target != null) {
                return (E) target;
            }
            Class<?> type = object.getClass();
            Field key = primaryKey(type);
            if (key != null) {
                Object id = get(key, object);
                for (Object stored : table(type)) {
                    if (id == null ? get(key, stored) == null : id.equals(get(key, stored))) {
                        target = stored;
                    }
                }
                if (target != null && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + id);
                }
            }
            if (target == null) {
                target = newInstance(type);
                table(type).add(target);
                synchronized (MANAGED) {
                    MANAGED.put(target, this);
                }
            }
            done.put(object, target);
            for (Field field : fields(type)) {
                set(field, target, copyValueIn(get(field, object), update, done));
            }
            return (E) target;
        }

        private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
            if (value instanceof RealmModel) {
                return copyIn(value, update && primaryKey(value.getClass()) != null, done);
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(copyValueIn(element, update, done));
                }
                return list;
            }
            return value;
        }
    }
}
