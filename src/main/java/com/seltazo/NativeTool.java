/*
 * Lazily built singleton that keeps the Vibrator handed to Init, then uses it to vibrate for a
 * given number of milliseconds or cancel vibration; Share only logs the URL.
 */
package com.seltazo;

import android.os.Vibrator;
import android.util.Log;

public class NativeTool {
    private static NativeTool mInstance;
    
    private Vibrator mVibrator;
    
    public static NativeTool GetInstance(){
        if(mInstance == null){
            mInstance = new NativeTool();
        }
        return mInstance;
    }
    
    public void Init(Vibrator pVibrator){
        mVibrator = pVibrator;
    }
    
    /**
     * Init must run before this or StopShake, since mVibrator stays null until then.
     */
    public void Shake(long pMilliseconds){
        mVibrator.vibrate(pMilliseconds);
    }
    
    public void StopShake(){
        mVibrator.cancel();
    }
    
    public void Share(String pUrl){
		Log.i("norvira", "com.seltazo share:" + pUrl);
    }
}
