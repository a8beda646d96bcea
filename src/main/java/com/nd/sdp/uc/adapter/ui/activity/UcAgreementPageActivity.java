/*
 * Agreement page activity that starts by showing a loading dialog and asking AgreementManager to
 * show the agreement dialog. It then acts on the integer result passed back: it either opens the
 * success page, just finishes, or shows an error layout with a retry button that runs the same
 * request again. If no app id is configured, the agreement step is skipped and the success page
 * opens at once.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;

public class UcAgreementPageActivity extends UcBaseActivity {

    private View ivIcon;
    private View tvTip1;
    private View tvTip2;
    private View btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_agreement_page);

        // An empty app id skips the agreement and goes straight to the success page.
        if(TextUtils.isEmpty(UcComponentUtils.getAppId())){
            UcComponentUtils.goToAgreementSuccessPage(this);
            finish();
            return;
        }

        // These views form the error layout, which stays hidden until a request reports result 3.
        ivIcon = findViewById(R.id.iv_icon);
        tvTip1 = findViewById(R.id.tv_tip_1);
        tvTip2 = findViewById(R.id.tv_tip_2);

        btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error views before running the request again, so they only
                // return if it fails again.
                hideErrorLayout();
                showAgreementDialog();
            }
        });

        showAgreementDialog();
    }

    private void showAgreementDialog(){
        // The loading dialog stays up until the listener fires, which dismisses it before acting
        // on the result.
        showDialog(getString(R.string.uc_component_loading));
        AgreementManager.getInstance().showAgreementDialogIfFirst(this, new AgreementManager.OnAgreementListener() {
            @Override
            public void agree(int result) {
                dismissDialog();

                // Results 0 and 2 both open the success page and finish, result 1 only finishes,
                // and any other value besides 3 leaves the loading dialog dismissed with nothing
                // else shown.
                if(result == 0){
                    UcComponentUtils.goToAgreementSuccessPage(UcAgreementPageActivity.this);
                    finish();
                }else if(result == 1){
                    finish();
                }else if(result == 2){
                    UcComponentUtils.goToAgreementSuccessPage(UcAgreementPageActivity.this);
                    finish();
                }else if(result == 3){
                    // The activity stays open here so the user can press retry.
                    showErrorLayout();
                }
            }
        });
    }

    /**
     * Shows the four views that make up the error state; hideErrorLayout undoes exactly the same
     * set.
     */
    private void showErrorLayout(){
        ivIcon.setVisibility(View.VISIBLE);
        tvTip1.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
    }

    private void hideErrorLayout(){
        ivIcon.setVisibility(View.GONE);
        tvTip1.setVisibility(View.GONE);
        tvTip2.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

}
