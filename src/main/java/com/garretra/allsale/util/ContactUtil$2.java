package com.garretra.allsale.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ContactUtil$2 implements AdapterView.OnItemClickListener {
    ContactUtil.ChangePhoneNumListener listener;
    ArrayList items;
    AlertDialog dialog;

    /**
     * Passes the tapped number to the optional listener, then always dismisses the dialog. Items
     * must hold Strings.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onPhoneNumChanged((String) items.get(position));
        }
        dialog.dismiss();
    }
}
