/*
 * Saves a check box's state as a boolean under prefsKey in the host dialog's private preferences
 * file, true when checked and false when not.
 */
package com.garretra.allsale.widget.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * des:偏好监听设置
 **/
class PrefsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Neither field is set by a constructor; both must be assigned before the first change, since
     * dialog.context is read on every call.
     */
    CommonTipDialog dialog;
    String prefsKey;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            ////选中状态,存储到本地
            SharedPreferences preferences = dialog.context.getSharedPreferences("SharedPreference.xml", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefsKey, true);
            // apply writes to disk in the background, so the value is visible in memory at once.
            editor.apply();
        }else{
            ////未选中状态
            SharedPreferences preferences = dialog.context.getSharedPreferences("SharedPreference.xml", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefsKey, false);
            editor.apply();
        }
    }
}
