/*
 * Same shape as NativeTool: one lazily created instance holds the Vibrator from Init for timed
 * vibration and cancel, while Share writes the URL to the log under a different prefix.
 */
package com.seltazo;

import android.os.Vibrator;
import android.util.Log;

public class NativeTool2 {
    private static NativeTool2 mInstance;
    
    private Vibrator mVibrator;
    
    public static NativeTool2 GetInstance(){
        if(mInstance == null){
            mInstance = new NativeTool2();
        }
        return mInstance;
    }
    
    public void Init(Vibrator pVibrator){
        mVibrator = pVibrator;
    }
    
    public void Shake(long pMilliseconds){
        mVibrator.vibrate(pMilliseconds);
    }
    
    /**
     * Needs Init first, because cancel is called directly on mVibrator.
     */
    public void StopShake(){
        mVibrator.cancel();
    }
    
    public void Share(String pUrl){
		Log.i("norvira", "com.com.seltazo share:" + pUrl);
    }
}
