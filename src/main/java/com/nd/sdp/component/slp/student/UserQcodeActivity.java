/*
 * Fetches and shows a QR code image for a report URL passed in the launch extras. loadQrCode
 * checks its preconditions first, showing the error view for a zero network type and the empty
 * view when no URL was given. Otherwise it opens a loading dialog and calls requestQrCode, which
 * sends the URL Base64-encoded to the service and decodes the response bytes into a bitmap on the
 * image view. Each path that opens the dialog dismisses it, and onDestroy closes it if the
 * activity goes away first.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.nd.sdp.component.slp.student.api.ResourceCenterApi;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.network.NetworkHelper;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.network.RequestClient;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserQcodeActivity extends TitleActivity {
    private Bitmap qrBitmap;
    private ImageView qrCodeView;
    private String reportUrl;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qcode);
        setTitleText("张晓华报告");
        initViews();
        loadQrCode();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        reportUrl = extras.getString("report_url_key");
    }

    private void loadQrCode() {
        if (NetworkHelper.getNetworkType(this) == 0) {
            showErrorView();
        } else if (TextUtils.isEmpty(reportUrl)) {
            showEmptyView();
        } else {
            loadingDialog = DialogUtils.createLoadingDialog(this);
            loadingDialog.show();
            requestQrCode();
        }
    }

    private void initViews() {
        qrCodeView = (ImageView) findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open dialog so its window is not left attached once the activity is
        // destroyed, as when the user leaves during the request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    private void requestQrCode() {
        ResourceCenterApi clientService = RequestClient.buildService(ResourceCenterApi.class);
        try {
            // The URL is sent as the Base64 of its UTF-8 bytes, and reportUrl is overwritten with
            // the encoded text, so afterwards it no longer holds the raw URL.
            reportUrl = Base64.encodeToString(reportUrl.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            showErrorView();
            loadingDialog.dismiss();
            e.printStackTrace();
            return;
        }
        Call<ResponseBody> call = clientService.getReportQrCode(reportUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here and is caught, which gives the error view. If the
                    // bytes are not a decodable image, decodeStream returns null and the view is
                    // simply cleared, with no error view.
                    InputStream in = response.body().byteStream();
                    qrBitmap = BitmapFactory.decodeStream(in);
                    qrCodeView.setImageBitmap(qrBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorView();
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorView();
                loadingDialog.dismiss();
            }
        });
    }


}
