/*
 * Requests the same four runtime permissions as the main demo screen as soon as it is created, and
 * shows each result as a toast that names the callback that fired.
 */
package com.nd.slp.student.exam.demo;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.ActivityExamDemoPermissionBinding;

import java.util.ArrayList;
import java.util.List;

public class ExamDemoPermissionActivity extends BaseBindingActivity {
    private ActivityExamDemoPermissionBinding mBinding;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_exam_demo_permission);

        // Request code 9999 matches the one the main demo screen uses; none of the callbacks reads
        // requestCode.
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The listener is set before checkEssentialPermission is called. Denial and cancellation
        // show fixed text here, where the main screen shows a string resource.
        setCheckPermissionListener(new ICheckPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                Toast.makeText(ExamDemoPermissionActivity.this, "onPermissionGranted", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                showToast("onPermissionDenied");
            }

            @Override
            public void onPermissionRequestCancel(int requestCode) {
                showToast("onPermissionRequestCancel");
            }
        });
        checkEssentialPermission(permissions, 9999);
    }
}
