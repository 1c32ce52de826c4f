/*
 * Switches the camera torch on and off, with status recording the last state set so that repeated
 * open or close calls do nothing. On Android M and later it asks CameraManager to set torch mode
 * for camera ID "0". On older versions open uses the legacy Camera, setting torch flash mode and
 * starting preview, and close stops and releases that Camera. converse toggles between the two
 * according to status.
 */
package com.seldato.click.Util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {

    private Context context;
    /**
     * Obtained only on Lollipop and later, but used only on M and later.
     */
    private CameraManager manager;
    private boolean status = false;
    /**
     * Held between open and close on pre-M devices so close can release it.
     */
    private Camera mCamera = null;

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void open() {
        if (status) {      //判断开关是否已打开
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", true);
            }catch (Exception e){
                e.printStackTrace();
                // Returning leaves status false, so a later open tries again.
                return;
            }
        }else{
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // Acts only when the system lists a camera flash; status still becomes true when none
            // is listed.
            for (FeatureInfo feature : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                    final Camera.Parameters params = mCamera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(params);
                    mCamera.startPreview();

                }
            }
        }
        status = true;
    }

    public void close() {
        if (!status) {      //判断开关是否已关闭
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // status is cleared even if this call fails.
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }else{
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;     //关 --> false
    }

    public void converse() {
        if (status) {
            close();
        } else {
            open();
        }
    }
}
