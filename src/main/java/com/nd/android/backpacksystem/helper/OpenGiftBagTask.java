/*
 * Opens a gift bag on a background thread and merges its contents into the cached backpack items,
 * showing a blocking progress dialog meanwhile. onPreExecute shows the dialog, and doInBackground
 * calls the gift bag service and updates BackpackSystemData. onPostExecute closes the dialog,
 * lowers the bag count by one on success, shows a toast and passes the outcome to the listener.
 */
package com.nd.android.backpacksystem.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OpenGiftBagTask extends AsyncTask<Boolean, Void, Boolean> {
    private Activity activity;
    private Context context;
    private ProgressDialog progressDialog;
    private int giftBagItemId;
    private String errorMessage;
    private TaskListener listener;

    public interface TaskListener{
        void onPostExecute(Boolean result);
    }

    public OpenGiftBagTask(final Activity activity,final Context context,
                           final int giftBagItemId, final TaskListener listener){
        this.activity = activity;
        this.context = context;
        this.giftBagItemId = giftBagItemId;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Boolean... booleans) {
        try {
            List<Item> items = BackpackManager.getInstance().getGiftBagService().openGiftBag(giftBagItemId, null);
            if ( items != null) {
                Item lookupItem;
                for (Item item : items) {
                    // An item already in the cache has the opened amount added, so 3 cached plus 2
                    // received gives 5; an item not yet cached is appended.
                    lookupItem = BackpackSystemData.INSTANCE.getItem(item.getItemId());
                    if ( lookupItem == null){
                        BackpackSystemData.INSTANCE.appendItem(item);
                    } else {
                        lookupItem.setAmount(lookupItem.getAmount() + item.getAmount());
                    }

                }
            }
            // A null item list from the service still counts as success.
            return true;
        } catch (DaoException e){
            errorMessage = BackpackServerMsgParser.parse(context, e);
            return false;
        } catch (RuntimeException e){
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it before the
        // task finishes.
        progressDialog = ProgressDialog.show(activity, null, context.getString(R.string.bp_open_gifts_please_wait), true, false);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The dialog is only cancelled while the activity is not finishing.
        if ( !activity.isFinishing()){
            progressDialog.cancel();
        }

        if ( result){
            // Success consumes one unit of the opened gift bag and posts the string event
            // "event_bp_gift_pack_opened" to the default EventBus.
            BackpackSystemData.INSTANCE.reduceItemAmount(giftBagItemId, 1);
            Toast.makeText(context, context.getString(R.string.bp_msg_open_succ), Toast.LENGTH_SHORT).show();

            EventBus.getDefault().post("event_bp_gift_pack_opened");
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }

        // The listener, if set, is called after the toast for both success and failure.
        if ( listener != null){
            listener.onPostExecute(result);
        }
    }
}
