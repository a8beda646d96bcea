/*
 * Displays a download progress dialog for one file that the user cannot cancel with the back key.
 * It has a percentage bar and a cancel button. The constructor only stores the URL, file name and
 * cancel callback; onCreate builds the views, resets the bar to 0 of 100 and wires the cancel
 * button. The caller then passes byte counts to updateProgressBar, which turns them into a
 * percentage. A cancel press hands the stored URL back to the callback before dismissing.
 */
package com.nd.slp.exam.teacher.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.teacer.util.DeviceUtil;
import com.nd.sdp.slp.sdk.teacer.widget.BaseStyleDialog;
import com.nd.slp.teacher.exam.R;

public class DownloadDialog extends BaseStyleDialog{

    private final String TAG = "DownloadDialog";

    private ProgressBar pb_down_process;
    private TextView tv_down_process;

    private ICancelCallback listener;
    private Context mContext;
    private String url;
    private String fileName;
    private TextView tvFileName;

    /**
     * The URL is never fetched here; it is only passed back through ICancelCallback so the caller
     * can tell which download to stop.
     */
    public DownloadDialog(Context context, String url, String fileName, ICancelCallback listener) {
        super(context, R.style.SlpTeDownloadDialog);
        this.listener = listener;
        this.mContext = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_dialog_download);

        initComponent();
    }

    private void initComponent() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.SlpTeDialogWindowAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Same sizing rule as the other dialogs here: 90% of the screen width, with the height
        // wrapping the content.
        layoutParams.width = (int) (DeviceUtil.getScreenWidth(mContext) * .9f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setCancelable(false);

        tv_down_process = (TextView) findViewById(R.id.tv_down_process);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvFileName.setText(fileName);
        pb_down_process = (ProgressBar) findViewById(R.id.pb_download_process);
        // The bar works in percent, so a max of 100 matches the 0-based percentages that
        // updateProgressBar computes.
        pb_down_process.setProgress(0);
        pb_down_process.setMax(100);
        tv_down_process.setText("0%");

        setTitle(R.string.slp_te_download);
        setNegativeButton(R.string.slp_te_cancel_download, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel(url);
                }
                dismiss();
            }
        });
    }

    /**
     * Call this only after onCreate, because the views are created there. It truncates
     * current/total to a whole percentage: 512 of 2048 bytes gives 0.25 * 100 = 25 and the label
     * "25%". A total of zero or less is skipped, so the division never runs and the last shown
     * value stays.
     */
    public void updateProgressBar(long currentSize, long totalSize) {
        if (totalSize > 0) {
            int progress = (int) ((currentSize * 1.0 / totalSize) * 100);
            pb_down_process.setProgress(progress);
            tv_down_process.setText(String.valueOf(progress) + "%");
        }
    }

    /**
     * Receives the URL passed to the constructor when the user presses cancel.
     */
    public interface ICancelCallback {

        void onCancel(String url);
    }

}
