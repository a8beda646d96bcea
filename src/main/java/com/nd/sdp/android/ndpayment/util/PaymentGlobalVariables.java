/*
 * Keeps one shared object holding a com id, environment key, wallet host, user id and e-money
 * name. It persists the object by Java-serializing the whole thing, encoding the bytes with
 * Base64Utils and storing the text in private SharedPreferences under a single key. getInstance
 * must be called first: it sets the static preferences that saveObject and readObject use, and on
 * its first call it loads the stored object, or creates and stores a fresh one. The setters only
 * change memory, and save writes the current state back.
 */
package com.nd.sdp.android.ndpayment.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.walletpaycommon.service.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class PaymentGlobalVariables implements Serializable, Cloneable {
    public static final String TAG = "PaymentGlobalVariables";

    /**
     * Kept fixed so that stored bytes still deserialize after compatible field changes. If it
     * changes, readObject fails and getInstance overwrites the saved data with a blank object.
     */
    private static final long serialVersionUID = 1L;

    private String mComid;

    public String getmComid() {
        return mComid;
    }

    public void setmComid(String mComid) {
        this.mComid = mComid;
    }

    public int getmCurrentEvnKey() {
        return mCurrentEvnKey;
    }

    public void setmCurrentEvnKey(int mCurrentEvnKey) {
        this.mCurrentEvnKey = mCurrentEvnKey;
    }

    public String getmWalletHost() {
        return mWalletHost;
    }

    public void setmWalletHost(String mWalletHost) {
        this.mWalletHost = mWalletHost;
    }

    public long getmUserid() {
        return mUserid;
    }

    public void setmUserid(long mUserid) {
        this.mUserid = mUserid;
    }


    private int mCurrentEvnKey;
    private String mWalletHost;
    private long mUserid;

    private String wallet_emoney_name;

    public String getWallet_emoney_name() {
        return wallet_emoney_name;
    }

    public void setWallet_emoney_name(String wallet_emoney_name) {
        this.wallet_emoney_name = wallet_emoney_name;
    }

    /**
     * Serializes the whole object again, so all fields are written together and a later process
     * reading the key sees them.
     */
    public void save() {
        saveObject(this);
    }

    private PaymentGlobalVariables() {
    }

    private static PaymentGlobalVariables instance;

    public static PaymentGlobalVariables getInstance(Context context) {
        // Reassigned on every call, before the null check, so it is set from the given context
        // even when the cached instance is returned.
        sharedPreferences = context.getSharedPreferences(PAYMENT_SHARE_NAME, Context.MODE_PRIVATE);
        if (instance == null) {
            // Null means either nothing is stored or the stored text could not be turned back into
            // an object. In both cases a default object is created and replaces the stored data.
            Object obj = readObject();
            if (obj == null) {
                obj = new PaymentGlobalVariables();
                saveObject(obj);
            }
            instance = (PaymentGlobalVariables) obj;
        }
        return instance;
    }

    private static final String PAYMENT_SHARE_NAME = "payment_global_shareprefer";
    private static final String PAYMENT_GLOBALKEY = "payment_globalkey";
    private static SharedPreferences sharedPreferences;


    /**
     * Uses the default field reading, so the stored form is just the declared instance fields.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object obj = super.clone();
        return obj;
    }

    /**
     * 这个方法是实现单例必须实现的 方法
     *
     */
    public PaymentGlobalVariables readResolve() throws ObjectStreamException, CloneNotSupportedException {
        // Replaces the shared instance with a shallow copy of this object and returns that copy.
        instance = (PaymentGlobalVariables) this.clone();
        return instance;
    }

    public static void saveObject(Object object) {
        // Locking on the class keeps saveObject and readObject calls from interleaving on the
        // shared preferences key.
        synchronized (PaymentGlobalVariables.class) {
            ObjectOutputStream oos = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                oos.flush();
                String temp = Base64Utils.encode(baos.toByteArray());
                // If getInstance has not yet set the preferences, this throws inside the try, and
                // the save is dropped after the stack trace is printed.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(PAYMENT_GLOBALKEY, temp);
                // commit blocks until the write finishes, so the calling thread waits on storage.
                editor.commit();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (oos != null)
                    try {
                        oos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (baos != null)
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * 读取实例到单例
     *
     */
    public static Object readObject() {
        synchronized (PaymentGlobalVariables.class) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bais = null;
            Object object = null;
            try {
                // A missing key returns null at once; the finally block still runs but has nothing
                // to close.
                String data = sharedPreferences.getString(PAYMENT_GLOBALKEY, null);
                if (data == null) {
                    return null;
                }
                byte[] base64 = Base64Utils.decode(data);
                bais = new ByteArrayInputStream(base64);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception e) {
                // Any failure, including preferences not yet set or data that does not decode, is
                // printed here and null is returned.
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return object;
        }
    }
}
