/*
 * Launch screen that, above API level 22, checks three runtime permissions and requests any that
 * are missing. It then starts MainActivityrt by class name and finishes itself. On older devices
 * it starts the main activity at once. Granted or denied, the permission result opens the main
 * activity, so the permissions never block startup.
 */
package com.selrelio.ralsalix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private boolean mCanJump = false;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Holds only the permissions not yet granted, so they can be requested together in one call.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    String MAIN_ACTIVITY = "com.selrelio.ralsalix.MainActivityrt";
    private static final int FETCH_TIME_OUT = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission checks start at API 23.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            next();
        }
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        // With nothing missing, no request is made and the main activity opens directly.
        if (mNeedRequestPMSList.size() == 0) {
            next();
        } else {

            showTest("有权限需要申请，主动申请");
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            // The answer arrives in onRequestPermissionsResult, which does not check request code
            // 100.
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
        }

    }

    private void next() {
        Intent intent = new Intent();
        showTest("------------MAIN_ACTIVITY:" + MAIN_ACTIVITY);
        intent.setClassName(this, MAIN_ACTIVITY);
        startActivity(intent);
        // finish removes the splash, so Back from the main activity does not return to it.
        finish();
    }

    public static void showTest(String s) {
        System.err.println("oppo AD SplashActivity:" + s);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back and Home key events are consumed, so Back cannot close the splash before the
        // hand-off.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks all three permissions again instead of reading grantResults. If any is still
        // missing, the else branch starts the main activity anyway, only without the log line.
        if (hasNecessaryPMSGranted()) {
            showTest("已经获得SDK运行权限");
            next();

        } else {
            Intent intent = new Intent();
            intent.setClassName(this, MAIN_ACTIVITY);
            startActivity(intent);
            finish();
        }
    }
    private boolean hasNecessaryPMSGranted(){
        return (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

    }
}
