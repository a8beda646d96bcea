/*
 * A confirm dialog that never displays its own window through show(). Instead, the setters
 * configure an internal SlpAlertDialog.Builder, show() builds a dialog from it once and shows
 * that, and dismiss() drops the built dialog so the next show() rebuilds it with the current
 * settings. Both buttons go through one click listener, which calls the IConfirmListener with the
 * stored request code and then dismisses the dialog it was given.
 */
package com.nd.slp.faq.baselibrary.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;

import java.io.Serializable;

public class ConfirmDialog extends SlpAlertDialog
{
    private IConfirmListener iConfirmListener;
    /**
     * Field initializers run after the super constructor, so getContext() here already returns the
     * context passed to it.
     */
    private SlpAlertDialog.Builder mBuilder = new SlpAlertDialog.Builder(getContext());

    private Dialog mShownDialog;

    public interface IConfirmListener extends Serializable
    {
        void onOk(int requestCode);
        void onCancel(int requestCode);
    }

    private ConfirmDialog(Context context, int themeId)
    {
        super(context, themeId);

        // By now every field initializer, including mButtonClicklistener declared further down,
        // has run, so the buttons get a non-null listener.
        initComponent();
    }

    public ConfirmDialog(Context context, IConfirmListener iCL)
    {
        // Without a request code the listener receives -1.
        this(context, iCL, -1);
    }

    public ConfirmDialog(Context context, IConfirmListener iCL, int requestCode)
    {
        this(context, R.style.SlpDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = iCL;
    }

    private void initComponent()
    {
        mBuilder.setTitle(R.string.slp_confirm);
        mBuilder.setPositiveButton(R.string.slp_ok, mButtonClicklistener);
        mBuilder.setNegativeButton(R.string.slp_cancel, mButtonClicklistener);
    }

    public void setMessage(int arrestId)
    {
        mBuilder.setMessage(arrestId);
    }

    public void setMessage(String message)
    {
        mBuilder.setMessage(message);
    }

    public void setOkButtonText(int arrestId)
    {
        mBuilder.setPositiveButton(arrestId, mButtonClicklistener);
    }

    public void setCancelButtonText(int arrestId)
    {
        mBuilder.setNegativeButton(arrestId, mButtonClicklistener);
    }

    public void setCancelButtonText(String message)
    {
        mBuilder.setNegativeButton(message, mButtonClicklistener);
    }

    public void setTitleText(int arrestId)
    {
        mBuilder.setTitle(arrestId);
    }

    @Override
    public void show()  {
        // Setters called after the first show() change only the builder; the shown dialog keeps
        // its old text until dismiss() clears it.
        if (mShownDialog == null)
        {
            mShownDialog = mBuilder.create();
        }
        mShownDialog.show();
    }

    @Override
    public void hide()
    {
        if (mShownDialog != null)
        {
            mShownDialog.hide();
        }
        super.hide();
    }

    @Override
    public void dismiss()
    {
        if (mShownDialog != null)
        {
            mShownDialog.dismiss();
            mShownDialog = null;
        }
        super.dismiss();
    }

    private int requestCode = -1;

    private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            if (iConfirmListener != null)
            {
                // Any other button value calls neither method, but the dialog is still dismissed.
                switch (which)
                {
                    case DialogInterface.BUTTON_NEGATIVE:
                    {
                        iConfirmListener.onCancel(requestCode);
                        break;
                    }
                    case DialogInterface.BUTTON_POSITIVE:
                    {
                        iConfirmListener.onOk(requestCode);
                        break;
                    }
                }
            }
            dialog.dismiss();
        }
    };
}
