package com.nd.pptshell.ai.speech.util;

import android.content.Context;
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
        // Each call prepares a Looper on a new thread so the toast can be made off the main
        // thread. The previous toast is cancelled first, so only the latest message stays on
        // screen.
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                if(toast != null){
                    toast.cancel();
                }
                toast = Toast.makeText(context,content,Toast.LENGTH_SHORT);
                toast.show();
                Looper.loop();
            }
        }.start();
    }

    public void cancel(){
        if(toast != null){
            toast.cancel();
        }
    }
}
