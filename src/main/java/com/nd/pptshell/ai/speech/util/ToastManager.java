package com.nd.pptshell.ai.speech.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastManager {
    private volatile  static ToastManager mToastManager;
    private Toast toast;

    /**
     * Lazy singleton with double-checked locking. The volatile field keeps other threads from
     * seeing a half-built instance.
     */
    public static ToastManager getInstance(){
        if(mToastManager == null){
            synchronized (ToastManager.class){
                if(mToastManager == null){
                    mToastManager = new ToastManager();
                }
            }
        }
        return mToastManager;
    }

    public void showToast(final Context context, final String content){
        // Each call is posted to the main thread's Looper, so the toast can be asked for from any
        // thread and no thread is left looping. The previous toast is cancelled first, so only
        // the latest message stays on screen.
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run() {
                if(toast != null){
                    toast.cancel();
                }
                toast = Toast.makeText(context,content,Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public void cancel(){
        if(toast != null){
            toast.cancel();
        }
    }
}
